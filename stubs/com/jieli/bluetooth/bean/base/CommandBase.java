// Stands in for com.jieli.bluetooth.bean.base.CommandBase of the vendor Bluetooth SDK (not served): one RCSP command with its opcode, sequence number and reply status.
package com.jieli.bluetooth.bean.base;

public class CommandBase {
    private final int id;
    private final String name;
    private int opCodeSn;
    private int status;
    private int type = 1;

    public CommandBase(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOpCodeSn() {
        return opCodeSn;
    }

    public CommandBase setOpCodeSn(int opCodeSn) {
        this.opCodeSn = opCodeSn;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public CommandBase setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getType() {
        return type;
    }

    public CommandBase setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return name + "{id=" + id + ", sn=" + opCodeSn + ", status=" + status + '}';
    }
}

// Stands in for com.jieli.bluetooth.tool.CommandHelper of the vendor Bluetooth SDK (not served): the commands sent and not yet answered, by device, opcode and sequence number.
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;

import java.util.HashMap;
import java.util.Map;

public class CommandHelper {
    private static volatile CommandHelper instance;
    private final Map<String, CommandBase> commands = new HashMap<>();

    public static CommandHelper getInstance() {
        if (instance == null) {
            synchronized (CommandHelper.class) {
                if (instance == null) instance = new CommandHelper();
            }
        }
        return instance;
    }

    private static String key(BluetoothDevice device, int opCode, int sn) {
        return (device == null ? "" : device.getAddress()) + "_" + opCode + "_" + sn;
    }

    public synchronized void putCommandBase(BluetoothDevice device, CommandBase command) {
        if (command == null) return;
        commands.put(key(device, command.getId(), command.getOpCodeSn()), command);
    }

    public synchronized CommandBase getCommandBase(BluetoothDevice device, int opCode, int sn) {
        return commands.get(key(device, opCode, sn));
    }

    public synchronized void removeCommandBase(BluetoothDevice device, BasePacket packet) {
        if (packet == null) return;
        removeCommandBase(device, packet.getOpCode(), packet.getOpCodeSn());
    }

    public synchronized void removeCommandBase(BluetoothDevice device, int opCode, int sn) {
        commands.remove(key(device, opCode, sn));
    }

    public synchronized void release() {
        commands.clear();
    }
}

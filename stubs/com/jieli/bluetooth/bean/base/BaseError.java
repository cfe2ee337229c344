// Stands in for com.jieli.bluetooth.bean.base.BaseError of the vendor Bluetooth SDK (not served): an error with type, code, message and the opcode/sn of the command it belongs to.
package com.jieli.bluetooth.bean.base;

public class BaseError {
    private int type;
    private int code;
    private int subCode;
    private String message;
    private int opCode;
    private int sn;

    public BaseError() {
    }

    public BaseError(int subCode) {
        this(0, subCode);
    }

    public BaseError(int code, int subCode) {
        this.code = code;
        this.subCode = subCode;
    }

    public BaseError(int subCode, String message) {
        this(0, subCode);
        this.message = message;
    }

    public BaseError(int code, int subCode, String message) {
        this(code, subCode);
        this.message = message;
    }

    public static BaseError buildResponseBadStatus(int status, int opCode, int sn) {
        return new BaseError(3, 12292, "bad status " + status).setOpCode(opCode).setSn(sn);
    }

    public static BaseError buildResponseBadResult(int result, int opCode) {
        return new BaseError(3, 12294, "bad result " + result).setOpCode(opCode);
    }

    public int getType() {
        return type;
    }

    public BaseError setType(int type) {
        this.type = type;
        return this;
    }

    public int getCode() {
        return code;
    }

    public BaseError setCode(int code) {
        this.code = code;
        return this;
    }

    public int getSubCode() {
        return subCode;
    }

    public BaseError setSubCode(int subCode) {
        this.subCode = subCode;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public BaseError setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getOpCode() {
        return opCode;
    }

    public BaseError setOpCode(int opCode) {
        this.opCode = opCode;
        return this;
    }

    public int getSn() {
        return sn;
    }

    public BaseError setSn(int sn) {
        this.sn = sn;
        return this;
    }

    @Override
    public String toString() {
        return "BaseError{code=" + code + ", subCode=" + subCode + ", message='" + message + "', opCode=" + opCode + ", sn=" + sn + '}';
    }
}

// Stands in for com.jieli.bluetooth.bean.settings.v0.SettingFunction of the vendor Bluetooth SDK (not served): one device setting on the wire as function, version, op, then the setting's payload.
package com.jieli.bluetooth.bean.settings.v0;

import android.os.Parcel;
import android.os.Parcelable;

import com.jieli.bluetooth.interfaces.IDataOp;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public abstract class SettingFunction implements IDataOp, Parcelable {
    private int function;
    private int version;
    private int op;
    private byte[] payload = new byte[0];

    public SettingFunction(byte[] data) {
        parseData(data);
    }

    public SettingFunction(int function, int version, int op, byte[] payload) {
        this.function = function;
        this.version = version;
        this.op = op;
        this.payload = payload == null ? new byte[0] : payload;
    }

    public SettingFunction(Parcel in) {
        function = in.readInt();
        version = in.readInt();
        op = in.readInt();
        payload = in.createByteArray();
        if (payload == null) payload = new byte[0];
    }

    public int getFunction() {
        return function;
    }

    public int getVersion() {
        return version;
    }

    public int getOp() {
        return op;
    }

    public byte[] getPayload() {
        return payload;
    }

    @Override
    public int parseData(byte[] data) {
        if (data == null || data.length < 3) return 0;
        function = data[0] & 0xFF;
        version = data[1] & 0xFF;
        op = data[2] & 0xFF;
        payload = Arrays.copyOfRange(data, 3, data.length);
        return data.length;
    }

    @Override
    public byte[] toData() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(function);
        out.write(version);
        out.write(op);
        out.write(payload, 0, payload.length);
        return out.toByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(function);
        dest.writeInt(version);
        dest.writeInt(op);
        dest.writeByteArray(payload);
    }
}

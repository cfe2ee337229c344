/*
 * Models the flashlight setting as a setting function whose first payload byte is the on/off
 * state, stored in value. It can be built from raw bytes, from a state to send, or from a Parcel.
 * parseData refreshes value once the parent has parsed the bytes.
 */
package com.jieli.bluetooth.bean.settings.v0;

import android.os.Parcel;
import android.os.Parcelable;

import com.jieli.bluetooth.utils.CHexConver;

/**
 * 手电筒设置
 * 功能id：2
 */
public class FlashlightSetting extends SettingFunction {

    /**
     * Off and on values for the state byte.
     */
    public static final int FUNCTION_OFF = 0;
    public static final int FUNCTION_ON = 1;

    private int value;

    public FlashlightSetting(byte[] data) {
        super(data);
    }

    public FlashlightSetting(int value, Integer data) {
        // A non-null data becomes the single payload byte and is copied to value. A null data
        // leaves the payload empty and value at 0, which equals FUNCTION_OFF.
        super(2, 0, value, null == data ? new byte[0] : new byte[]{CHexConver.intToByte(data)});
        if (null != data) {
            this.value = data;
        }
    }

    public int getValue() {
        return value;
    }

    @Override
    public int parseData(byte[] data) {
        int resultLength = super.parseData(data);
        if (0 == resultLength) return 0;
        byte[] payload = getPayload();
        // An empty payload returns the parsed length without touching value.
        if (payload.length == 0) return resultLength;
        value = CHexConver.byteToInt(payload[0]);
        return resultLength;
    }

    @Override
    public String toString() {
        return "FlashlightSetting{" +
                "value=" + value +
                '}';
    }

    public static final Parcelable.Creator<FlashlightSetting> CREATOR = new Parcelable.Creator<FlashlightSetting>() {
        @Override
        public FlashlightSetting createFromParcel(Parcel source) {
            return new FlashlightSetting(source);
        }

        @Override
        public FlashlightSetting[] newArray(int size) {
            return new FlashlightSetting[size];
        }
    };

    public FlashlightSetting(Parcel in) {
        super(in);
        // value is read after the parent's fields, in the same order writeToParcel writes them.
        value = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(value);
    }
}

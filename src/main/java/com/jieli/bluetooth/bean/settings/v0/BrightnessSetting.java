/*
 * Models the brightness setting as a setting function whose first payload byte is the brightness
 * level, stored in value. It can be built from raw bytes, from a level to send, or from a Parcel.
 * parseData refreshes value after the parent has parsed the bytes.
 */
package com.jieli.bluetooth.bean.settings.v0;

import android.os.Parcel;
import android.os.Parcelable;

import com.jieli.bluetooth.utils.CHexConver;

/**
 * 亮度设置信息
 * 功能id：1
 */
public class BrightnessSetting extends SettingFunction {


    private int value;

    public BrightnessSetting(byte[] data) {
        super(data);
    }

    public BrightnessSetting(int value, Integer data) {
        // A non-null data is encoded as the single payload byte and copied to value. A null data
        // leaves the payload empty and value at 0. The value argument goes only to the parent
        // constructor.
        super(1, 0, value, null == data ? new byte[0] : new byte[]{CHexConver.intToByte(data)});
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
        // An empty payload returns the parsed length and keeps the previous value.
        if (payload.length == 0) return resultLength;
        value = CHexConver.byteToInt(payload[0]);
        return resultLength;
    }

    @Override
    public String toString() {
        return "BrightnessSetting{" +
                "value=" + value +
                '}';
    }

    public static final Parcelable.Creator<BrightnessSetting> CREATOR = new Parcelable.Creator<BrightnessSetting>() {
        @Override
        public BrightnessSetting createFromParcel(Parcel source) {
            return new BrightnessSetting(source);
        }

        @Override
        public BrightnessSetting[] newArray(int size) {
            return new BrightnessSetting[size];
        }
    };

    public BrightnessSetting(Parcel in) {
        super(in);
        // Read after the parent state, matching writeToParcel, which writes value last.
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

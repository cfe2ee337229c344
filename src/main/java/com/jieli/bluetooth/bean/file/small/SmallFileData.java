/*
 * Wraps the raw bytes of one small file together with a numeric type code from the TYPE_
 * constants. Parsing does no decoding: parseData adopts the given array as the content and toData
 * returns that same array, so the object and its caller share one buffer. printSmallFileType turns
 * a type code into a readable label, and the object can be passed as a Parcel.
 */
package com.jieli.bluetooth.bean.file.small;

import android.os.Parcel;
import android.os.Parcelable;

import com.jieli.bluetooth.interfaces.IDataOp;
import com.jieli.bluetooth.utils.CommonUtil;

import java.util.Arrays;
import java.util.Objects;

public class SmallFileData implements IDataOp, Parcelable {

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_CONTACTS = 1;
    public static final int TYPE_SPORT_RECORD = 2;
    public static final int TYPE_HEART_RATE = 3;
    public static final int TYPE_BLOOD_OXYGEN = 4;
    public static final int TYPE_SLEEP = 5;
    public static final int TYPE_MESSAGE = 6;
    public static final int TYPE_WEATHER = 7;
    public static final int TYPE_CALL_LOGS = 8;
    public static final int TYPE_STEP_DATA = 9;

    /**
     * The int value is 255; the -1 in its printed label is the same bits read as a signed byte.
     */
    public static final int TYPE_WEIGHT = 0XFF;

    private final int fileType;
    private byte[] fileData;

    public SmallFileData(int fileType) {
        this(fileType, new byte[0]);
    }

    public SmallFileData(int fileType, byte[] fileData) {
        this.fileType = fileType;
        this.fileData = fileData;
    }

    public SmallFileData(Parcel in) {
        fileType = in.readInt();
        // A null array read from the Parcel throws here, so fileData is never null after
        // unparcelling.
        fileData = Objects.requireNonNull(in.createByteArray());
    }

    public static final Creator<SmallFileData> CREATOR = new Creator<SmallFileData>() {
        @Override
        public SmallFileData createFromParcel(Parcel in) {
            return new SmallFileData(in);
        }

        @Override
        public SmallFileData[] newArray(int size) {
            return new SmallFileData[size];
        }
    };

    public static String printSmallFileType(int fileType) {
        switch (fileType) {
            case TYPE_UNKNOWN:
                return "TYPE_UNKNOWN(" + TYPE_UNKNOWN + ")";
            case TYPE_CONTACTS:
                return "TYPE_CONTACTS(" + TYPE_CONTACTS + ")";
            case TYPE_SPORT_RECORD:
                return "TYPE_SPORT_RECORD(" + TYPE_SPORT_RECORD + ")";
            case TYPE_HEART_RATE:
                return "TYPE_HEART_RATE(" + TYPE_HEART_RATE + ")";
            case TYPE_BLOOD_OXYGEN:
                return "TYPE_BLOOD_OXYGEN(" + TYPE_BLOOD_OXYGEN + ")";
            case TYPE_SLEEP:
                return "TYPE_SLEEP(" + TYPE_SLEEP + ")";
            case TYPE_MESSAGE:
                return "TYPE_MESSAGE(" + TYPE_MESSAGE + ")";
            case TYPE_WEATHER:
                return "TYPE_WEATHER(" + TYPE_WEATHER + ")";
            case TYPE_CALL_LOGS:
                return "TYPE_CALL_LOGS(" + TYPE_CALL_LOGS + ")";
            case TYPE_STEP_DATA:
                return "TYPE_STEP_DATA(" + TYPE_STEP_DATA + ")";
            case TYPE_WEIGHT:
                return "TYPE_WEIGHT(-1)";
            default:
                // Codes that have no case, such as 10, fall through to a formatted
                // UNKNOWN_FILE_TYPE label that carries the number.
                return CommonUtil.formatString("UNKNOWN_FILE_TYPE(%d)", fileType);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public byte[] getFileData() {
        return fileData;
    }

    public int getFileType() {
        return fileType;
    }

    @Override
    public int parseData(byte[] bytes) {
        // Null input leaves the current bytes in place and returns 0. Otherwise the array itself,
        // not a copy, becomes the content and its full length is returned, so an empty array also
        // returns 0.
        if (bytes == null) return 0;
        fileData = bytes;
        return fileData.length;
    }

    @Override
    public byte[] toData() {
        // Returns the stored array itself, so changes a caller makes to it show up in this object.
        return fileData;
    }

    @Override
    public String toString() {
        return "SmallFileData{" +
                "fileType=" + fileType +
                ", fileData=" + Arrays.toString(fileData) +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fileType);
        dest.writeByteArray(fileData);
    }
}

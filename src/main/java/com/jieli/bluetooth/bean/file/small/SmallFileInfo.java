/*
 * Describes one entry of a small-file listing: its type and format version, plus an id and a size.
 * parseSmallFileInfoList splits a buffer into 4-byte entries by calling parseData on successive
 * slices. Only version 0 has a handled layout; for any other version nothing is parsed and toData
 * emits no bytes.
 */
package com.jieli.bluetooth.bean.file.small;

import android.os.Parcel;
import android.os.Parcelable;

import com.jieli.bluetooth.interfaces.IDataOp;
import com.jieli.bluetooth.utils.CHexConver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmallFileInfo implements IDataOp, Parcelable {
    private final int type;
    private final int version;
    private int id;
    private int size;

    public SmallFileInfo(int type) {
        // The version defaults to 0, the only version that parseData and toData handle.
        this(type, 0);
    }

    public SmallFileInfo(int type, int version) {
        this.type = type;
        this.version = version;
    }

    public SmallFileInfo(int type, int version, int id, int size) {
        this.type = type;
        this.version = version;
        this.id = id;
        this.size = size;
    }

    public SmallFileInfo(Parcel in) {
        type = in.readInt();
        version = in.readInt();
        id = in.readInt();
        size = in.readInt();
    }

    public static List<SmallFileInfo> parseSmallFileInfoList(int type, int version,  byte[] bytes) {
        List<SmallFileInfo> fileInfos = new ArrayList<>();
        int startIndex = 0;
        int len;
        // For example, 10 bytes yield two entries, and then the 2 leftover bytes parse to 0, which
        // ends the loop. A non-zero version stops the loop at once and gives an empty list.
        while (startIndex < bytes.length) {
            SmallFileInfo fileInfo = new SmallFileInfo(type, version);
            // Each pass copies the whole remaining tail, although parseData reads only its first 4
            // bytes.
            len = fileInfo.parseData(Arrays.copyOfRange(bytes, startIndex, bytes.length));
            if (len <= 0) break;
            fileInfos.add(fileInfo);
            startIndex += len;
        }
        return fileInfos;
    }

    public static final Creator<SmallFileInfo> CREATOR = new Creator<SmallFileInfo>() {
        @Override
        public SmallFileInfo createFromParcel(Parcel in) {
            return new SmallFileInfo(in);
        }

        @Override
        public SmallFileInfo[] newArray(int size) {
            return new SmallFileInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public int getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    @Override
    public int parseData(byte[] bytes) {
        if (bytes == null || bytes.length == 0 || version != 0) {
            return 0;
        }
        if (bytes.length < 4) return 0;
        // Bytes 0 and 1 hold the id and bytes 2 and 3 hold the size, each as a 2-byte value; any
        // bytes after the first four are ignored.
        id = CHexConver.bytesToInt(bytes, 0, 2);
        size = CHexConver.bytesToInt(bytes, 2, 2);
        return 4;
    }

    @Override
    public byte[] toData() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // For any other version the result is an empty array.
            if (version == 0) {
                baos.write(CHexConver.int2byte2(id));
                baos.write(CHexConver.int2byte2(size));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return baos.toByteArray();
    }

    @Override
    public String toString() {
        return "SmallFileInfo{" +
                "type=" + SmallFileData.printSmallFileType(type) +
                ", version=" + version +
                ", id=" + id +
                ", size=" + size +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the same order that the Parcel constructor reads them.
        dest.writeInt(type);
        dest.writeInt(version);
        dest.writeInt(id);
        dest.writeInt(size);
    }
}

// Stands in for com.jieli.filebrowse.bean.FileStruct of the vendor file-browse SDK (not served): one file or folder on the device's card, as a browse answer lists it.
package com.jieli.filebrowse.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FileStruct implements Parcelable {
    private final String name;
    private final int cluster;
    private final boolean file;

    public FileStruct(String name, int cluster, boolean file) {
        this.name = name;
        this.cluster = cluster;
        this.file = file;
    }

    protected FileStruct(Parcel in) {
        name = in.readString();
        cluster = in.readInt();
        file = in.readByte() != 0;
    }

    public String getName() {
        return name;
    }

    public int getCluster() {
        return cluster;
    }

    public boolean isFile() {
        return file;
    }

    public static final Creator<FileStruct> CREATOR = new Creator<FileStruct>() {
        @Override
        public FileStruct createFromParcel(Parcel in) {
            return new FileStruct(in);
        }

        @Override
        public FileStruct[] newArray(int size) {
            return new FileStruct[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(cluster);
        dest.writeByte((byte) (file ? 1 : 0));
    }
}

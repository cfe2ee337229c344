// Stands in for com.jieli.filebrowse.bean.Folder of the vendor file-browse SDK (not served): the folder on the device's card whose content a browse answer lists.
package com.jieli.filebrowse.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Folder implements Parcelable {
    private final String name;
    private final int cluster;

    public Folder(String name, int cluster) {
        this.name = name;
        this.cluster = cluster;
    }

    protected Folder(Parcel in) {
        name = in.readString();
        cluster = in.readInt();
    }

    public String getName() {
        return name;
    }

    public int getCluster() {
        return cluster;
    }

    public static final Creator<Folder> CREATOR = new Creator<Folder>() {
        @Override
        public Folder createFromParcel(Parcel in) {
            return new Folder(in);
        }

        @Override
        public Folder[] newArray(int size) {
            return new Folder[size];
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
    }
}

/*
 * Holds one page of a file listing: the folder being browsed, the entries returned for it, and a
 * flag that marks whether the listing has ended. Instances travel between Android components as
 * Parcels, and the Parcel constructor must read the fields in the same order that writeToParcel
 * writes them.
 */
package com.jieli.bluetooth.bean.file;

import android.os.Parcel;
import android.os.Parcelable;

import com.jieli.filebrowse.bean.FileStruct;
import com.jieli.filebrowse.bean.Folder;

import java.util.List;
import java.util.Objects;

/**
 * 文件浏览结果
 */
public class BrowseResult implements Parcelable {
    private final Folder parent;
    private final List<FileStruct> files;
    private final boolean isEnd;

    public BrowseResult(Folder parent, List<FileStruct> files, boolean isEnd) {
        this.parent = parent;
        this.files = files;
        this.isEnd = isEnd;
    }

    /**
     * Reads the parent, then the file list, then the end flag, which is the order writeToParcel
     * uses. Reordering either side would misread the stream.
     */
    public BrowseResult(Parcel in) {
        parent = in.readParcelable(Folder.class.getClassLoader());
        // If the list read back from the Parcel is null, this throws NullPointerException, so
        // files is never left null.
        files = Objects.requireNonNull(in.createTypedArrayList(FileStruct.CREATOR));
        isEnd = in.readByte() != 0;
    }

    public static final Creator<BrowseResult> CREATOR = new Creator<BrowseResult>() {
        @Override
        public BrowseResult createFromParcel(Parcel in) {
            return new BrowseResult(in);
        }

        @Override
        public BrowseResult[] newArray(int size) {
            return new BrowseResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<FileStruct> getFiles() {
        return files;
    }

    public Folder getParent() {
        return parent;
    }

    public boolean isEnd() {
        return isEnd;
    }

    @Override
    public String toString() {
        return "BrowseResult{" +
                "parent=" + parent +
                ", files=" + files +
                ", isEnd=" + isEnd +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(parent, flags);
        dest.writeTypedList(files);
        dest.writeByte((byte) (isEnd ? 1 : 0));
    }
}

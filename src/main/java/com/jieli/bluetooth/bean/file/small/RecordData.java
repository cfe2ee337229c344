/*
 * Models one timed record inside a small health file: an hour, a minute and a length-prefixed byte
 * payload, tagged with the file type, date, version and interval of the enclosing file.
 * parseRecordDataList walks a byte buffer, calling parseData on successive copies and collecting
 * records until fewer than 4 bytes remain or a parse returns 0. convertDataByRecordList does the
 * reverse, concatenating the toData output of each record. Records can also be passed as Parcels.
 */
package com.jieli.bluetooth.bean.file.small;

import android.os.Parcel;
import android.os.Parcelable;

import com.jieli.bluetooth.interfaces.IDataOp;
import com.jieli.bluetooth.utils.CHexConver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class RecordData implements IDataOp, Parcelable {
    private final int fileType;
    private final long date;
    private final int version;
    private final int interval;
    /**
     * parseData overwrites hour, minute and data, so a record made with the four-argument
     * constructor starts at 0:00 with an empty payload until it is parsed.
     */
    private int hour;
    private int minute;
    private byte[] data;

    public RecordData(int fileType, long date, int version, int interval) {
        this(fileType, date, version, interval, 0, 0, new byte[0]);
    }

    public RecordData(int fileType, long date, int version, int interval, int hour, int minute, byte[] data) {
        this.fileType = fileType;
        this.date = date;
        this.version = version;
        this.interval = interval;
        this.hour = hour;
        this.minute = minute;
        this.data = data;
    }

    public RecordData(Parcel in) {
        fileType = in.readInt();
        date = in.readLong();
        version = in.readInt();
        interval = in.readInt();
        hour = in.readInt();
        minute = in.readInt();
        data = in.createByteArray();
    }

    public static final Creator<RecordData> CREATOR = new Creator<RecordData>() {
        @Override
        public RecordData createFromParcel(Parcel in) {
            return new RecordData(in);
        }

        @Override
        public RecordData[] newArray(int size) {
            return new RecordData[size];
        }
    };

    public static int parseRecordDataList(int fileType, long date, int version, int interval, byte[] bytes, int startOffset, List<RecordData> list) {
        int start = startOffset;
        RecordData data;
        // At least a 4-byte header must remain. For example, with 10 bytes and start at 7, the
        // loop ends and 7 is returned.
        while (start + 4 <= bytes.length) {
            byte[] array = new byte[bytes.length - start];
            System.arraycopy(bytes, start, array, 0, array.length);
            data = new RecordData(fileType, date, version, interval);
            // parseData returns len+4 for a complete record. If the declared length overruns the
            // remaining bytes, it returns 4 instead; that record keeps an empty payload but is
            // still added, and scanning resumes just after its header.
            int len = data.parseData(array);
            if (len <= 0) break;
            list.add(data);
            // The offset moves by the len returned, so the next pass starts after this record's
            // payload.
            start += len;
        }
        // Returns the offset just past the last consumed bytes. For example, start 0 and a single
        // record with a 6-byte payload gives 10.
        return start;
    }

    public static byte[] convertDataByRecordList(List<RecordData> dataList) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            for (RecordData data : dataList) {
                baos.write(data.toData());
            }
        } catch (IOException e) {
            // ByteArrayOutputStream does not fail on write, so this wrap only satisfies the
            // checked exception declared by write(byte[]).
            throw new RuntimeException(e);
        }
        return baos.toByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public byte[] getData() {
        return data;
    }

    public long getDate() {
        return date;
    }

    public int getFileType() {
        return fileType;
    }

    public int getHour() {
        return hour;
    }

    public int getInterval() {
        return interval;
    }

    public int getMinute() {
        return minute;
    }

    /**
     * Keeps the calendar day of date in the default time zone and replaces only the hour and
     * minute; the seconds and milliseconds of date are carried over.
     */
    public long getStartTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar.getTimeInMillis();
    }

    public int getVersion() {
        return version;
    }

    @Override
    public int parseData(byte[] bytes) {
        if (bytes == null || bytes.length < 4) return 0;
        // Header layout: byte 0 is the hour, byte 1 the minute, bytes 2 and 3 the payload length,
        // and the payload starts at byte 4. For example, a length field of 3 in a 7-byte array
        // yields a 3-byte payload and returns 7.
        hour = CHexConver.byteToInt(bytes[0]);
        minute = CHexConver.byteToInt(bytes[1]);
        int len = CHexConver.bytesToInt(bytes, 2, 2);
        // For a truncated payload, hour and minute are already set, data keeps its previous value,
        // and only the 4-byte header length is reported.
        if ((len + 4) > bytes.length) {
            return 4;
        }
        data = new byte[len];
        System.arraycopy(bytes, 4, data, 0, data.length);
        return len + 4;
    }

    @Override
    public byte[] toData() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // write(int) keeps only the low 8 bits, so hour and minute each become one byte,
            // mirroring parseData.
            baos.write(hour);
            baos.write(minute);
            // A two-byte length field comes before the payload, matching the header that parseData
            // reads.
            baos.write(CHexConver.int2byte2(data.length));
            baos.write(data);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return baos.toByteArray();
    }

    @Override
    public String toString() {
        return "RecordData{" +
                "fileType=" + fileType +
                ", date=" + date +
                ", version=" + version +
                ", interval=" + interval +
                ", hour=" + hour +
                ", minute=" + minute +
                ", data=" + Arrays.toString(data) +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fileType);
        dest.writeLong(date);
        dest.writeInt(version);
        dest.writeInt(interval);
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeByteArray(data);
    }
}

/*
 * Carries three file-operation capability flags and moves them between a 4-byte bit-flag form and
 * an Android Parcel. parseData fills the flags from device bytes and toData packs them back, both
 * using the same bit index constants. The Parcel constructor and writeToParcel pass the flags as
 * one byte each. There are no setters, so the flags change only through parseData or the Parcel
 * constructor.
 */
package com.jieli.bluetooth.bean.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.jieli.bluetooth.interfaces.IDataOp;
import com.jieli.bluetooth.utils.CHexConver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 文件操作配置项
 */
public class FileOpConfiguration implements IDataOp, Parcelable {

  /**
   * Bit positions inside the flag word. parseData and toData both use these constants, so changing
   * one value moves that flag in both directions at once.
   */
  public static final int BIT_SUPPORT_PACKET_CRC = 0;
  public static final int BIT_SUPPORT_FILE_BY_NAME_WITH_DEV = 1;
  public static final int BIT_SUPPORT_SMALL_FILE_TRANSFER = 2;

  public static final Creator<FileOpConfiguration> CREATOR = new Creator<FileOpConfiguration>() {
    @Override
    public FileOpConfiguration createFromParcel(Parcel in) {
      return new FileOpConfiguration(in);
    }

    @Override
    public FileOpConfiguration[] newArray(int size) {
      return new FileOpConfiguration[size];
    }
  };
  private boolean supportPackageCrc16 = false; //是否支持包crc16
  private boolean supportFileByNameWithDev =false; //是否支持按文件名操作设备文件
  private boolean supportSmallFileTransfer = false;//是否支持小文件传输

  public FileOpConfiguration() {
  }

  public FileOpConfiguration(Parcel in) {
    supportPackageCrc16 = in.readByte() != 0;
    supportFileByNameWithDev = in.readByte() != 0;
    supportSmallFileTransfer = in.readByte() != 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public boolean isSupportFileByNameWithDev() {
    return supportFileByNameWithDev;
  }

  public boolean isSupportPackageCrc16() {
    return supportPackageCrc16;
  }

  public boolean isSupportSmallFileTransfer() {
    return supportSmallFileTransfer;
  }

  @Override
  public int parseData(byte[] data) {
    // ret is the byte count this record occupies, and it is what a successful parse returns.
    int ret = 4;
    // Null or empty input returns 0, and 1 to 3 bytes return -1; in both cases the flags keep
    // their earlier values. A 6-byte array passes both checks and still returns 4.
    if (data == null || data.length == 0) return 0;
    if (data.length < ret) return -1;
    int flag = CHexConver.bytesToInt(data);
    supportPackageCrc16 = CHexConver.readBitValue(flag, BIT_SUPPORT_PACKET_CRC);
    supportFileByNameWithDev = CHexConver.readBitValue(flag, BIT_SUPPORT_FILE_BY_NAME_WITH_DEV);
    supportSmallFileTransfer = CHexConver.readBitValue(flag, BIT_SUPPORT_SMALL_FILE_TRANSFER);
    return ret;
  }

  @Override
  public byte[] toData() {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    int flag = 0;
    flag = CHexConver.writeBitValue(flag, BIT_SUPPORT_PACKET_CRC, supportPackageCrc16);
    flag = CHexConver.writeBitValue(flag, BIT_SUPPORT_FILE_BY_NAME_WITH_DEV, supportFileByNameWithDev);
    flag = CHexConver.writeBitValue(flag, BIT_SUPPORT_SMALL_FILE_TRANSFER, supportSmallFileTransfer);
    // The catch exists only because write(byte[]) is declared to throw IOException; the result is
    // the bytes intToBigBytes produces for the packed flag.
    try {
      bos.write(CHexConver.intToBigBytes(flag));
    } catch (IOException e) {
      e.printStackTrace();
    }
    return bos.toByteArray();
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("FileOpConfiguration{");
    sb.append("supportPackageCrc16=").append(supportPackageCrc16);
    sb.append(", supportFileByNameWithDev=").append(supportFileByNameWithDev);
    sb.append(", supportSmallFileTransfer=").append(supportSmallFileTransfer);
    sb.append('}');
    return sb.toString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes one byte per flag in the same order the Parcel constructor reads them, so adding a
    // flag means changing both places together.
    dest.writeByte((byte) (supportPackageCrc16 ? 1 : 0));
    dest.writeByte((byte) (supportFileByNameWithDev ? 1 : 0));
    dest.writeByte((byte) (supportSmallFileTransfer ? 1 : 0));
  }
}

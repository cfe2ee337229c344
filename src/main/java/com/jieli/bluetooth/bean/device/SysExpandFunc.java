/*
 * Holds sixteen device capability and state flags and converts them between a two-byte bit-field
 * form and an Android Parcel. parseData reads the first byte into eight flags and, when a second
 * byte is present, reads it into eight more. toData always writes both bytes, using the same index
 * for each flag as parseData. The Parcel constructor and writeToParcel instead store one byte per
 * flag in a fixed order. There are no setters, so values change only through parseData or the
 * Parcel constructor.
 */
package com.jieli.bluetooth.bean.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.jieli.bluetooth.interfaces.IDataOp;
import com.jieli.bluetooth.utils.CHexConver;

import java.io.ByteArrayOutputStream;

/**
 * 系统扩展功能
 */
public class SysExpandFunc implements IDataOp, Parcelable {
    public static final Creator<SysExpandFunc> CREATOR = new Creator<SysExpandFunc>() {
        @Override
        public SysExpandFunc createFromParcel(Parcel in) {
            return new SysExpandFunc(in);
        }

        @Override
        public SysExpandFunc[] newArray(int size) {
            return new SysExpandFunc[size];
        }
    };
    /**
     * All sixteen flags begin false, with or without an initializer. These first eight map to
     * indices 0 to 7 of the first byte in both parseData and toData.
     */
    private boolean isSupportMD5; //是否支持MD5
    private boolean isGameMode; //是否是游戏模式
    private boolean isSupportSearchDevice; //是否支持查找设备
    private boolean supportSoundCard = false; //是否支持声卡功能
    /**
     * Unlike its neighbours, banEq is a prohibition: true means EQ is disabled, so callers must
     * not treat it as a capability.
     */
    private boolean banEq = false;  //是否禁用EQ
    private boolean supportExternalFlashTransfer = false; //是否支持外挂Flash传输
    private boolean supportAnc = false; //是否支持主动降噪Anc
    private boolean supportReadErrorMSg = false;//是否支持获取错误信息
    /**
     * These eight map to indices 0 to 7 of the second byte. A device that sends one byte leaves
     * them at their previous values, which are false on a fresh object.
     */
    private boolean supportHearingAssist = false;//是否支持助听模式
    private boolean supportAdaptiveANC = false;//是否支持自适应降噪
    private boolean supportDevConfigure = false;//是否支持设备配置
    private boolean supportSmartNoPick = false;   //是否支持智能免摘
    private boolean supportSceneDenoising = false;   //是否支持场景降噪
    private boolean supportWindNoiseDetection = false;   //是否支持风噪检测
    private boolean supportVocalBooster = false;   //是否支持人声增强

    private boolean supportDoubleConnection = false;   //是否支持双连接

    public SysExpandFunc() {
    }

    /**
     * Reads one byte per flag in exactly the order writeToParcel writes them, and any non-zero
     * byte counts as true. Reordering a line here would silently swap two flags.
     */
    public SysExpandFunc(Parcel in) {
        isSupportMD5 = in.readByte() != 0;
        isGameMode = in.readByte() != 0;
        isSupportSearchDevice = in.readByte() != 0;
        supportSoundCard = in.readByte() != 0;
        banEq = in.readByte() != 0;
        supportExternalFlashTransfer = in.readByte() != 0;
        supportAnc = in.readByte() != 0;
        supportReadErrorMSg = in.readByte() != 0;
        supportHearingAssist = in.readByte() != 0;
        supportAdaptiveANC = in.readByte() != 0;
        supportDevConfigure = in.readByte() != 0;
        supportSmartNoPick = in.readByte() != 0;
        supportSceneDenoising = in.readByte() != 0;
        supportWindNoiseDetection = in.readByte() != 0;
        supportVocalBooster = in.readByte() != 0;
        supportDoubleConnection = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isBanEq() {
        return banEq;
    }

    public boolean isGameMode() {
        return isGameMode;
    }

    public boolean isSupportAdaptiveANC() {
        return supportAdaptiveANC;
    }

    public boolean isSupportAnc() {
        return supportAnc;
    }

    public boolean isSupportDevConfigure() {
        return supportDevConfigure;
    }

    public boolean isSupportDoubleConnection() {
        return supportDoubleConnection;
    }

    public boolean isSupportExternalFlashTransfer() {
        return supportExternalFlashTransfer;
    }

    public boolean isSupportHearingAssist() {
        return supportHearingAssist;
    }

    public boolean isSupportMD5() {
        return isSupportMD5;
    }

    public boolean isSupportReadErrorMSg() {
        return supportReadErrorMSg;
    }

    public boolean isSupportSceneDenoising() {
        return supportSceneDenoising;
    }

    public boolean isSupportSearchDevice() {
        return isSupportSearchDevice;
    }

    public boolean isSupportSmartNoPick() {
        return supportSmartNoPick;
    }

    public boolean isSupportSoundCard() {
        return supportSoundCard;
    }

    public boolean isSupportVocalBooster() {
        return supportVocalBooster;
    }

    public boolean isSupportWindNoiseDetection() {
        return supportWindNoiseDetection;
    }

    @Override
    public int parseData(byte[] data) {
        // Null or empty data returns 0 with every flag untouched, telling the caller nothing was
        // consumed.
        if (data == null || data.length == 0) return 0;
        // Only the first two bytes of data are ever read. The caller learns the consumed count
        // from the return value and handles anything after those bytes.
        byte b = data[0];
        isSupportMD5 = CHexConver.checkBitValue(b, 0);
        isGameMode = CHexConver.checkBitValue(b, 1);
        isSupportSearchDevice = CHexConver.checkBitValue(b, 2);
        supportSoundCard = CHexConver.checkBitValue(b, 3);
        banEq = CHexConver.checkBitValue(b, 4);
        supportExternalFlashTransfer = CHexConver.checkBitValue(b, 5);
        supportAnc = CHexConver.checkBitValue(b, 6);
        supportReadErrorMSg = CHexConver.checkBitValue(b, 7);
        // A one-element array stops here and returns 1: the eight first-byte flags are refreshed,
        // and supportHearingAssist and the rest keep their earlier values.
        if (data.length <= 1) return 1;
        byte b2 = data[1];
        supportHearingAssist = CHexConver.checkBitValue(b2, 0);
        supportAdaptiveANC = CHexConver.checkBitValue(b2, 1);
        supportDevConfigure = CHexConver.checkBitValue(b2, 2);
        supportSmartNoPick = CHexConver.checkBitValue(b2, 3);
        supportSceneDenoising = CHexConver.checkBitValue(b2, 4);
        supportWindNoiseDetection = CHexConver.checkBitValue(b2, 5);
        supportVocalBooster = CHexConver.checkBitValue(b2, 6);
        supportDoubleConnection = CHexConver.checkBitValue(b2, 7);
        // Two or more bytes always return 2, even for a longer array.
        return 2;
    }

    @Override
    public byte[] toData() {
        // ByteArrayOutputStream.write(int) keeps only the low eight bits and throws no checked
        // exception, so no try block is needed and each built byte lands as it is.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Each flag is set at the same index parseData reads for it, which keeps the two methods
        // in step.
        byte b = 0x00;
        b = CHexConver.setBitValue(b, 0, isSupportMD5);
        b = CHexConver.setBitValue(b, 1, isGameMode);
        b = CHexConver.setBitValue(b, 2, isSupportSearchDevice);
        b = CHexConver.setBitValue(b, 3, supportSoundCard);
        b = CHexConver.setBitValue(b, 4, banEq);
        b = CHexConver.setBitValue(b, 5, supportExternalFlashTransfer);
        b = CHexConver.setBitValue(b, 6, supportAnc);
        b = CHexConver.setBitValue(b, 7, supportReadErrorMSg);
        bos.write(b);
        // The second byte is written even when every flag in it is false, so the output is always
        // exactly two bytes.
        byte b2 = 0x00;
        b2 = CHexConver.setBitValue(b2, 0, supportHearingAssist);
        b2 = CHexConver.setBitValue(b2, 1, supportAdaptiveANC);
        b2 = CHexConver.setBitValue(b2, 2, supportDevConfigure);
        b2 = CHexConver.setBitValue(b2, 3, supportSmartNoPick);
        b2 = CHexConver.setBitValue(b2, 4, supportSceneDenoising);
        b2 = CHexConver.setBitValue(b2, 5, supportWindNoiseDetection);
        b2 = CHexConver.setBitValue(b2, 6, supportVocalBooster);
        b2 = CHexConver.setBitValue(b2, 7, supportDoubleConnection);
        bos.write(b2);
        return bos.toByteArray();
    }

    @Override
    public String toString() {
        // Lists all sixteen flags in declaration order for logging.
        final StringBuilder sb = new StringBuilder("SysExpandFunc{");
        sb.append("isSupportMD5=").append(isSupportMD5);
        sb.append(", isGameMode=").append(isGameMode);
        sb.append(", isSupportSearchDevice=").append(isSupportSearchDevice);
        sb.append(", supportSoundCard=").append(supportSoundCard);
        sb.append(", banEq=").append(banEq);
        sb.append(", supportExternalFlashTransfer=").append(supportExternalFlashTransfer);
        sb.append(", supportAnc=").append(supportAnc);
        sb.append(", supportReadErrorMSg=").append(supportReadErrorMSg);
        sb.append(", supportHearingAssist=").append(supportHearingAssist);
        sb.append(", supportAdaptiveANC=").append(supportAdaptiveANC);
        sb.append(", supportDevConfigure=").append(supportDevConfigure);
        sb.append(", supportSmartNoPick=").append(supportSmartNoPick);
        sb.append(", supportSceneDenoising=").append(supportSceneDenoising);
        sb.append(", supportWindNoiseDetection=").append(supportWindNoiseDetection);
        sb.append(", supportVocalBooster=").append(supportVocalBooster);
        sb.append(", supportDoubleConnection=").append(supportDoubleConnection);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one byte per flag, sixteen bytes in all, in the order the Parcel constructor
        // reads them. A new flag must be added to both methods at the same position.
        dest.writeByte((byte) (isSupportMD5 ? 1 : 0));
        dest.writeByte((byte) (isGameMode ? 1 : 0));
        dest.writeByte((byte) (isSupportSearchDevice ? 1 : 0));
        dest.writeByte((byte) (supportSoundCard ? 1 : 0));
        dest.writeByte((byte) (banEq ? 1 : 0));
        dest.writeByte((byte) (supportExternalFlashTransfer ? 1 : 0));
        dest.writeByte((byte) (supportAnc ? 1 : 0));
        dest.writeByte((byte) (supportReadErrorMSg ? 1 : 0));
        dest.writeByte((byte) (supportHearingAssist ? 1 : 0));
        dest.writeByte((byte) (supportAdaptiveANC ? 1 : 0));
        dest.writeByte((byte) (supportDevConfigure ? 1 : 0));
        dest.writeByte((byte) (supportSmartNoPick ? 1 : 0));
        dest.writeByte((byte) (supportSceneDenoising ? 1 : 0));
        dest.writeByte((byte) (supportWindNoiseDetection ? 1 : 0));
        dest.writeByte((byte) (supportVocalBooster ? 1 : 0));
        dest.writeByte((byte) (supportDoubleConnection ? 1 : 0));
    }
}

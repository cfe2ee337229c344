// The stand-in earphone: a pair of earphones in memory that the replacement RCSP connection layer (RcspOpImpl) talks to instead of a real device.
// It keeps the device's state (name, battery, ANC mode, EQ, key settings, prompt tone, light, files on its card) and answers the
// RCSP commands the app sends, so that a command that changes something changes what a later query returns.
// Its BluetoothDevice comes from BluetoothAdapter.getRemoteDevice, so Robolectric's Bluetooth shadows serve it in tests.
package com.jieli.bluetooth.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.command.file_op.SmallFileTransferCmd;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.light.LightControlInfo;
import com.jieli.bluetooth.bean.device.status.BatteryInfo;
import com.jieli.bluetooth.bean.file.small.SmallFileInfo;
import com.jieli.bluetooth.bean.file.small.param.AddSmallFileParam;
import com.jieli.bluetooth.bean.file.small.param.DeleteSmallFileParam;
import com.jieli.bluetooth.bean.file.small.param.ReadSmallFileParam;
import com.jieli.bluetooth.bean.file.small.param.UpdateSmallFileParam;
import com.jieli.bluetooth.bean.file.small.response.AddSmallFileResponse;
import com.jieli.bluetooth.bean.file.small.response.DeleteSmallFileResponse;
import com.jieli.bluetooth.bean.file.small.response.QuerySmallFileResponse;
import com.jieli.bluetooth.bean.file.small.response.ReadSmallFileResponse;
import com.jieli.bluetooth.bean.file.small.response.UpdateSmallFileResponse;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.utils.CryptoUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class StandInEarphone {
    public static final String DEFAULT_ADDRESS = "12:34:56:78:9A:BC";
    public static final String FIRMWARE_VERSION = "1.0.0";
    /** Reply status of a command the earphone does not know. */
    public static final int STATUS_UNKNOWN_COMMAND = 2;
    /** Reply result of a file operation that failed (bad id, bad CRC, out of range). */
    public static final int RESULT_FAILED = 1;

    private static final Map<String, StandInEarphone> EARPHONES = new HashMap<>();

    private final String address;
    private String name = "Stand-in Earphones";
    private int leftBattery = 80;
    private int rightBattery = 75;
    private int caseBattery = 60;
    private int ancMode = 0;
    private int ancGain = 0;
    private int eqMode = 0;
    private byte[] eqValues = new byte[10];
    private final Map<Integer, Integer> keySettings = new TreeMap<>();
    private int promptToneVolume = 8;
    private int promptToneLanguage = 0;
    private final LightControlInfo light = new LightControlInfo().setSwitchState(0).setLightMode(0);
    private final Map<Integer, TreeMap<Integer, byte[]>> files = new HashMap<>();
    private final Map<Integer, ByteArrayOutputStream> pendingWrites = new HashMap<>();
    private int nextFileId = 1;

    private StandInEarphone(String address) {
        this.address = address;
    }

    /** The earphone at the default address. */
    public static StandInEarphone getDefault() {
        return at(DEFAULT_ADDRESS);
    }

    /** The earphone at the address, made the first time it is asked for. */
    public static synchronized StandInEarphone at(String address) {
        StandInEarphone earphone = EARPHONES.get(address);
        if (earphone == null) {
            earphone = new StandInEarphone(address);
            EARPHONES.put(address, earphone);
        }
        return earphone;
    }

    /** The earphone answering for the device, or null when none was made at its address. */
    public static synchronized StandInEarphone find(BluetoothDevice device) {
        return device == null ? null : EARPHONES.get(device.getAddress());
    }

    /** Forgets every earphone (between tests). */
    public static synchronized void resetAll() {
        EARPHONES.clear();
    }

    public String getAddress() {
        return address;
    }

    public BluetoothDevice getBluetoothDevice() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
    }

    // ---- what the earphone reports ----

    public synchronized DeviceInfo getDeviceInfo() {
        return new DeviceInfo().setName(name).setEdrAddr(address).setVersionName(FIRMWARE_VERSION).setSupportSmallFileTransfer(true);
    }

    public synchronized String getName() {
        return name;
    }

    public synchronized void setName(String name) {
        this.name = name;
    }

    public synchronized BatteryInfo getBatteryInfo() {
        return new BatteryInfo().setLeftBattery(leftBattery).setRightBattery(rightBattery).setCaseBattery(caseBattery)
                .setBattery(Math.min(leftBattery, rightBattery));
    }

    public synchronized void setBattery(int left, int right, int box) {
        leftBattery = left;
        rightBattery = right;
        caseBattery = box;
    }

    public synchronized VoiceMode getVoiceMode() {
        return new VoiceMode(ancMode).setLeftCurVal(ancGain).setRightCurVal(ancGain).setLeftMax(10).setRightMax(10);
    }

    public synchronized void setVoiceMode(VoiceMode mode) {
        if (mode == null) return;
        ancMode = mode.getMode();
        ancGain = mode.getLeftCurVal();
    }

    public synchronized EqInfo getEqInfo() {
        return new EqInfo().setMode(eqMode).setValue(eqValues.clone()).setCount(eqValues.length);
    }

    public synchronized void setEqInfo(EqInfo eq) {
        if (eq == null) return;
        eqMode = eq.getMode();
        if (eq.getValue() != null) eqValues = eq.getValue().clone();
    }

    /** The function bound to a key (key id, action), or 0 when none is. */
    public synchronized int getKeyFunction(int key, int action) {
        Integer function = keySettings.get(key << 8 | action);
        return function == null ? 0 : function;
    }

    public synchronized void setKeyFunction(int key, int action, int function) {
        keySettings.put(key << 8 | action, function);
    }

    public synchronized int getPromptToneVolume() {
        return promptToneVolume;
    }

    public synchronized void setPromptToneVolume(int volume) {
        promptToneVolume = volume;
    }

    public synchronized int getPromptToneLanguage() {
        return promptToneLanguage;
    }

    public synchronized void setPromptToneLanguage(int language) {
        promptToneLanguage = language;
    }

    public synchronized LightControlInfo getLightControlInfo() {
        return new LightControlInfo().setSwitchState(light.getSwitchState()).setLightMode(light.getLightMode())
                .setRed(light.getRed()).setGreen(light.getGreen()).setBlue(light.getBlue())
                .setTwinkleMode(light.getTwinkleMode()).setTwinkleFreq(light.getTwinkleFreq());
    }

    public synchronized void setLightControlInfo(LightControlInfo info) {
        if (info == null) return;
        light.setSwitchState(info.getSwitchState()).setLightMode(info.getLightMode()).setRed(info.getRed())
                .setGreen(info.getGreen()).setBlue(info.getBlue()).setTwinkleMode(info.getTwinkleMode())
                .setTwinkleFreq(info.getTwinkleFreq());
    }

    /** The files of one type on the earphone's card. */
    public synchronized List<SmallFileInfo> getFiles(int fileType) {
        List<SmallFileInfo> list = new ArrayList<>();
        TreeMap<Integer, byte[]> typed = files.get(fileType);
        if (typed != null) {
            for (Map.Entry<Integer, byte[]> e : typed.entrySet()) {
                list.add(new SmallFileInfo(fileType, 0, e.getKey(), e.getValue().length));
            }
        }
        return list;
    }

    public synchronized byte[] getFileData(int fileType, int fileId) {
        TreeMap<Integer, byte[]> typed = files.get(fileType);
        byte[] data = typed == null ? null : typed.get(fileId);
        return data == null ? null : data.clone();
    }

    // ---- RCSP ----

    private int receivedBytes;

    /** Takes raw bytes sent outside a command (the authentication exchange); they change nothing. */
    public synchronized boolean receiveData(byte[] data) {
        if (data == null || data.length == 0) return false;
        receivedBytes += data.length;
        return true;
    }

    public synchronized int getReceivedByteCount() {
        return receivedBytes;
    }

    /**
     * Answers one command: fills in its response and reply status as the earphone would. Commands
     * the earphone does not know get status STATUS_UNKNOWN_COMMAND.
     */
    public synchronized CommandBase answer(CommandBase command) {
        if (command instanceof CustomCmd) {
            CustomCmd cmd = (CustomCmd) command;
            byte[] reply = answerCustom(cmd.getParam() == null ? new byte[0] : cmd.getParam().getData());
            cmd.setParam(new CustomParam(reply));
            cmd.setStatus(0);
        } else if (command instanceof SmallFileTransferCmd) {
            SmallFileTransferCmd cmd = (SmallFileTransferCmd) command;
            SmallFileTransferCmd.Param param = cmd.getParam();
            byte[] bytes = param == null ? null : param.toData();
            SmallFileTransferCmd.Response response = bytes == null ? null : answerSmallFile(bytes);
            cmd.setResponse(response);
            cmd.setStatus(response == null ? STATUS_UNKNOWN_COMMAND : 0);
        } else if (command != null) {
            command.setStatus(STATUS_UNKNOWN_COMMAND);
        }
        return command;
    }

    /** Custom setting id of the prompt tone volume. */
    public static final int CUSTOM_PROMPT_TONE_VOLUME = 27;
    /** Custom setting id of the dual (two-phone) connection switch. */
    public static final int CUSTOM_DUAL_CONNECT = 26;
    /** Custom setting id of the LDAC switch. */
    public static final int CUSTOM_LDAC = 4;

    private final Map<Integer, Integer> customSettings = new HashMap<>();
    private int workMode = 0;

    /**
     * A custom command is a setting id and a value. With a value (other than 0xFF) the earphone
     * stores it; with none (or 0xFF) it is a query. Either way the reply is the id and the value it
     * now holds (0xFF when it holds none). An empty command is the query of the dual connection.
     */
    private byte[] answerCustom(byte[] data) {
        if (data == null || data.length == 0) data = new byte[]{CUSTOM_DUAL_CONNECT};
        int id = data[0] & 0xFF;
        if (data.length >= 2 && (data[1] & 0xFF) != 0xFF) {
            setCustomSetting(id, data[1] & 0xFF);
        }
        Integer value = getCustomSetting(id);
        return new byte[]{(byte) id, (byte) (value == null ? 0xFF : value)};
    }

    public synchronized Integer getCustomSetting(int id) {
        if (id == CUSTOM_PROMPT_TONE_VOLUME) return promptToneVolume;
        return customSettings.get(id);
    }

    public synchronized void setCustomSetting(int id, int value) {
        if (id == CUSTOM_PROMPT_TONE_VOLUME) {
            promptToneVolume = value;
        } else {
            customSettings.put(id, value);
        }
    }

    public synchronized int getWorkMode() {
        return workMode;
    }

    public synchronized void setWorkMode(int workMode) {
        this.workMode = workMode;
    }

    /** The device settings as the earphone reports them (name, battery of each side, key bindings, work mode). */
    public synchronized ADVInfoResponse getADVInfo() {
        List<ADVInfoResponse.KeySettings> keys = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : keySettings.entrySet()) {
            keys.add(new ADVInfoResponse.KeySettings().setKeyNum(e.getKey() >> 8).setAction(e.getKey() & 0xFF)
                    .setFunction(e.getValue()));
        }
        return new ADVInfoResponse().setDeviceName(name).setLeftDeviceQuantity(leftBattery)
                .setRightDeviceQuantity(rightBattery).setChargingBinQuantity(caseBattery).setWorkModel(workMode)
                .setKeySettingsList(keys);
    }

    /** Small-file operations, decoded from the bytes of the command parameter (op byte + payload). */
    private SmallFileTransferCmd.Response answerSmallFile(byte[] bytes) {
        int op = bytes[0] & 0xFF;
        switch (op) {
            case SmallFileTransferCmd.OP_QUERY: {
                int fileType = bytes.length > 1 ? bytes[1] & 0xFF : 0;
                return new QuerySmallFileResponse(fileType, 0, getFiles(fileType));
            }
            case SmallFileTransferCmd.OP_READ: {
                ReadSmallFileParam p = new ReadSmallFileParam();
                p.parseData(bytes);
                byte[] data = getFileData(p.getFileType(), p.getFileId());
                if (data == null || p.getOffset() < 0 || p.getOffset() > data.length) {
                    return new ReadSmallFileResponse(RESULT_FAILED, (short) 0, new byte[0]);
                }
                int end = Math.min(data.length, p.getOffset() + Math.max(0, p.getDataLen()));
                byte[] chunk = Arrays.copyOfRange(data, p.getOffset(), end);
                return new ReadSmallFileResponse(0, CryptoUtil.CRC16(chunk, (short) 0), chunk);
            }
            case SmallFileTransferCmd.OP_ADD: {
                AddSmallFileParam p = new AddSmallFileParam();
                p.parseData(bytes);
                int fileId = p.getOffset() == 0 ? nextFileId++ : pendingId(p.getFileType());
                boolean ok = receive(p.getFileType(), fileId, p.getOffset(), p.getFileSize(), p.getCrc(), p.getFileData());
                return new AddSmallFileResponse(ok ? 0 : RESULT_FAILED, fileId);
            }
            case SmallFileTransferCmd.OP_UPDATE: {
                UpdateSmallFileParam p = new UpdateSmallFileParam();
                p.parseData(bytes);
                TreeMap<Integer, byte[]> typed = files.get(p.getFileType());
                boolean exists = typed != null && typed.containsKey(p.getFileId());
                boolean ok = exists && receive(p.getFileType(), p.getFileId(), p.getOffset(), p.getFileSize(), p.getCrc(), p.getFileData());
                return new UpdateSmallFileResponse(ok ? 0 : RESULT_FAILED, p.getFileId());
            }
            case SmallFileTransferCmd.OP_DELETE: {
                DeleteSmallFileParam p = new DeleteSmallFileParam();
                p.parseData(bytes);
                TreeMap<Integer, byte[]> typed = files.get(p.getFileType());
                boolean removed = typed != null && typed.remove(p.getFileId()) != null;
                return new DeleteSmallFileResponse(removed ? 0 : RESULT_FAILED);
            }
            default:
                return null;
        }
    }

    private final Map<Integer, Integer> pendingIds = new HashMap<>();
    private final Map<Integer, Short> pendingCrcs = new HashMap<>();

    private int pendingId(int fileType) {
        Integer id = pendingIds.get(fileType);
        return id == null ? -1 : id;
    }

    /**
     * Takes one packet of a file being written. The CRC in each packet runs over all the data sent
     * so far; the file is stored when the last byte has arrived.
     */
    private boolean receive(int fileType, int fileId, int offset, int fileSize, short crc, byte[] data) {
        if (data == null || fileId < 0) return false;
        ByteArrayOutputStream buffer = pendingWrites.get(fileType);
        if (offset == 0 || buffer == null) {
            buffer = new ByteArrayOutputStream();
            pendingWrites.put(fileType, buffer);
            pendingIds.put(fileType, fileId);
            pendingCrcs.put(fileType, (short) 0);
        }
        if (offset != buffer.size() || pendingId(fileType) != fileId) return false;
        short expected = CryptoUtil.CRC16(data, pendingCrcs.get(fileType));
        if (expected != crc) return false;
        buffer.write(data, 0, data.length);
        pendingCrcs.put(fileType, crc);
        if (buffer.size() >= fileSize) {
            TreeMap<Integer, byte[]> typed = files.get(fileType);
            if (typed == null) {
                typed = new TreeMap<>();
                files.put(fileType, typed);
            }
            typed.put(fileId, buffer.toByteArray());
            pendingWrites.remove(fileType);
            pendingIds.remove(fileType);
            pendingCrcs.remove(fileType);
        }
        return true;
    }
}

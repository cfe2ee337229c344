/*
 * Moves RCSP traffic between the Bluetooth proxy and callers on one worker thread; work posted
 * through addRecvData and addSendData runs there in posting order. A command that expects a reply
 * is kept in sendDataList with a delayed timeout message whose what is built from its sn and
 * opcode. A matching reply packet removes the command and cancels that message. If the timeout
 * fires first, TimeOutCheck resends the command or fails it. Replies and errors reach the
 * per-command callbacks on the main thread, device-initiated commands reach the listener on the
 * worker thread, and release must be the last call because it quits the worker thread.
 */
package com.jieli.bluetooth.tool.handler;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.data.ReceivedDataInfo;
import com.jieli.bluetooth.bean.data.SendDataInfo;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothProxy;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.tool.CommandHelper;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.bluetooth.tool.ParseHelper;
import com.selviro.lib.util.BluetoothUtil;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.JL_Log;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Rcsp 数据处理器
 */
public class RcspDataHandler implements IDataHandler {
    public final static String TAG = RcspDataHandler.class.getSimpleName();
    //工作线程
    public final HandlerThread workerThread = new HandlerThread(TAG);
    //工作句柄
    public final Handler workHandler;
    //主线程句柄
    public final Handler mainHandler;
    //设备状态管理类
    public final DeviceStatusManager deviceStatusManager;
    //数据解析类
    public final RcspPacketParse packetParser;
    //发送数据同步队列
    public final CopyOnWriteArrayList<SendDataInfo> sendDataList;
    //回调
    public final OnRcspHandlerListener listener;
    //蓝牙代理
    public final IBluetoothProxy bluetoothProxy;

    /**
     * 构造函数
     *
     * @param bluetoothProxy 蓝牙代理
     * @param listener       数据处理回调
     */
    public RcspDataHandler(IBluetoothProxy bluetoothProxy, OnRcspHandlerListener listener) {
        // A null proxy is rejected because sendPacket calls it with no further check; the throw
        // comes before the worker thread starts, so no thread is left running.
        this.bluetoothProxy = bluetoothProxy;
        if (this.bluetoothProxy == null) {
            throw new NullPointerException("IBluetoothProxy can not be null.");
        }
        this.listener = listener;
        deviceStatusManager = DeviceStatusManager.getInstance();
        packetParser = new RcspPacketParse();
        sendDataList = new CopyOnWriteArrayList<>();
        mainHandler = new Handler(Looper.getMainLooper());
        // The thread must be started before getLooper, which returns null otherwise; the callback
        // handles only timeout messages whose obj is a TimeOutCheck, while posted lambdas run
        // directly.
        workerThread.start();
        Handler.Callback callback = new RcspHandlerCallback();
        workHandler = new Handler(workerThread.getLooper(), callback);
    }

    /**
     * 添加接收数据
     *
     * @param recvData 接收的数据包转换的对象
     */
    @Override
    public void addRecvData(ReceivedDataInfo recvData) {
        // Received chunks are parsed one at a time in arrival order on the worker thread, which
        // the parser's cache of partial frames relies on.
        workHandler.post(() -> handleReceivedData(recvData));
    }

    /**
     * 添加发送数据
     *
     * @param sendData 需要发送的数据包转换的对象
     */
    @Override
    public void addSendData(SendDataInfo sendData) {
        // Sending is queued on the same thread, behind any received data already posted.
        workHandler.post(() -> sendCommand(sendData));
    }

    @Override
    public ArrayList<BasePacket> findPacketData(BluetoothDevice device, byte[] data) {
        // The parser drops frames whose parameter length exceeds this device's communication MTU
        // minus 8, and returns null for a zero MTU.
        return packetParser.findPacketData(getCommunicationMtu(device), data);
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        JL_Log.i(TAG, "release", "=====>>>");
        // Pending timeouts and queued work are dropped first, so no TimeOutCheck can resend or
        // fail a command while the list is drained below.
        mainHandler.removeCallbacksAndMessages(null);
        workHandler.removeCallbacksAndMessages(null);
        packetParser.release();
        CommandHelper.getInstance().release();
        if (!sendDataList.isEmpty()) {
            // Pending commands are failed with error 8198 through their RcspCommandCallback only,
            // and on the calling thread, not through mainHandler.
            ArrayList<SendDataInfo> list  = new ArrayList<>(sendDataList);
            sendDataList.clear();
            for (SendDataInfo info : list) {
                RcspCommandCallback callback = info.getRcspCmdCallback();
                if (callback != null) {
                    callback.onErrCode(info.getDevice(), new BaseError(8198));
                }
            }
        }
        // quitSafely lets messages already due finish, but anything posted to workHandler later
        // never runs, so this handler cannot be reused afterwards.
        workerThread.quitSafely();
    }

    //发送命令
    public final void sendCommand(SendDataInfo sendInfo) {
        // A send that fails the size check or every proxy attempt is reported as error 3/12290 on
        // the main thread and is not tracked for a reply.
        if (!sendPacket(sendInfo)) {
            callError(sendInfo, new BaseError(3, 12290));
            return;
        }
        BluetoothDevice device = sendInfo.getDevice();
        JL_Log.d(TAG, "TX", "device : " + device + ", " + sendInfo.getCommand());
        sendInfo.setSendTime(getCurrentTime());
        // Only packets flagged as expecting a reply are tracked; when the timeout message fires
        // after getTimeoutMs, runMessage runs its TimeOutCheck, unless handleReceivedData has
        // removed it by the same what.
        if (sendInfo.getBasePacket().getHasResponse() == 1) {
            sendDataList.add(sendInfo);
            workHandler.sendMessageDelayed(workHandler.obtainMessage(buildTimeoutWhat(sendInfo),
                    new TimeOutCheck(sendInfo)), sendInfo.getTimeoutMs());
        } else {
            // With no reply expected, the command's callbacks report success as soon as the proxy
            // accepts the bytes.
            notifyCommandSent(sendInfo);
        }
    }

    //发送数据
    public final boolean sendPacket(SendDataInfo sendInfo) {
        if (sendInfo == null) return false;
        byte[] sendData = sendInfo.getSendData();
        if (sendData == null || sendData.length == 0) {
            JL_Log.i(TAG, "sendData", "send data is null.");
            return false;
        }
        // Outgoing data is limited by the device's receive MTU, not the communication MTU used for
        // parsing.
        int mtu = getReceiveMtu(sendInfo.getDevice());
        if (sendData.length > mtu) {
            JL_Log.w(TAG, "sendData", "send data over communication mtu [" + mtu + "] limit.");
            return false;
        }
        int numOfTries = 0;
        boolean ret = false;
        // Up to three attempts with a 10 ms pause after each failure, so a failing send blocks the
        // worker thread about 30 ms; an interrupt is only logged and the loop goes on.
        do {
            ret = bluetoothProxy.sendDataToDevice(sendInfo.getDevice(), sendData);
            if (ret) {
                break;
            }
            numOfTries++;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (numOfTries < 3);
        JL_Log.i(TAG, "sendData", "send ret : " + ret);
        return ret;
    }

    //接收数据
    public final void handleReceivedData(ReceivedDataInfo recvData) {
        BluetoothDevice device = recvData.getDevice();
        // One chunk can yield several packets, or none while the parser holds an incomplete frame
        // in its cache.
        ArrayList<BasePacket> packets = findPacketData(device, recvData.getData());
        if (packets == null || packets.isEmpty()) {
            JL_Log.i(TAG, "addRecvData", "Not found command.");
            return;
        }
        for (BasePacket packet : packets) {
            CommandBase command = ParseHelper.convert2Command(device, packet);
            // Type 1 packets are commands sent by the device and go straight to the listener; any
            // other type is treated as a reply to a tracked send.
            if (packet.getType() == 1) {
                notifyReceivedCommand(device, command);
            } else {
                // A reply matching no tracked send is logged and skipped, and continue also skips
                // the CommandHelper removal at the end of the loop.
                SendDataInfo sendInfo = findSendDataInfo(device, packet);
                if (sendInfo == null) {
                    JL_Log.i(TAG, "addRecvData", "not found cache data info. " + packet);
                    continue;
                }
                if (command == null) {
                    // A reply that ParseHelper cannot convert fails the send with 3/12293;
                    // callError then sets the opcode and sn from the send, which match the
                    // packet's here.
                    callError(sendInfo, new BaseError(3, 12293)
                            .setOpCode(packet.getOpCode()).setSn(packet.getOpCodeSn()));
                } else {
                    notifyReceivedCommand(device, command);
                    sendInfo.setCommand(command);
                    notifyCommandSent(sendInfo);
                }
                // Untracking the command and cancelling its timeout stop TimeOutCheck from
                // resending or failing it; removeMessages drops every pending message with this
                // what.
                sendDataList.remove(sendInfo);
                workHandler.removeMessages(buildTimeoutWhat(sendInfo));
            }
            CommandHelper.getInstance().removeCommandBase(device, packet);
        }
    }

    //返回当前时间
    public final long getCurrentTime() {
        return System.currentTimeMillis();
    }

    //查找发送数据
    public final SendDataInfo findSendDataInfo(BluetoothDevice device, BasePacket packet) {
        if (packet == null) return null;
        for (SendDataInfo sendData : sendDataList) {
            if (sendData.getOpCode() == packet.getOpCode()
                    && sendData.getSn() == packet.getOpCodeSn()
                    && BluetoothUtil.deviceEquals(sendData.getDevice(), device)) {
                return sendData;
            }
        }
        return null;
    }

    //获取接收的 MTU 值
    public final int getReceiveMtu(BluetoothDevice device) {
        return deviceStatusManager.getMaxReceiveMtu(device);
    }

    //获取通信的 MTU 值
    private int getCommunicationMtu(BluetoothDevice device) {
        return deviceStatusManager.getMaxCommunicationMtu(device);
    }

    //构建超时消息 What
    public final int buildTimeoutWhat(SendDataInfo sendData) {
        // Puts sn in the bits above 16 and opcode in the low 16, e.g. sn 5 and opcode 0x0B give
        // 0x5000B; a null send maps to Integer.MAX_VALUE.
        if (sendData == null) return Integer.MAX_VALUE;
        return (sendData.getSn() << 16) | sendData.getOpCode();
    }

    //触发接收到数据回调
    private void notifyReceivedCommand(BluetoothDevice device, CommandBase command) {
        // This runs on the worker thread, so onReceivedCommand is called there, unlike the
        // response and error callbacks, which run on the main thread.
        if (device == null || command == null) return;
        if (listener != null) {
            JL_Log.d(TAG, "RX", "device : " + device + ", " + command);
            listener.onReceivedCommand(device, command);
        }
    }

    //触发发送命令回调
    private void notifyCommandSent(SendDataInfo sendData) {
        if (sendData == null) return;
        // Response callbacks are posted to the main thread, so they never block the worker thread
        // that sends and parses.
        mainHandler.post(() -> notifyCommandResponse(sendData));
    }

    //命令回复回调
    public static void notifyCommandResponse(SendDataInfo sendData) {
        CommandCallback handler = sendData.getCallback();
        RcspCommandCallback cb = sendData.getRcspCmdCallback();
        if (handler != null) {
            handler.onCommandResponse(sendData.getCommand());
        }
        if (cb != null) {
            cb.onCommandResponse(sendData.getDevice(), sendData.getCommand());
        }
    }

    //回调返回错误信息
    public final void callError(SendDataInfo sendInfo, BaseError error) {
        if (sendInfo == null || error == null) return;
        // The error is stamped with the send's opcode and sn before posting, so every callback can
        // tell which command failed.
        error.setOpCode(sendInfo.getOpCode()).setSn(sendInfo.getSn());
        JL_Log.w(TAG, "callError", "device : " + sendInfo.getDevice() + ", " + error);
        mainHandler.post(() -> notifyError(sendInfo, error));
    }

    //分发错误信息到各个回调
    public final void notifyError(SendDataInfo sendInfo, BaseError error) {
        CommandCallback callback = sendInfo.getCallback();
        RcspCommandCallback rcspCallback = sendInfo.getRcspCmdCallback();
        // Callbacks run in this order: the command's RcspCommandCallback, then its
        // CommandCallback, then the shared listener.
        if (rcspCallback != null) {
            rcspCallback.onErrCode(sendInfo.getDevice(), error);
        }
        if (callback != null) {
            callback.onErrCode(error);
        }
        if (listener != null) {
            listener.onError(sendInfo.getDevice(), error);
        }
    }

    //执行消息中携带的任务
    public static boolean runMessage(Message msg) {
        // Posted lambdas never reach here, since Handler runs a message's own callback first;
        // returning true marks every message as handled, so one without a Runnable obj is dropped
        // silently.
        if (msg.obj instanceof Runnable) {
            ((Runnable) msg.obj).run();
        }
        return true;
    }

    //超时检查
    public class TimeOutCheck implements Runnable {
        public final SendDataInfo sendInfo;

        public TimeOutCheck(SendDataInfo sendInfo) {
            this.sendInfo = sendInfo;
            // The send time is stamped again here, right after sendCommand stamped it, when the
            // timeout message is built.
            this.sendInfo.setSendTime(System.currentTimeMillis());
        }

        @Override
        public void run() {
            if (sendInfo == null) return;
            BasePacket packet = sendInfo.getBasePacket();
            if (packet == null) return;
            BluetoothDevice device = sendInfo.getDevice();
            int opCode = packet.getOpCode(), sn = packet.getOpCodeSn(), count = sendInfo.getReSendCount();
            JL_Log.w(TAG, "TimeOutCheck", CommonUtil.formatString("Waiting for reply command timeout.\n" +
                    "device : %s, op : %s, sn : %s, reSendCount : %d.", device, CommonUtil.formatInt(opCode),
                    CommonUtil.formatInt(sn), count));
            // While reSendCount is below 3, the command is untracked and queued again through
            // addSendData, which resends it and schedules a new timeout; from 3 on, it is removed
            // from the list and from CommandHelper and failed with 3/12295.
            if (count < 3) {
                sendInfo.setReSendCount(++count);
                sendDataList.remove(sendInfo);
                addSendData(sendInfo);
            } else {
                sendDataList.remove(sendInfo);
                CommandHelper.getInstance().removeCommandBase(device, opCode, sn);
                callError(sendInfo, new BaseError(3, 12295));
            }
        }
    }
}

/*
 * Runs one deferred job chosen by the constructor's type: types 1 to 3 deliver a notification,
 * device info or request result through DeviceCommManager, type 0 deletes a block record by
 * address, and any other type parses a received byte array of frames. The parser walks the buffer
 * frame by frame, checks each frame's sequence against FrameParser's counter, and feeds payloads
 * into the shared PacketAssembler until a packet's last fragment arrives, then sends a
 * Notification or Response. Each error is sent as message what 2 with a code from 0 to 5 in arg1.
 */
package com.galvozo.devicemanager;

import android.util.Log;

import com.galvozo.devicemanager.cmd.Notification;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.Response;
import com.galvozo.utils.ParserUtils;

import java.nio.ByteBuffer;
import java.util.Locale;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg;

    public TaskRunnable(Object target, int type, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (type) {
            case 3: {
                DeviceCommManager.deliverRequestCallback((DeviceCommManager.RequestCallback) target, (Request) arg);
                break;
            }

            case 2: {
                DeviceCommManager.deliverDeviceInfo((DeviceCommManager.DeviceInfoCallback) target, arg);
                break;
            }
            case 1: {
                DeviceCommManager.deliverNotification((DeviceCommManager.NotificationCallback) target, arg);
                break;
            }
            case 0: {
                final var db = (ABBlockDb) target;
                final var address = (String) arg;
                // The block record is removed through the DAO on whichever thread runs this
                // Runnable.
                db.getBlockRecordDao().deleteBlockRecord(address);
                break;
            }
            default: {
                final var handler = (FrameParser) target;
                final var data = (byte[]) arg;
                final var buffer = ByteBuffer.wrap(data);
                do {
                    // Each frame starts with five bytes: header, cmd, cmdType, control and payload
                    // length. Fewer than five remaining bytes abandon the rest of the buffer with
                    // code 1, and any partial packet stays in the assembler.
                    if (buffer.remaining() < 5) {
                        Log.w("l", "The length of received data is too short, " + buffer.remaining());
                        handler.handler.sendMessage(handler.handler.obtainMessage(2, 1, 0));
                        return;
                    }

                    // Header byte: the low nibble carries the frame sequence number
                    final var header = buffer.get();
                    final var seq = (byte) (header & 0xF);
                    ParserUtils.getBitValue(header, 7);
                    // A sequence gap is only reported with code 0; the frame is still processed
                    // and the counter resyncs to the received value.
                    if (seq != handler.expectedSeq) {
                        Log.w("l", "Frame seq mismatch: Expected " + handler.expectedSeq + " but got " + seq);
                        handler.handler.sendMessage(handler.handler.obtainMessage(2, 0, 0));
                    }
                    // The counter wraps at 15: a received seq of 15 makes the next expected value
                    // 0.
                    handler.expectedSeq = (byte) ((seq + 1) & 0xF);

                    final var cmd = buffer.get();
                    final var cmdType = buffer.get();
                    // Control byte: low nibble is the fragment index, high nibble the fragment count minus one
                    final var control = buffer.get();
                    final var post = (byte) (control & 0xF);
                    // For example, control 0x21 gives post 1 and offset 3, because the high nibble
                    // 2 plus one is 3, so offset ranges from 1 to 16.
                    final var offset = (byte) (((control >> 4) & 0xF) + 1);
                    // Masking reads the length as unsigned, 0 to 255, instead of a negative byte.
                    final var cmdLen = (buffer.get() & 0xFF);

                    // A truncated payload also ends parsing of this buffer, with code 2, and
                    // leaves the assembler untouched.
                    if (buffer.remaining() < cmdLen) {
                        Log.w("l", "The length of payload mismatch: Expected " + cmdLen + " but got " + buffer.remaining());
                        handler.handler.sendMessage(handler.handler.obtainMessage(2, 2, 0));
                        return;
                    }

                    final var payload = new byte[cmdLen];
                    buffer.get(payload);

                    if (handler.assembler.totalFrames == null) {
                        // With no packet in progress only fragment 0 may start one; any other
                        // fragment is skipped with code 3, and continue jumps to the while test,
                        // so parsing goes on while bytes remain.
                        if (post != 0) {
                            Log.w("m", "Wrong seq number: Expected 0, but got " + offset);
                            handler.assembler.handler.sendMessage(handler.assembler.handler.obtainMessage(2, 3, 0));
                            continue;
                        }
                        // The first fragment fixes cmd, cmdType and frame count, which every later
                        // fragment must repeat.
                        handler.assembler.totalFrames = (int) offset;
                        handler.assembler.cmd = cmd;
                        handler.assembler.cmdType = cmdType;
                        handler.assembler.frameSeq = 0;
                    } else if (handler.assembler.cmd != cmd || handler.assembler.cmdType != cmdType || handler.assembler.totalFrames != offset) {
                        Log.w("m", "Merge response packet error (cmd, cmdType, total): " + String.format(Locale.getDefault(), "Expected (%d, %d, %d), but got (%d, %d, %d)", handler.assembler.cmd, handler.assembler.cmdType, handler.assembler.totalFrames, cmd, cmdType, (int) offset));
                        handler.assembler.handler.sendMessage(handler.assembler.handler.obtainMessage(2, 4, 0));
                        handler.assembler.reset();
                        continue;
                    } else if (handler.assembler.frameSeq != post) {
                        Log.w("m", "Frame seq mismatch: Expected " + handler.assembler.frameSeq + " but got parameter " + post);
                        handler.assembler.handler.sendMessage(handler.assembler.handler.obtainMessage(2, 5, 0));
                        handler.assembler.reset();
                        continue;
                    }

                    // Payloads are appended in fragment order, which the checks above enforce.
                    handler.assembler.payloadBuffer.write(payload, 0, cmdLen);

                    // For a single-frame packet offset is 1, so totalFrames is 1 and fragment 0
                    // completes it at once.
                    if (post == handler.assembler.totalFrames - 1) {
                        // cmdType 3 becomes a Notification sent as what 1 and cmdType 2 a Response
                        // sent as what 0; any other cmdType is assembled and then dropped by the
                        // reset.
                        if (cmdType == 3) {
                            Notification notification = new Notification(cmd, handler.assembler.payloadBuffer.toByteArray());
                            handler.assembler.handler.sendMessage(handler.assembler.handler.obtainMessage(1, notification));
                        } else if (cmdType == 2) {
                            Response response = new Response(cmd, handler.assembler.payloadBuffer.toByteArray());
                            handler.assembler.handler.sendMessage(handler.assembler.handler.obtainMessage(0, response));
                        }
                        // toByteArray returns a copy, so resetting the buffer here does not change
                        // the payload already sent.
                        handler.assembler.reset();
                    } else {
                        handler.assembler.frameSeq = (int) handler.assembler.frameSeq + 1;
                    }

                } while (buffer.remaining() != 0);
                break;
            }
        }
    }
}

/*
 * Splits a byte stream into RCSP frames: three header bytes, a flag byte, an opcode, a two-byte
 * parameter length, the parameters, then an end byte of 0xEF. findPacketData first puts any tail
 * left by the previous call in front of the new bytes. findPacketStart then finds each complete
 * frame and caches an incomplete tail for the next call, and parsePacket turns the bytes between
 * header and end byte into a BasePacket. The cache carries over between calls, so chunks must be
 * fed in arrival order, and release clears it.
 */
package com.jieli.bluetooth.tool.handler;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.JL_Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * rcsp 数据解析工具
 */
public class RcspPacketParse {
    public final String TAG = RcspPacketParse.class.getSimpleName();
    //缓存数据
    public final ByteArrayOutputStream cacheStream = new ByteArrayOutputStream();

    public final byte[] header = {(byte) 0xFE, (byte) 0xDC, (byte) 0xBA};

    /**
     * 将传入的字节数组数据包与内部缓存数据合并，并返回合并后的字节数组。
     * @param data 传入的字节数组数据包
     * @return 合并后的字节数组
     */
    public final byte[] mergeWithCache(byte[] data) {
        int recvDataLen = data.length;
        byte[] cacheData = cacheStream.toByteArray();
        int cacheDataLen = cacheData.length;
        // A cached tail goes in front of the new bytes and the cache is emptied, because
        // findPacketStart caches again whatever is still incomplete; with nothing cached, a copy
        // of the input is returned.
        if (cacheDataLen > 0) {
            byte[] mergeData = new byte[cacheDataLen + recvDataLen];
            System.arraycopy(cacheData, 0, mergeData, 0, cacheDataLen);
            System.arraycopy(data, 0, mergeData, cacheDataLen, recvDataLen);
            // 重置缓存流
            cacheStream.reset();
            return mergeData;
        } else {
            return data.clone();
        }
    }

    /**
     * 获取数据包开始的位置。可以减少循环次数
     * @param mergeData 合并后的字节数组数据
     * @param offset 偏移量
     * @param mtu 最大传输单元
     * @return 包头之后数据开始位置的索引，找不到则返回-1
     */
    public final int findPacketStart(byte[] mergeData, int offset, int mtu) {
        for (int i = offset, totalLen = mergeData.length; i < totalLen; i++) {
            if (mergeData[i] != header[0]) continue;
            int remainLen = totalLen - i;
            // Fewer bytes than a header remain, so the frame may continue in the next chunk; the
            // bytes from here are cached.
            if (remainLen < header.length) {
                cacheData(mergeData, i, remainLen);
                return -1;
            }
            byte[] headerBytes = new byte[header.length];
            System.arraycopy(mergeData, i, headerBytes, 0, header.length);
            // A lone 0xFE that does not begin the full header is skipped one byte at a time.
            if (!Arrays.equals(headerBytes, header)) continue;
            // The header plus flag, opcode and length bytes take 7 bytes; with no more than that,
            // the frame is cached as incomplete.
            if (remainLen <= header.length + 4) {
                cacheData(mergeData, i, remainLen);
                return -1;
            }
            // 截取数据包头获取参数长度
            byte[] lengthByte = new byte[2];
            // The length sits 2 bytes past the header, after the flag and opcode bytes.
            System.arraycopy(mergeData, header.length + i + 2, lengthByte, 0, 2);
            int length = CHexConver.bytesToInt(lengthByte[0], lengthByte[1]);
            // 超过最大的负载值
            if (length > mtu - 8) {
                JL_Log.w(TAG, "findPacketData", CommonUtil.formatString("data length[%d] over mtu[%d], cast away", length, mtu));
            } else {
                // The end byte sits at header start + 7 + length, so with length 2 and a header at
                // index 0 at least 10 bytes are needed; fewer means the frame is still arriving
                // and is cached.
                if (remainLen <= header.length + 4 + length) {
                    cacheData(mergeData, i, remainLen);
                    return -1;
                }
                // 校验包尾
                if (mergeData[header.length + i + 4 + length] == (byte) 0xEF) {
                    return header.length + i;
                }
            }
            // Together with the loop's i++, the search resumes just past the rejected header.
            i = header.length + i - 1;
        }
        return -1;
    }

    public final void cacheData(byte[] data, int offset, int len) {
        // Out-of-range arguments are ignored, so nothing is cached.
        if (data == null || data.length <= 0 || offset < 0 || len <= 0 || (offset + len) > data.length)
            return;
        try {
            cacheStream.write(Arrays.copyOfRange(data, offset, offset + len));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<BasePacket> findPacketData(int mtu, byte[] data) {
        // A zero MTU or empty input returns null rather than an empty list and leaves the cache
        // untouched.
        if (mtu == 0 || data == null || data.length == 0) {
            return null;
        }
        ArrayList<BasePacket> list = new ArrayList<>();
        byte[] mergeData = mergeWithCache(data);
        for (int i = 0, totalLen = mergeData.length; i < totalLen; ) {
            int start = findPacketStart(mergeData, i, mtu);
            // findPacketStart returns either -1 or at least 3, so only the no-frame case lands
            // here; bytes containing no header are discarded rather than cached.
            if (start < header.length) { //找不到数据包开始的位置
                JL_Log.i(TAG, "findPacketData", "No header data found");
                return list;
            }
            int length = CHexConver.bytesToInt(mergeData, start + 2, 2);
            // The packet bytes run from the flag byte through the parameters, without the header
            // or end byte.
            byte[] packetData = new byte[length + 4];
            System.arraycopy(mergeData, start, packetData, 0, packetData.length);
            BasePacket packet = parsePacket(packetData);
            if (packet != null) {
                list.add(packet);
            }
            // Skips the four fixed bytes, the parameters and the end byte.
            i = start + 4 + length + 1; //继续查找下一个数据包开始的位置
        }
        return list;
    }


    public final BasePacket parsePacket(byte[] packetData) {
        if (packetData == null || packetData.length < 4) {
            return null;
        }
        //判断应答还是获取命令
        byte temp = packetData[0];
        byte[] bs = CHexConver.getBooleanArrayBig(temp);
        int opCode = CHexConver.byteToInt(packetData[1]);
        int len = CHexConver.bytesToInt(packetData, 2, 2);
        BasePacket packet = new BasePacket();
        // Type and the reply flag come from entries 7 and 6 of the bit array that CHexConver
        // builds from the flag byte.
        int type = CHexConver.byteToInt(bs[7]);
        int hasResponse = CHexConver.byteToInt(bs[6]);
        packet.setType(type);
        packet.setHasResponse(hasResponse);
        packet.setOpCode(opCode);
        packet.setParamLen(len);
        if (len > 0) {
            // Responses (type 0) carry a status byte before the sn, and opcode 1 adds an extra
            // opcode byte after it; e.g. a type 0, opcode 1 packet with len 5 reads status, sn and
            // that byte, leaving 2 content bytes.
            int headLen = (type == 0 ? 1 : 0) + 1 + (opCode == 1 ? 1 : 0);
            // A length too short for these fields, or fewer bytes than len, gives null.
            if (len < headLen || packetData.length < 4 + len) {
                return null;
            }
            int i = 4;
            if (type == 0) {
                packet.setStatus(CHexConver.byteToInt(packetData[i]));
                i++;
            }
            packet.setOpCodeSn(CHexConver.byteToInt(packetData[i++]));
            if (opCode == 1) {
                packet.setXmOpCode(CHexConver.byteToInt(packetData[i++]));
            }
            int contentLen = len - (i - 4);
            byte[] content = new byte[contentLen];
            System.arraycopy(packetData, i, content, 0, content.length);
            packet.setParamData(content);
            return packet;
        } else {
            // With len 0, the packet has no status, sn or parameter data set.
            return packet;
        }
    }

    public void release() {
        // Drops any cached partial frame so it is not joined to the next data passed in.
        cacheStream.reset();
    }
}

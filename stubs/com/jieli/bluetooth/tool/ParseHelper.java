// Stands in for com.jieli.bluetooth.tool.ParseHelper of the vendor Bluetooth SDK (not served): turns a received packet into a command; a reply is matched to the command that was sent.
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;

public class ParseHelper {
    public static CommandBase convert2Command(BluetoothDevice device, BasePacket packet) {
        if (packet == null) return null;
        CommandBase command = CommandHelper.getInstance().getCommandBase(device, packet.getOpCode(), packet.getOpCodeSn());
        if (command == null) {
            command = new CommandBase(packet.getOpCode(), "Command_" + packet.getOpCode());
            command.setOpCodeSn(packet.getOpCodeSn());
        }
        command.setStatus(packet.getStatus());
        command.setType(packet.getType());
        return command;
    }
}

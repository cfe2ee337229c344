/*
 * Parses a raw MP3 track-list payload and passes the item to the model's track TLV handler. The
 * item is tagged as the built-in list for kind 0 and as the TF card list for any other kind.
 */
package app.device;

import com.galvozo.devicemanager.cmd.payloadhandler.Mp3SongListPayloadHandler;
import com.galvozo.devicemanager.models.Mp3SongListItem;
import com.selviro.lib.util.LogUtil;

import java.util.function.Consumer;

/**
 * Parses Mp3 track list payloads and updates the model.
 */
public final class Mp3TrackListConsumer implements Consumer<byte[]> {

    public final int kind;

    public final DeviceModelImpl model;

    public Mp3TrackListConsumer(DeviceModelImpl model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public void accept(byte[] value) {
        switch (kind) {
            case 0:
            {
                // Any exception from parsing or handling is logged with its message and not
                // rethrown; a null parse result is dropped without logging.
                try {
                    Mp3SongListItem parsed = new Mp3SongListPayloadHandler(value).call();
                    if (parsed != null) {
                        // built-in storage track list
                        model.handleMp3SongTlv((byte) -78, parsed);
                    }
                } catch (Exception e) {
                    LogUtil.info("DeviceModelImpl", "receiveMp3BuiltinTrackTlv error " + e.getMessage());
                }
            }
            break;
            // Same steps as kind 0, differing only in the list tag and the log text.
            default:
            {
                try {
                    Mp3SongListItem parsed = new Mp3SongListPayloadHandler(value).call();
                    if (parsed != null) {
                        // TF card track list
                        model.handleMp3SongTlv((byte) -77, parsed);
                    }
                } catch (Exception e) {
                    LogUtil.info("DeviceModelImpl", "receiveMp3TfTrackTlv error " + e.getMessage());
                }
            }
            break;
        }
    }
}

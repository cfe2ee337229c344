package task;

import app.device.DeviceModelImpl;

/**
 * A posted step that carries an index. Kind 6: DeviceModelImpl's song-list walk asks the device
 * for the track at that index, in the list being fetched (the model's bulkFetchType), and
 * remembers it as the last index asked for.
 */
public final class IndexedTask implements Runnable {
    public final int index;
    public final int kind;
    public final Object owner;

    public IndexedTask(int index, int kind, Object owner) {
        this.index = index;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 6: {
                DeviceModelImpl model = (DeviceModelImpl) this.owner;
                // Set before the request is sent, so a reply handled meanwhile already sees this
                // index.
                model.lastIndex = this.index;
                model.commManager.sendRequest(DeviceModelImpl.buildTrackInfoRequest(model.bulkFetchType, this.index));
                break;
            }
            default:
                // Any other kind is a caller error and throws.
                throw new IllegalArgumentException("IndexedTask kind " + this.kind);
        }
    }
}

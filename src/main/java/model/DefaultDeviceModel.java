package model;

/**
 * A plain product driven over the SPP link of DeviceManager: one unit, one battery, one custom EQ,
 * none of the extended sections (touch switch, game mode, EQ mode).
 */
public class DefaultDeviceModel extends DeviceModel {

    public DefaultDeviceModel(int productId, String productName) {
        super(productId, productName, CONNECT_SPP, ConnectionType.SINGLE, DeviceType.STANDARD);
    }

    @Override
    public boolean hasKeySettings() {
        return true;
    }

    @Override
    public boolean isPromptToneSupported() {
        return false;
    }

    @Override
    public boolean hasAudioDecoding() {
        return true;
    }

    @Override
    public boolean hasMultipleCustomEq() {
        return false;
    }

    @Override
    public boolean supportsEqInfo() {
        return false;
    }

    @Override
    public boolean hasExtraButton() {
        return false;
    }
}

package model;

/**
 * A true-wireless product connected over RCSP: left and right buds with their own batteries, and
 * the extended sections (touch switch, soundproofing, game mode, EQ mode, two custom EQs).
 */
public class ExtendedDeviceModel extends DeviceModel {

    public ExtendedDeviceModel(int productId, String productName) {
        // Always RCSP (connect type 1), a left and right pair (DOUBLE) and the STANDARD look,
        // whatever the id.
        super(productId, productName, CONNECT_RCSP, ConnectionType.DOUBLE, DeviceType.STANDARD);
    }

    @Override
    public boolean hasKeySettings() {
        return true;
    }

    @Override
    public boolean isPromptToneSupported() {
        return true;
    }

    @Override
    public boolean hasAudioDecoding() {
        // The only feature flag this kind turns off.
        return false;
    }

    @Override
    public boolean hasMultipleCustomEq() {
        return true;
    }

    @Override
    public boolean supportsEqInfo() {
        return true;
    }

    @Override
    public boolean hasExtraButton() {
        return true;
    }
}

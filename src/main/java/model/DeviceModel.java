package model;

import com.velbevan.audio.R;

import device.headset.ClickFunction;
import device.headset.ClickType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A product the app knows: its product id (the pid in its advertisement and in the stored
 * DeviceInfo), name, pictures, how it connects (connect type 1 is RCSP, 2 the SPP link of
 * DeviceManager) and whether it is one unit or a left and right pair, and the features its
 * screens offer. An unknown product id gives null, and callers then skip the device.
 */
public abstract class DeviceModel {
    /** Connect type of RCSP devices, connected through RCSPController. */
    public static final int CONNECT_RCSP = 1;
    /** Connect type of devices driven by DeviceManager over an SPP link. */
    public static final int CONNECT_SPP = 2;

    /**
     * Fixed at class load and unmodifiable; fromProductId returns the first entry with a matching
     * id, so ids must stay unique.
     */
    private static final List<DeviceModel> PRODUCTS = Collections.unmodifiableList(Arrays.asList(
            new DefaultDeviceModel(2, "A01"),
            new ExtendedDeviceModel(0xF003, "E13"),
            new DefaultDeviceModel(0xF005, "F005")));

    private final int productId;
    private final String productName;
    private final int connectType;
    private final ConnectionType connectionType;
    private final DeviceType type;

    /**
     * All fields are final; each subclass fixes the connect type, pairing and look through this
     * constructor.
     */
    protected DeviceModel(int productId, String productName, int connectType, ConnectionType connectionType,
                          DeviceType type) {
        this.productId = productId;
        this.productName = productName;
        this.connectType = connectType;
        this.connectionType = connectionType;
        this.type = type;
    }

    /**
     * Linear scan over PRODUCTS; an unknown id gives null, which every caller must check.
     */
    public static DeviceModel fromProductId(int productId) {
        for (DeviceModel model : PRODUCTS) {
            if (model.productId == productId) {
                return model;
            }
        }
        return null;
    }

    /** The pid of an advertisement is the product id. */
    public static DeviceModel fromPid(int pid) {
        return fromProductId(pid);
    }

    /**
     * Same lookup as fromProductId and fromPid; code is the product id.
     */
    public static DeviceModel forCode(int code) {
        return fromProductId(code);
    }

    /**
     * The shared unmodifiable list; add or remove on it throws UnsupportedOperationException.
     */
    public static List<DeviceModel> all() {
        return PRODUCTS;
    }

    /** The key gestures the key setting screen lists, the same for every product. */
    public static List<ClickType> uiActionList() {
        // A new mutable list on each call, so a caller may edit it without changing what others
        // get.
        return new ArrayList<>(Arrays.asList(ClickType.CLICK, ClickType.DOUBLE_CLICK, ClickType.TRIPLE_HIT,
                ClickType.LONG_PRESS));
    }

    public static List<ClickType> getAvailableActions() {
        return uiActionList();
    }

    /** The functions a key can be given on this product. */
    public List<ClickFunction> uiFunctionList() {
        // Also a fresh mutable list per call; ExtendedDeviceModel keeps these seven functions.
        return new ArrayList<>(Arrays.asList(ClickFunction.NONE, ClickFunction.PREVIOUS_SONG,
                ClickFunction.NEXT_SONG, ClickFunction.PLAY_OR_PAUSE, ClickFunction.INCREASE_VOLUME,
                ClickFunction.DECREASE_VOLUME, ClickFunction.VOICE_ASSISTANT));
    }

    public List<ClickFunction> getAvailableFunctions() {
        return uiFunctionList();
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * getName, getDisplayName, getDefaultName and getDeviceName all answer productName.
     */
    public String getName() {
        return productName;
    }

    public String getDisplayName() {
        return productName;
    }

    /** The name a device of this product gets when it reports none. */
    public String getDefaultName() {
        return productName;
    }

    public String getDeviceName() {
        return productName;
    }

    /**
     * Same picture for every product; getImageRes and getFirstImage delegate here, so overriding
     * this changes all three.
     */
    public int getImageResId() {
        return R.drawable.img_product_earphone;
    }

    public int getImageRes() {
        return getImageResId();
    }

    public int getFirstImage() {
        return getImageResId();
    }

    public int getIconResId() {
        return R.drawable.ic_product_earphone;
    }

    public int getLeftImageResId() {
        return R.drawable.img_product_earbud_left;
    }

    public int getRightImageResId() {
        return R.drawable.img_product_earbud_right;
    }

    /** 1: RCSP, 2: SPP through DeviceManager. */
    public int getConnectType() {
        return connectType;
    }

    /**
     * Same value as getConnectType.
     */
    public int getMode() {
        return connectType;
    }

    /** SINGLE: one unit with one battery; DOUBLE: left and right buds. */
    public ConnectionType getConnectionType() {
        return connectionType;
    }

    /**
     * Same value as getConnectionType.
     */
    public ConnectionType getBatteryType() {
        return connectionType;
    }

    public boolean isSingle() {
        return connectionType == ConnectionType.SINGLE;
    }

    /**
     * Not the negation of isSingle: both are false when connectionType is null.
     */
    public boolean isDualCapable() {
        return connectionType == ConnectionType.DOUBLE;
    }

    public DeviceType getType() {
        return type;
    }

    /**
     * getDeviceType and getThemeType both answer type.
     */
    public DeviceType getDeviceType() {
        return type;
    }

    public DeviceType getThemeType() {
        return type;
    }

    /** Only products with an entry here are listed when found in a scan. */
    public boolean isSupported() {
        return true;
    }

    /** Whether the device screen hides the low-latency game switch; both product kinds have it. */
    public boolean hidesGameMode() {
        return false;
    }

    public abstract boolean hasKeySettings();

    public abstract boolean isPromptToneSupported();

    public abstract boolean hasAudioDecoding();

    public abstract boolean hasMultipleCustomEq();

    /** Whether EQ is set through the device's own EQ info (RCSP) rather than a custom command. */
    public abstract boolean supportsEqInfo();

    public abstract boolean hasExtraButton();

    @Override
    public String toString() {
        // Example: the E13 entry prints DeviceModel{E13, pid=61443, connectType=1}, with the pid
        // in decimal (0xF003).
        return "DeviceModel{" + productName + ", pid=" + productId + ", connectType=" + connectType + "}";
    }
}

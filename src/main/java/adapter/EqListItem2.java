package adapter;

/**
 * One row of the EQ choice grids (EqSettingActivity, EqUsbSettingActivity) shown by
 * SelectionAdapter in mode 0: background image, name and icon.
 */
public final class EqListItem2 {

    /**
     * A drawable resource id.
     */
    public final int backgroundRes;

    public final String name;

    public final int iconRes;

    /**
     * All values are fixed at construction.
     */
    public EqListItem2(int backgroundRes, String name, int iconRes) {
        this.backgroundRes = backgroundRes;
        this.name = name;
        this.iconRes = iconRes;
    }
}

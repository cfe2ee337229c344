package util;

/**
 * Maps the USB EQ band editor's edit type (1 frequency, 2 Q, 3 gain, as EqUsbSliderClickListener
 * sets it; 0 none) to its position in that order, the way an enum switch map would.
 */
public final class EnumUtil {

    private EnumUtil() {
    }

    /** 0 for frequency, 1 for Q, 2 for gain; -1 for no or an unknown edit type. */
    public static int ordinal(int editType) {
        // For example, gain (3) maps to 2.
        switch (editType) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                return -1;
        }
    }
}

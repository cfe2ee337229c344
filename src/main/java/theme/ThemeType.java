package theme;

import com.velbevan.audio.R;

/**
 * The brands listed in the brand grid (MultiTypeAdapter) and looked up by the "brand_id" extra of
 * DeviceScanActivity: each has a code (compared when the list is diffed), an id (the brand_id)
 * and the image shown in its cell.
 */
public enum ThemeType {
    /**
     * code and id are equal here but kept as separate fields: the diff compares code, and the
     * brand_id extra matches id.
     */
    ACOME(1, 1, R.drawable.img_product_earphone),
    GAMEN(2, 2, R.drawable.img_product_earphone);

    private final int code;
    private final int id;
    private final int imageRes;

    ThemeType(int code, int id, int imageRes) {
        this.code = code;
        this.id = id;
        this.imageRes = imageRes;
    }

    public int getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public int getImageRes() {
        return imageRes;
    }
}

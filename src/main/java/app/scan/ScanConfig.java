package app.scan;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;

/**
 * Decoding of a still picture on the QR code scan screen (a photo picked from the gallery): the
 * hints (QR codes only, UTF-8 text, try harder since there is only the one picture) and one decode
 * pass over a luminance source.
 */
public final class ScanConfig {

    /**
     * One static map shared by every decode; the caller hands it to the reader.
     */
    public static final EnumMap<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    static {
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    private ScanConfig() {
    }

    /**
     * Decodes source with the reader's current hints; null when no code is found in it. The
     * caller resets the reader.
     */
    public static Result decode(MultiFormatReader reader, LuminanceSource source) {
        try {
            // decodeWithState keeps the hints already set on the reader, unlike decode(image),
            // which resets them.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // Not found, checksum and format failures are all ReaderExceptions, so every one of
            // them gives null.
            return null;
        }
    }
}

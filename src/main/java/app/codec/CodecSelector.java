package app.codec;

import java.util.regex.Pattern;

/**
 * Codec-selection constants: CODEC_PATTERN reads the number of a codec-string profile or level
 * part, with at most one leading non-digit (e.g. "L120" or "64").
 */
public final class CodecSelector {
    /**
     * Group 1 holds the digits: "L120" gives 120, while "AB12" does not match.
     */
    public static final Pattern CODEC_PATTERN = Pattern.compile("^\\D?(\\d+)$");

    private CodecSelector() {
    }
}

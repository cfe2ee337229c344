package app.anim;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Reads one animation value from JSON, multiplying lengths by scale.
 */
public interface JsonValueParser {
    /**
     * scale is the factor lengths are multiplied by; 1 reads them unchanged.
     */
    Object parse(JsonReader reader, float scale) throws IOException;
}

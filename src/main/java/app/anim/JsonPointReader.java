/*
 * Turns one JSON point into a scaled PointF: readPoint picks the layout from the next token, and
 * readFloat reads each object coordinate, which may be a number or an array whose first element is
 * taken. A bare-number point leaves the enclosing array open for the caller to close.
 */
package app.anim;

import android.graphics.PointF;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

/**
 * Reads a point written as bare numbers, as an array [x, y, ...] or as an object {"x": .., "y": ..},
 * both coordinates multiplied by scale.
 */
public final class JsonPointReader {

    /**
     * Static methods only, so no instance is made.
     */
    private JsonPointReader() {
    }

    public static PointF readPoint(JsonReader reader, float scale) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            // Bare numbers mean the caller already opened the array: x and y are read and the rest
            // up to its end skipped, but endArray is left to the caller.
            case NUMBER: {
                float x = (float) reader.nextDouble();
                float y = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                return new PointF(x * scale, y * scale);
            }
            // For example [10, 20, 5] with scale 0.5 gives (5, 10).
            case BEGIN_ARRAY: {
                reader.beginArray();
                float x = (float) reader.nextDouble();
                float y = (float) reader.nextDouble();
                // A third coordinate (z) and anything after it is skipped.
                while (reader.peek() != JsonToken.END_ARRAY) {
                    reader.skipValue();
                }
                reader.endArray();
                return new PointF(x * scale, y * scale);
            }
            case BEGIN_OBJECT: {
                // A missing key leaves its coordinate 0, so {"y": [8]} with scale 2 gives (0, 16).
                float x = 0f;
                float y = 0f;
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if ("x".equals(name)) {
                        x = readFloat(reader);
                    } else if ("y".equals(name)) {
                        y = readFloat(reader);
                    } else {
                        // Keys other than x and y are skipped whole, nested values included.
                        reader.skipValue();
                    }
                }
                reader.endObject();
                return new PointF(x * scale, y * scale);
            }
            // Any other token, such as a string or null, fails here instead of yielding a point.
            default:
                throw new IllegalArgumentException("Unknown point starts with " + token);
        }
    }

    /** A number, or the first number of an array such as [12]. */
    private static float readFloat(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case NUMBER:
                return (float) reader.nextDouble();
            case BEGIN_ARRAY: {
                reader.beginArray();
                float value = (float) reader.nextDouble();
                // Extra elements such as the 3 in [12, 3] are skipped so endArray finds the
                // closing bracket.
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return value;
            }
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }
}

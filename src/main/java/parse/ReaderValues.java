package parse;

import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

/**
 * Reads plain values from a JSON reader.
 */
public final class ReaderValues {

    private ReaderValues() {
    }

    /**
     * Reads a number; a number given as an array yields its first element, the rest is skipped.
     */
    public static float readNumber(JsonReader reader) throws IOException {
        JsonReader.Token token = reader.peek();
        switch (token) {
            case NUMBER:
                // Narrowed to float, so doubles beyond float precision lose digits.
                return (float) reader.nextDouble();
            // An array such as [3, 7] yields 3. The remaining elements are skipped so the reader
            // ends past the array. An empty array throws from nextDouble.
            case BEGIN_ARRAY:
                reader.beginArray();
                float value = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return value;
            // Strings, booleans, nulls and objects are rejected.
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }
}

package parse;

import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

/**
 * Reads one value from a JSON reader and scales it by the given factor.
 */
public interface ScaledParser {

    /**
     * Reader errors propagate as IOException; the result is an Object, which callers cast.
     */
    Object l(JsonReader reader, float scale) throws IOException;
}

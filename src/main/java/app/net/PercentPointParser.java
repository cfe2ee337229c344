/*
 * Reads a two-number point given in percent and scales it into a ScaleValue; as a Retrofit
 * converter it closes the response body and yields null.
 */
package app.net;

import app.anim.JsonValueParser;
import app.anim.value.ScaleValue;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class PercentPointParser implements Converter, JsonValueParser {

    public static final PercentPointParser PERCENT_PARSER = new PercentPointParser();
    public static final PercentPointParser PERCENT_PARSER_ALT = new PercentPointParser();

    public PercentPointParser() {
    }

    @Override
    public Object parse(JsonReader jsonReader, float scale) throws IOException {
        JsonToken token = jsonReader.peek();
        // The pair may be wrapped in its own array or read directly from the current container.
        boolean isArray = token == JsonToken.BEGIN_ARRAY;
        if (isArray) {
            jsonReader.beginArray();
        }
        float x = (float) jsonReader.nextDouble();
        float y = (float) jsonReader.nextDouble();
        // Values after the first two are skipped so the reader ends at the container's end.
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        if (isArray) {
            jsonReader.endArray();
        }
        // Each coordinate is divided by 100, then scaled: [50, 25] with scale 2 gives (1.0, 0.5).
        return new ScaleValue((x / 100f) * scale, (y / 100f) * scale);
    }

    @Override
    public Object convert(Object obj) {
        ((ResponseBody) obj).close();
        return null;
    }

}

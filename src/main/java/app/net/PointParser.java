/*
 * Turns a JSON point, given as an array, an object or two bare numbers, into a scaled PointF; as a
 * Retrofit converter it closes the body and returns Unit.
 */
package app.net;

import android.graphics.PointF;

import app.anim.JsonPointReader;
import app.anim.JsonValueParser;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import kotlin.Unit;
import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class PointParser implements Converter, JsonValueParser {

    public static final PointParser POINT_PARSER = new PointParser();
    public static final PointParser POINT_PARSER_ALT = new PointParser();

    public PointParser() {
    }

    @Override
    public Object parse(JsonReader jsonReader, float scale) throws IOException {
        PointF point;
        JsonToken token = jsonReader.peek();
        switch (token) {
            // Arrays and objects are both handled by the shared point reader.
            case BEGIN_ARRAY:
                point = JsonPointReader.readPoint(jsonReader, scale);
                break;
            case BEGIN_OBJECT:
                point = JsonPointReader.readPoint(jsonReader, scale);
                break;
            // Bare numbers are read from the enclosing container: 3 and 4 with scale 2 give (6,
            // 8), and any further values there are skipped.
            case NUMBER:
                float x = (float) jsonReader.nextDouble() * scale;
                float y = (float) jsonReader.nextDouble() * scale;
                while (jsonReader.hasNext()) {
                    jsonReader.skipValue();
                }
                point = new PointF(x, y);
                break;
            default:
                // Any other token, such as a string or null, is rejected with its token name in
                // the message.
                throw new IllegalArgumentException("Cannot convert json to point. Next token is ".concat(token.toString()));
        }
        return point;
    }

    @Override
    public Object convert(Object obj) {
        ((ResponseBody) obj).close();
        // The body is closed without being read, so the response content is discarded.
        return Unit.INSTANCE;
    }

}

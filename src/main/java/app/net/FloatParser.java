/*
 * Provides two shared instances that each do two jobs: as a JSON value parser they hand parsing to
 * JsonPointReader.readPoint with the given scale, and as a Retrofit converter they return the
 * response body unchanged.
 */
package app.net;

import app.anim.JsonPointReader;
import app.anim.JsonValueParser;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class FloatParser implements Converter, JsonValueParser {

    public static final FloatParser FLOAT_PARSER = new FloatParser();
    public static final FloatParser FLOAT_PARSER_ALT = new FloatParser();

    public FloatParser() {
    }

    @Override
    public Object parse(JsonReader jsonReader, float scale) throws IOException {
        return JsonPointReader.readPoint(jsonReader, scale);
    }

    @Override
    public Object convert(Object obj) {
        return ((ResponseBody) obj);
    }

}

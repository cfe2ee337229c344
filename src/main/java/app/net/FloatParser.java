package app.net;

import app.anim.JsonPointReader;
import app.anim.JsonValueParser;
import app.anim.reader.TokenReader;
import app.anim.reader.TokenReaderException;
import app.http.ResponseContent;

/**
 * Parses a value by reading a point scaled by the given factor.
 */
public final class FloatParser implements ValueConverter, JsonValueParser {

    public static final FloatParser FLOAT_PARSER = new FloatParser();
    public static final FloatParser FLOAT_PARSER_ALT = new FloatParser();

    public FloatParser() {
    }

    @Override
    public Object parse(TokenReader jsonReader, float scale) throws TokenReaderException {
        return JsonPointReader.readPoint(jsonReader, scale);
    }

    @Override
    public Object convert(Object obj) {
        // Returns the response content unchanged and leaves it open; the caller owns and closes
        // it.
        return ((ResponseContent) obj);
    }

}

package app.net;

import app.anim.JsonValueParser;
import app.anim.reader.TokenReader;
import app.anim.reader.TokenReaderException;
import app.anim.value.ScaleValue;
import app.http.ResponseContent;

/**
 * Reads a percentage pair and turns it into scale factors, for example 50 and 200 with scale 1
 * give 0.5 and 2.
 */
public final class PercentPointParser implements ValueConverter, JsonValueParser {

    public static final PercentPointParser PERCENT_PARSER = new PercentPointParser();
    public static final PercentPointParser PERCENT_PARSER_ALT = new PercentPointParser();

    public PercentPointParser() {
    }

    @Override
    public Object parse(TokenReader jsonReader, float scale) throws TokenReaderException {
        int token = jsonReader.peekToken();
        // Without an array wrapper the two numbers are read straight from the current position.
        boolean isArray = token == 1;
        if (isArray) {
            jsonReader.beginArray();
        }
        float x = (float) jsonReader.nextDouble();
        float y = (float) jsonReader.nextDouble();
        // Extra entries are skipped so the end of the array can be consumed.
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        if (isArray) {
            jsonReader.endArray();
        }
        return new ScaleValue((x / 100f) * scale, (y / 100f) * scale);
    }

    @Override
    public Object convert(Object obj) {
        ((ResponseContent) obj).close();
        return null;
    }

}

package app.net;

import android.graphics.PointF;

import app.anim.JsonPointReader;
import app.anim.JsonValueParser;
import app.anim.reader.TokenReader;
import app.anim.reader.TokenReaderException;
import app.common.EmptyResult;
import app.curve.CurveInterpolator;
import app.http.ResponseContent;

/**
 * Reads a point from either array or object form, or from bare numbers.
 */
public final class PointParser implements ValueConverter, JsonValueParser {

    public static final PointParser POINT_PARSER = new PointParser();
    public static final PointParser POINT_PARSER_ALT = new PointParser();

    public PointParser() {
    }

    @Override
    public Object parse(TokenReader jsonReader, float scale) throws TokenReaderException {
        PointF point;
        int token = jsonReader.peekToken();
        switch (token) {
            // Tokens 1 and 3 are both handled by the shared point reader.
            case 1:
                point = JsonPointReader.readPoint(jsonReader, scale);
                break;
            case 3:
                point = JsonPointReader.readPoint(jsonReader, scale);
                break;
            case 7:
                // Both coordinates are multiplied by the scale; for example 2 and 3 with scale 1.5
                // give (3, 4.5).
                float x = (float) jsonReader.nextDouble() * scale;
                float y = (float) jsonReader.nextDouble() * scale;
                // Values after the first two are skipped so the reader ends at the closing token.
                while (jsonReader.hasNext()) {
                    jsonReader.skipValue();
                }
                point = new PointF(x, y);
                break;
            default:
                throw new IllegalArgumentException("Cannot convert json to point. Next token is ".concat(CurveInterpolator.tokenName(token)));
        }
        return point;
    }

    @Override
    public Object convert(Object obj) {
        ((ResponseContent) obj).close();
        return EmptyResult.INSTANCE;
    }

}

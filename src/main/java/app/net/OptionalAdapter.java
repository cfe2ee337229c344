/*
 * Retrofit converter factory that handles only Optional response types: it finds the converter for
 * the wrapped type through the Retrofit instance and wraps it in a MultiCallbackAdapter.
 */
package app.net;

import com.selviro.velbevan.ui.MultiCallbackAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.ResponseBody;

public final class OptionalAdapter extends Converter.Factory {

    public static final OptionalAdapter INSTANCE = new OptionalAdapter();

    public OptionalAdapter() {
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try its next factory for every non-Optional type.
        if (getRawType(type) != Optional.class) return null;
        // A raw Optional with no type argument fails this cast.
        Type valueType = getParameterUpperBound(0, (ParameterizedType) type);
        Converter<ResponseBody, Object> valueConverter = retrofit.responseBodyConverter(valueType, annotations);
        return new MultiCallbackAdapter(10, valueConverter);
    }

}

package app.net;

import com.selviro.velbevan.ui.MultiCallbackAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import app.core2.RestClient;

import app.reflect.ViewFinder;

/**
 * Builds a converter only for Optional<T>, reusing the converter the client finds for T.
 */
public final class OptionalAdapter extends ConverterProvider {

    public static final OptionalAdapter INSTANCE = new OptionalAdapter();

    public OptionalAdapter() {
    }

    @Override
    public final ValueConverter createConverter(
            Type type, Annotation[] annotations, RestClient retrofit) {
        // Returning null tells the client to try the next provider.
        if (ViewFinder.rawTypeOf(type) != Optional.class) return null;
        // Assumes a parameterized Optional; a raw Optional fails this cast.
        Type valueType = ViewFinder.typeArgument(0, (ParameterizedType) type);
        ValueConverter valueConverter = retrofit.findConverter(valueType, annotations);
        return new MultiCallbackAdapter(10, valueConverter);
    }

}

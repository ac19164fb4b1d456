/*
 * Lets Retrofit return java.util.Optional bodies. For any other raw type the factory returns null,
 * so Retrofit moves on to later factories. For Optional<T> it wraps T's converter, and a null
 * conversion becomes an empty Optional.
 */
package unnamed;

import java.util.Optional;
import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public final class OptionalConverterFactory extends Converter.Factory {

    OptionalConverterFactory() {}

    @Override
    public Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (Converter.Factory.getRawType(type) != Optional.class) {
            return null;
        }

        // The type must be parameterized; a raw Optional fails this cast with ClassCastException.
        final Type innerType = Converter.Factory.getParameterUpperBound(0, (ParameterizedType) type);
        final Converter delegate = retrofit.responseBodyConverter(innerType, annotations);

        return new OptionalBodyConverter(delegate);
    }

    static final class OptionalBodyConverter implements Converter {
        private final Converter delegate;

        OptionalBodyConverter(Converter delegate) {
            this.delegate = delegate;
        }

        public Optional convertBody(ResponseBody value) throws IOException {
            // ofNullable maps a null result from the wrapped converter to Optional.empty() instead
            // of throwing.
            return Optional.ofNullable(delegate.convert(value));
        }

        @Override
        public Object convert(Object value) throws IOException {
            return convertBody((ResponseBody) value);
        }
    }
}

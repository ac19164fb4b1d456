package unnamed;

import j$.util.Optional;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public final class OptionalConverterFactory extends Dq.a {

    OptionalConverterFactory() {}

    @Override
    public Dq d(Type type, Annotation[] annotations, hz0 retrofit) {
        // Only types whose raw class is Optional are handled; any other type gets null from this
        // factory.
        if (Dq.a.b(type) != Optional.class) {
            return null;
        }

        // Takes the first type argument, e.g. String for Optional<String>, and looks up a
        // converter for it with the same annotations.
        final Type innerType = Dq.a.a(0, (ParameterizedType) type);
        final Dq delegate = retrofit.h(innerType, annotations);

        return new OptionalBodyConverter(delegate);
    }

    static final class OptionalBodyConverter implements Dq {
        private final Dq delegate;

        OptionalBodyConverter(Dq delegate) {
            this.delegate = delegate;
        }

        public Optional convertBody(ResponseBody value) throws IOException {
            // A null from the delegate becomes an empty Optional, never a null result.
            return Optional.ofNullable(delegate.convert(value));
        }

        @Override
        public Object convert(Object value) throws IOException {
            return convertBody((ResponseBody) value);
        }
    }
}

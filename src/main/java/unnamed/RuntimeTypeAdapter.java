package unnamed;

import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Chooses the adapter at write time from the value's actual class when that differs from the
 * declared type; reading always uses the declared adapter.
 */
final class RuntimeTypeAdapter extends ValueAdapter {

  private final SerializerContext gson;
  private final ValueAdapter delegateAdapter;
  private final Type declaredType;

  RuntimeTypeAdapter(SerializerContext context, ValueAdapter delegate, Type type) {
    this.gson = context;
    this.delegateAdapter = delegate;
    this.declaredType = type;
  }

  private static Type getRuntimeType(Type declaredType, Object value) {
    // Only plain classes and type variables are narrowed; parameterized types and null values keep
    // the declared type.
    if (value != null && (declaredType instanceof Class || declaredType instanceof TypeVariable)) {
      return value.getClass();
    } else {
      return declaredType;
    }
  }

  private static boolean isReflectiveAdapter(ValueAdapter adapter) {
    // Unwraps delegating adapters down to the innermost one; an adapter that delegates to itself
    // stops the loop.
    while (adapter instanceof DelegatingAdapter) {
      ValueAdapter delegate = ((DelegatingAdapter) adapter).getDelegate();
      if (delegate == adapter) {
        break;
      }
      adapter = delegate;
    }
    return adapter instanceof ReflectiveAdapterFactory.Adapter;
  }

  @Override public Object read(JsonInput in) throws MalformedJsonException, MalformedURLException, UnknownHostException {
    return delegateAdapter.read(in);
  }

  @Override public void write(JsonOutput out, Object value) throws IOException {
    ValueAdapter chosen = delegateAdapter;

    Type runtimeType = getRuntimeType(declaredType, value);
    // Example: a field declared as Object that holds a String is written with the String adapter.
    if (runtimeType != declaredType) {
      ValueAdapter runtimeTypeAdapter = gson.getAdapter(TypeDescriptor.get(runtimeType));
      // Prefer a non-reflective declared adapter over a reflective runtime one
      if (!(runtimeTypeAdapter instanceof ReflectiveAdapterFactory.Adapter) || isReflectiveAdapter(delegateAdapter)) {
        chosen = runtimeTypeAdapter;
      }
    }

    chosen.write(out, value);
  }
}

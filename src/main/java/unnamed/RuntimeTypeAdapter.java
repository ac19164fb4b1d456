/*
 * Gson type adapter that reads with a fixed delegate but, when writing, may switch to the adapter
 * for the value's actual class. The declared type is compared with the runtime class. The runtime
 * adapter wins unless it is reflective while the declared one is not, so an adapter chosen for the
 * declared type is kept over field-by-field output of a subclass.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

final class RuntimeTypeAdapter extends TypeAdapter {

  private final Gson gson;
  private final TypeAdapter delegateAdapter;
  private final Type declaredType;

  RuntimeTypeAdapter(Gson context, TypeAdapter delegate, Type type) {
    this.gson = context;
    this.delegateAdapter = delegate;
    this.declaredType = type;
  }

  private static Type getRuntimeType(Type declaredType, Object value) {
    // Only plain classes and type variables are refined; parameterized, array and wildcard types,
    // and null values, keep the declared type.
    if (value != null && (declaredType instanceof Class || declaredType instanceof TypeVariable)) {
      return value.getClass();
    } else {
      return declaredType;
    }
  }

  private static boolean isReflectiveAdapter(TypeAdapter adapter) {
    // Walks chained delegating adapters; the self-check stops when an adapter names itself as its
    // delegate.
    while (adapter instanceof SerializationDelegatingTypeAdapter) {
      TypeAdapter delegate = ((SerializationDelegatingTypeAdapter) adapter).getSerializationDelegate();
      if (delegate == adapter) {
        break;
      }
      adapter = delegate;
    }
    return adapter instanceof ReflectiveTypeAdapterFactory.Adapter;
  }

  @Override public Object read(JsonReader in) throws IOException {
    return delegateAdapter.read(in);
  }

  @Override public void write(JsonWriter out, Object value) throws IOException {
    TypeAdapter chosen = delegateAdapter;

    Type runtimeType = getRuntimeType(declaredType, value);
    // Identity comparison: a value whose class is exactly the declared class yields the same Class
    // object and keeps the delegate.
    if (runtimeType != declaredType) {
      TypeAdapter runtimeTypeAdapter = gson.getAdapter(TypeToken.get(runtimeType));
      // Prefer a non-reflective declared adapter over a reflective runtime one
      if (!(runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) || isReflectiveAdapter(delegateAdapter)) {
        chosen = runtimeTypeAdapter;
      }
    }

    chosen.write(out, value);
  }
}

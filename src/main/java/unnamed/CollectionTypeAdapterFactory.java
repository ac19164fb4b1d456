/*
 * Builds JSON adapters for any Collection type by pairing an adapter for its elements with an
 * object factory for the collection itself. create returns null for types that are not
 * collections, which lets the context try other factories. Otherwise it resolves the element type,
 * wraps the element adapter in RuntimeTypeAdapter, and hands both to the nested adapter. Reading
 * fills a new collection with the array's elements in order, and writing emits either an array or
 * null.
 */
package unnamed;

import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Collection;
import com.google.gson.reflect.TypeToken;

public final class CollectionTypeAdapterFactory implements AdapterFactory {
    private final ConstructorProvider constructorProvider;

    public CollectionTypeAdapterFactory(ConstructorProvider constructorProvider) {
        this.constructorProvider = constructorProvider;
    }

    @Override public JsonAdapter create(JsonContext gson,
                                        TypeToken typeToken) {

        Type type = typeToken.getType();

        Class rawType = typeToken.getRawType();
        // A null result means this factory does not handle the type, for example a Map, which is
        // not a Collection.
        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        }

        Type elementType = GsonTypes.getCollectionElementType(type, rawType);
        JsonAdapter elementTypeAdapter =gson.getAdapter( TypeToken.get(elementType));

        RuntimeTypeAdapter runtimeTypeAdapter = new RuntimeTypeAdapter(gson, elementTypeAdapter, elementType);
        ObjectFactory constructor = constructorProvider.get(typeToken,false);


        @SuppressWarnings({"unchecked", "rawtypes"})
        JsonAdapter result = new CollectionTypeAdapter(runtimeTypeAdapter, constructor);
        return result;
    }

    private static final class CollectionTypeAdapter extends JsonAdapter {
        private final JsonAdapter elementAdapter;
        private final ObjectFactory constructor;

        public CollectionTypeAdapter(JsonAdapter elementAdapter,
                                     ObjectFactory constructor){
            this.elementAdapter = elementAdapter;
            this.constructor = constructor;
        }

        @Override
        public void write(JsonStreamWriter writer, Object value) throws IOException {
            writeCollection(writer, (Collection) value);
        }

        @Override
        public Collection read(JsonReader3 reader) throws MalformedJsonException, MalformedURLException, UnknownHostException {
            // A JSON null gives a null collection rather than an empty one, and the null token is
            // consumed so that the reader stays in position for the next value.
            if (reader.peek() == JsonToken2.NULL) {
                reader.nextNull();
                return null;
            }

            // Each read builds a new collection from the factory obtained in create and adds the
            // elements in array order, including nulls if the element adapter returns them.
            Collection collection = (Collection) constructor.construct();
            reader.beginArray();
            while (reader.hasNext()) {
                Object instance = elementAdapter.read(reader);
                collection.add(instance);
            }
            reader.endArray();
            return collection;
        }

        public void writeCollection(JsonStreamWriter writer, Collection collection) throws IOException {
            // A null collection writes a JSON null, mirroring read, so it round-trips as null and
            // not as an empty array.
            if (collection == null) {
                writer.nullValue();
                return;
            }

            writer.beginArray();
            for (Object element : collection) {
                elementAdapter.write(writer, element);
            }
            writer.endArray();
        }
    }
}

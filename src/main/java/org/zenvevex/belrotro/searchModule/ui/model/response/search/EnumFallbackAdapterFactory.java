/*
 * Builds Gson adapters for enum types that have a constant whose name() is "UNKNOWN", and maps
 * each constant to its SerializedName value or, without one, its name. create gets the
 * constant-to-string map from enumNameMap, finds the fallback constant in it, then builds the
 * inverse map for reading. The returned adapter writes through the forward map and reads through
 * the inverse one, using the fallback for any string that no constant owns. Types that are not
 * enums, or that lack that constant, get null, so Gson keeps looking at other factories.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response.search;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Creates type adapters for enums that declare a constant named "UNKNOWN". Constants are written and read
 * by the value of their {@link SerializedName} annotation, or by their name if they have none.
 *
 * If a read value matches no constant, the deserializer falls back to the enum constant that
 * is named "UNKNOWN".
 **/

public final class EnumFallbackAdapterFactory implements TypeAdapterFactory {

    /**
     * Holder object assigned once in the static initializer; it carries no members.
     */
    public static final EnumFallbackAdapterFactory.Companion Companion;

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken)  {

        final Class<? super T> rawType = typeToken.getRawType();

        if (!rawType.isEnum()) {

            return null;
        }

        final Map nameMap = enumNameMap(rawType);

        Object unknownKey = null;
        Iterator iterator = nameMap.keySet().iterator();
        // Walks the constants until one whose name() is "UNKNOWN" turns up; an empty map or no
        // match leaves unknownKey null.
        do {
            if (!iterator.hasNext()) {

                unknownKey = null;
                break;
            }

            unknownKey = iterator.next();

        } while(!Intrinsics.areEqual(((Enum)unknownKey).name(), "UNKNOWN"));

        if (unknownKey == null) {

            return null;
        }

        final Object fallbackKey = unknownKey;


        Iterable kListIterable = (Iterable)nameMap.entrySet();
        final Map fallbackMap;

        // Sized from the entry count but never below 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(kListIterable, 10)), 16);
        fallbackMap = new LinkedHashMap(capacity);


        for (Object element : kListIterable) {
            Map.Entry it = (Map.Entry)element;

            // Swaps each entry so the serialized string becomes the key; if two constants share a
            // string, only one of them survives, because a later put overwrites the earlier one.
            Pair pair = (Pair)TuplesKt.to(it.getValue(), it.getKey());
            fallbackMap.put(pair.getFirst(), pair.getSecond());
        }


        return (new TypeAdapter() {

            @Override
            public Object read(JsonReader in) throws IOException  {

                if (in.peek() == JsonToken.NULL) {

                    in.nextNull();

                    return null;
                }

                // Reads a string token. For example, with constants ACTIVE (annotated "active")
                // and UNKNOWN, "active" gives ACTIVE, while "archived" or "ACTIVE" gives UNKNOWN,
                // since only serialized strings are keys here.
                String key = in.nextString();
                Object value = fallbackMap.get(key);

                if (value == null) {
                    value = fallbackKey;
                }

                return value;
            }

            @Override
            public void write(JsonWriter out, Object value) throws IOException {

                if (value == null) {

                    out.nullValue();

                    return;
                }

                out.value((String)nameMap.get(value));
            }

        }).nullSafe();
    }

    /**
     * Reads every enum-constant field reflectively, taking its static value through get(null), and
     * pairs it with the annotation's value or, when that is absent, the constant's name(). The
     * LinkedHashMap keeps the order in which the fields were returned. Any reflective failure is
     * rethrown unchanged and undeclared.
     */
    public final <T> Map<T,String> enumNameMap(Class<T> enumClass) {
        try {
            Field[] declaredFields = enumClass.getDeclaredFields();

            ArrayList<Field> namedFields = new ArrayList<>();

            for (Field field : declaredFields) {

                if (field.isEnumConstant()) {

                    namedFields.add(field);
                }
            }

            Map destination;

            int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(namedFields, 10)), 16);
            destination = (Map)(new LinkedHashMap(capacity));

            for (Field it : namedFields) {

                // Lifts the access check before the static field is read.
                it.setAccessible(true);

                Object key = it.get(null);

                SerializedName serializedName = it.getAnnotation(SerializedName.class);

                String serializedValue = serializedName != null ? serializedName.value() : null;

                if (serializedValue == null) {
                    serializedValue = ((Enum)key).name();
                }

                Pair pair = (Pair)TuplesKt.to(key, serializedValue);
                destination.put(pair.getFirst(), pair.getSecond());
            }

            return (Map<T, java.lang.String>)destination;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    static {
        Companion = new Companion((DefaultConstructorMarker)null);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion( ) {
        }
    }
}

/*
 * Keeps typed handlers grouped under string keys and finds those that fit a requested input and
 * output type. keyOrder holds each key once, in first-registration order unless reorderKeys
 * rearranges it, and lookups walk keys in that order and each bucket in list order. So earlier
 * keys and earlier entries in a bucket come first in the results. Every public method locks on the
 * registry instance, so a registration and a lookup never interleave.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandlerRegistry {

    /**
     * Sets lookup priority across keys; may also hold keys from reorderKeys that have no bucket
     * yet.
     */
    public final List<String>                         keyOrder    = new ArrayList<>();
    /**
     * One list per key, in the order findHandlers reports matches within that key.
     */
    public final Map<String, List<HandlerEntry<?, ?>>> handlersByKey = new HashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized <T, R> void register(String key, TypeHandler<T, R> handler, Class<T> inType, Class<R> outType) {
        // getOrCreateBucket also records the key in keyOrder on first use; the raw HandlerEntry
        // construction is why the unchecked warning is suppressed.
        getOrCreateBucket(key).add(new HandlerEntry(inType, outType, handler));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<TypeHandler<T, R>> findHandlers(Class<T> inputType, Class<R> outputType) {
        List<TypeHandler<T, R>> matches = new ArrayList<>();
        for (String k : keyOrder) {
            List<HandlerEntry<?, ?>> bucket = handlersByKey.get(k);
            // Reached for keys that reorderKeys added before anything was registered under them.
            if (bucket == null) continue;
            for (HandlerEntry<?, ?> e : bucket) {
                // The cast below is unchecked, but accepts has confirmed both type bounds for this
                // entry.
                if (e.accepts(inputType, outputType)) {
                    matches.add((TypeHandler<T, R>) e.handler);
                }
            }
        }
        return matches;
    }

    public final synchronized List<HandlerEntry<?, ?>> getOrCreateBucket(String key) {
        // Linear scan over keyOrder, so a key is appended only once however often it is
        // registered.
        if (!keyOrder.contains(key)) keyOrder.add(key);
        List<HandlerEntry<?, ?>> bucket = handlersByKey.get(key);
        if (bucket == null) {
            bucket = new ArrayList<>();
            handlersByKey.put(key, bucket);
        }
        return bucket;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<Class<R>> findHandlerTypes(Class<T> inputType, Class<R> outputType) {
        List<Class<R>> types = new ArrayList<>();
        for (String k : keyOrder) {
            List<HandlerEntry<?, ?>> bucket = handlersByKey.get(k);
            if (bucket == null) continue;
            for (HandlerEntry<?, ?> e : bucket) {
                // Only distinct output classes are kept; two entries under different keys that
                // both produce Integer add it once, at its first position.
                if (e.accepts(inputType, outputType) && !types.contains(e.outputType)) {
                    types.add((Class<R>) e.outputType);
                }
            }
        }
        return types;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, R> void registerFirst(String key, TypeHandler<T, R> handler, Class<T> inType, Class<R> outType) {
        // Index 0 puts this handler ahead of earlier ones in the same key, but the key keeps its
        // place in keyOrder.
        getOrCreateBucket(key).add(0, new HandlerEntry(inType, outType, handler));
    }

    /**
     * Preferred keys go first in the given order, then the old keys not named; e.g. [a,b,c] with
     * preferred [c,x] becomes [c,x,a,b], and duplicates in preferred are kept.
     */
    public synchronized void reorderKeys(List<String> preferred) {
        List<String> remaining = new ArrayList<>(keyOrder);
        keyOrder.clear();
        for (String k : preferred) keyOrder.add(k);
        for (String k : remaining) {
            if (!preferred.contains(k)) keyOrder.add(k);
        }
    }

    public static class HandlerEntry<T, R> {
        public final Class<T> inputType;
        public final Class<R> outputType;
        public final TypeHandler<T, R> handler;

        public HandlerEntry(Class<T> inputType, Class<R> outputType, TypeHandler<T, R> handler) {
            this.inputType  = inputType;
            this.outputType = outputType;
            this.handler    = handler;
        }

        public boolean accepts(Class<?> in, Class<?> out) {
            // Contravariant input and covariant output: an entry from Number to Integer accepts a
            // request for (Integer, Number), because Number is assignable from Integer on both
            // sides.
            return inputType.isAssignableFrom(in) && out.isAssignableFrom(outputType);
        }
    }
}

/*
 * Finds the model loaders for a model object. A gwc factory holds registrations keyed by model and
 * data class, and LoaderCache keeps the unmodifiable list that factory builds for each model
 * class. getLoaders looks the list up by the model's runtime class, then keeps only the loaders
 * whose a() accepts the model. register, prepend and replace each clear the whole cache, so the
 * next lookup rebuilds its list from the factory. replace also calls d() on each factory in the
 * list that k returns.
 */
package unnamed;

import java.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelLoaderLookup {
    
    
    public final LoaderCache cache = new LoaderCache();
    public final gwc factory;
    
    public ModelLoaderLookup(wtf<List<Throwable>> pool) {
        this(new gwc(pool));
    }

    public ModelLoaderLookup(gwc factory) {
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public static <A> Class<A> getClassOf(A model) {
        // This is the runtime class, so a subclass instance looks up loaders under the subclass
        // rather than a declared type.
        return (Class<A>) model.getClass();
    }

    public synchronized <Model, Data> void register(Class<Model> modelClass, Class<Data> dataClass, zqc<? extends Model, ? extends Data> factory) {
        
        this.factory.b(modelClass, dataClass, factory);
        cache.clear();
    }

    public synchronized List<Class<?>> getDataClasses(Class<?> modelClass) {
        return factory.g(modelClass);
    }

    public <A> List<yqc<A, ?>> getLoaders(A model) {
        List<yqc<A, ?>> modelLoaders = getCachedLoaders(getClassOf(model));

        
        // An empty list means nothing is registered for the class. A non-empty list in which no
        // loader accepts the model throws further down with the full list attached.
        if (modelLoaders.isEmpty()) {
            throw new i1h.c(model);
        }

        
        // Keep only the loaders that accept this model; the list is allocated on the first match
        int size = modelLoaders.size();
        boolean empty = true;
        List<yqc<A, ?>> filteredLoaders = Collections.emptyList();
        for (int i = 0; i < size; i++) {
            yqc<A, ?> loader = modelLoaders.get(i);
            if (loader.a(model)) {
                if (empty) {
                    // size - i bounds the number of loaders still to check; for example, a first
                    // match at i = 2 of 5 gives capacity 3.
                    filteredLoaders = new ArrayList<>(size - i);
                    empty = false;
                }
                filteredLoaders.add(loader);
            }
        }

        if (filteredLoaders.isEmpty()) {
            
            throw new i1h.c(model, modelLoaders);
        }

        return filteredLoaders;
    }

    
    public final synchronized <A> List<yqc<A, ?>> getCachedLoaders(Class<A> modelClass) {
        // The method is synchronized, so two threads cannot both miss and both put, which would
        // reach the already-cached branch in LoaderCache.put.
        List<yqc<A, ?>> loaders = cache.get(modelClass);
        if (loaders == null) {
            loaders = Collections.unmodifiableList(factory.e(modelClass));
            cache.put(modelClass, loaders);
        }
        return loaders;
    }

    public synchronized <Model, Data> void prepend(Class<Model> modelClass, Class<Data> dataClass, zqc<? extends Model, ? extends Data> factory) {
        this.factory.i(modelClass, dataClass, factory);
        cache.clear();
    }

    public synchronized <Model, Data> void replace(Class<Model> modelClass, Class<Data> dataClass, zqc<? extends Model, ? extends Data> factory) {
        List<zqc<? extends Model, ? extends Data>> old = this.factory.k(modelClass, dataClass, factory);
        // Teardown of the returned factories runs before the cache is cleared, all under this
        // object's lock.
        teardown(old);
        cache.clear();
    }

    public final <Model, Data> void teardown(
            List<zqc<? extends Model, ? extends Data>> factories) {
        for (zqc<? extends Model, ? extends Data> factory : factories) {
            factory.d();
        }
    }

    
    
    public static class LoaderCache {
        public final Map<Class<?>, CachedLoaders<?>> entries = new HashMap<>();

        public void clear() {
            entries.clear();
        }

        @SuppressWarnings("unchecked")
        public <Model> List<yqc<Model, ?>> get(Class<Model> modelClass) {
            CachedLoaders<Model> entry =
                    (CachedLoaders<Model>) entries.get(modelClass);
            return entry != null ? entry.loaders : null;
        }

        public <Model> void put(Class<Model> modelClass, List<yqc<Model, ?>> loaders) {
            CachedLoaders<?> previous = entries.put(modelClass, new CachedLoaders<>(loaders));

            // By this point the new entry has already replaced the old one in the map.
            if (previous != null) {
                w3a.a("Already cached loaders for model: ", modelClass);
            }
        }

        public static class CachedLoaders<Model> {
            public final List<yqc<Model, ?>> loaders;

            public CachedLoaders(List<yqc<Model, ?>> loaders) {
                this.loaders = loaders;
            }
        }


    }

}

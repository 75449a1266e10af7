/*
 * Dagger Factory that returns a new Model on every get call. The factory itself is one shared
 * instance, created when Holder is first loaded.
 */
package unnamed;

import dagger.internal.Factory;

public final class ModelFactory implements Factory<Model> {

    public static ModelFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static Model newModel() {
        return new Model();
    }

    @Override
    public Model get() {
        return newModel();
    }

    public static final class Holder {
        public static final ModelFactory INSTANCE = new ModelFactory();
    }
}

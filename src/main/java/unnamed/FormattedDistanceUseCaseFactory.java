/*
 * A Dagger factory that hands out a new FormattedDistanceUseCase on every get. The factory itself
 * is a singleton, created on first access to InstanceHolder.
 */
package unnamed;

import dagger.internal.Factory;

public final class FormattedDistanceUseCaseFactory implements Factory<FormattedDistanceUseCase> {
    public static FormattedDistanceUseCaseFactory getInstance() {
        return FormattedDistanceUseCaseFactory.InstanceHolder.INSTANCE;
    }

    public static FormattedDistanceUseCase create() {
        return new FormattedDistanceUseCase();
    }

    /**
     * Nothing is cached, so two injections receive two separate use cases.
     */
    @Override public FormattedDistanceUseCase get() {
        return create();
    }

    public static final class InstanceHolder {
        public static final FormattedDistanceUseCaseFactory INSTANCE = new FormattedDistanceUseCaseFactory();
    }
}

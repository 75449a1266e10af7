/*
 * Supplies InjectedService as a Dagger Factory: get and create each return a new instance, built
 * with no dependencies. getInstance returns one shared factory kept in the nested Holder, which is
 * created when Holder is first initialized.
 */
package unnamed;

import dagger.internal.Factory;

public final class InjectedServiceFactory implements Factory<InjectedService> {
        public static final InjectedServiceFactory getInstance() {
                return InjectedServiceFactory.Holder.INSTANCE;
        }

        public static InjectedService create() {
                return new InjectedService();
        }

        @Override
        public InjectedService get() {
                return InjectedServiceFactory.create();
        }

        public static final class Holder {
                public static final InjectedServiceFactory INSTANCE = new InjectedServiceFactory();
        }
}

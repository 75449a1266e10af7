/*
 * Dagger factory for LoginRouter: create hands out one shared provider held in a holder class the
 * JVM loads on first use, while get builds a new LoginRouter on every call.
 */
package unnamed;

import dagger.internal.Factory;

public final class LoginRouterProvider implements Factory<LoginRouter> {

    public static final class InstanceHolder {
        public static final LoginRouterProvider INSTANCE = new LoginRouterProvider();
    }

    public static LoginRouterProvider create() {
        return InstanceHolder.INSTANCE;
    }

    public static LoginRouter proxyProvideLoginRouter() {
        return new LoginRouter();
    }

    @Override
    public LoginRouter get() {
        return proxyProvideLoginRouter();
    }
}

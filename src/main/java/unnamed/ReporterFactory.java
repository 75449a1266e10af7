/*
 * Stateless Dagger factory whose get builds a new Reporter on every call. A single shared factory
 * is created lazily by the SingletonHolder idiom and returned by getInstance.
 */
package unnamed;

import dagger.internal.Factory;

public final class ReporterFactory implements Factory<Reporter> {

    @Override
    public Reporter get() {
        return newInstance();
    }

    public static Reporter newInstance() {
        return new Reporter();
    }

    public static final class SingletonHolder {
        public static final ReporterFactory INSTANCE = new ReporterFactory();
    }

    public static ReporterFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }
}

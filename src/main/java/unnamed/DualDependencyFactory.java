package unnamed;

import javax.inject.Provider;

public final class DualDependencyFactory implements v07<SessionState2> {
    public final Provider<PhotoApi> firstProvider;
    public final Provider<Clock4> secondProvider;

    public DualDependencyFactory(Provider<PhotoApi> provider, Provider<Clock4> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static DualDependencyFactory create(Provider<PhotoApi> provider, Provider<Clock4> provider2) {
        return new DualDependencyFactory(provider, provider2);
    }

    public static SessionState2 newInstance(PhotoApi photoApi, Clock4 clock4) {
        return new SessionState2(photoApi, clock4);
    }

    @Override
    public SessionState2 get() {
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}

/*
 * Holds eleven Provider6 instances fixed at construction and exposes them through
 * PlayerProvider-style getters. Every field is public and final, so callers may read the providers
 * directly as well as through the getters. Ten fields have an overriding getter; stateProvider has
 * none in this class and is reachable only as a field. Each getter hands back the provider object
 * itself, never a value obtained from it, so nothing is produced until a caller asks the provider.
 */
package unnamed;

import retrofit2.Retrofit;

public final class ScreenDependencies implements  PlayerProvider {

    public final Provider6<NetworkMonitor> accountProvider;
    public final Provider6<MediaPlayer> actionProvider;
    public final Provider6<MediaPlayer> detailProvider;
    public final Provider6<MediaPlayer> headerProvider;
    public final Provider6<MediaPlayer> footerProvider;
    /**
     * The only field without a getter here, so code that depends on PlayerProvider alone cannot
     * reach it.
     */
    public final Provider6<MediaPlayer> stateProvider;
    public final Provider6<Retrofit> titleProvider;
    public final Provider6<Retrofit> subtitleProvider;
    public final Provider6<AppConfig> imageProvider;
    public final Provider6<ServiceFactory> linkProvider;
    public final Provider6<Retrofit> groupProvider;

    /**
     * Five parameters share the type Provider6<MediaPlayer> and three share
     * Provider6<Retrofit>, so swapped arguments still compile. Callers must keep this exact
     * order. Each provider is stored as given, without null checks.
     */
    public ScreenDependencies(Provider6<NetworkMonitor> accountProvider, Provider6<MediaPlayer> actionProvider, Provider6<MediaPlayer> detailProvider,
        Provider6<MediaPlayer> headerProvider,
        Provider6<MediaPlayer> footerProvider, Provider6<MediaPlayer> stateProvider, Provider6<Retrofit> titleProvider,
        Provider6<Retrofit> subtitleProvider,
        Provider6<AppConfig> imageProvider, Provider6<ServiceFactory> linkProvider,
        Provider6<Retrofit> groupProvider) {
        this.accountProvider = accountProvider;
        this.actionProvider = actionProvider;
        this.detailProvider = detailProvider;
        this.headerProvider = headerProvider;
        this.footerProvider = footerProvider;
        this.stateProvider = stateProvider;
        this.titleProvider = titleProvider;
        this.subtitleProvider = subtitleProvider;
        this.imageProvider = imageProvider;
        this.linkProvider = linkProvider;
        this.groupProvider = groupProvider;
    }

    /**
     * Returns the stored reference unchanged, so repeated calls give the same provider and a null
     * passed to the constructor comes back as null.
     */
    @Override
    public Provider6<MediaPlayer> getFooterProvider() {
        return this.footerProvider;
    }

    @Override
    public Provider6<Retrofit> getGroupProvider() {
        return this.groupProvider;
    }

    @Override
    public Provider6<ServiceFactory> getLinkProvider() {
        return this.linkProvider;
    }

    @Override
    public Provider6<Retrofit> getSubtitleProvider() {
        return this.subtitleProvider;
    }

    @Override
    public Provider6<AppConfig> getImageProvider() {
        return this.imageProvider;
    }

    @Override
    public Provider6<MediaPlayer> getHeaderProvider() {
        return this.headerProvider;
    }

    @Override
    public Provider6<Retrofit> getTitleProvider() {
        return this.titleProvider;
    }

    @Override
    public Provider6<MediaPlayer> getDetailProvider() {
        return this.detailProvider;
    }

    @Override
    public Provider6<NetworkMonitor> getAccountProvider() {
        return this.accountProvider;
    }

    @Override
    public Provider6<MediaPlayer> getActionProvider() {
        return this.actionProvider;
    }
}

package unnamed;

import javax.inject.Provider;

/**
 * A factory for creating instances of {@link SearchController}.
 */
public final class SearchControllerFactory {

    /**
     * The map controller is not provided here; it is passed to each create call, so every
     * controller can get its own.
     */
    public final Provider<SearchRepository> firstProvider;
    public final Provider<SearchHistoryStore> secondProvider;
    public final Provider<AuthApi2> thirdProvider;

    /**
     * Constructs a {@link SearchControllerFactory} with the given providers.
     *
     * @param firstProvider A provider of {@link SearchRepository}.
     * @param secondProvider A provider of {@link SearchHistoryStore}.
     * @param thirdProvider A provider of {@link AuthApi2}.
     */
    public SearchControllerFactory(Provider<SearchRepository> firstProvider, Provider<SearchHistoryStore> secondProvider, Provider<AuthApi2> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    /**
     * Creates a new {@link SearchController} instance with the given map controller.
     *
     * @param mapController The map controller.
     * @return A new {@link SearchController} instance.
     */
    public SearchController create(MapController2 mapController) {
        // All three providers are queried on every call. Whether the instances are shared depends
        // on those providers.
        return newInstance(mapController, firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }

    /**
     * Creates a new instance of {@link SearchControllerFactory}.
     *
     * @param firstProvider A provider of {@link SearchRepository}.
     * @param secondProvider A provider of {@link SearchHistoryStore}.
     * @param thirdProvider A provider of {@link AuthApi2}.
     * @return A new instance of {@link SearchControllerFactory}.
     */
    public static SearchControllerFactory newInstance(Provider<SearchRepository> firstProvider, Provider<SearchHistoryStore> secondProvider, Provider<AuthApi2> thirdProvider) {
        return new SearchControllerFactory(firstProvider, secondProvider, thirdProvider);
    }

    /**
     * Creates a new instance of {@link SearchController} with the given components.
     *
     * @param mapController The map controller.
     * @param firstInstance The first instance.
     * @param secondInstance The second instance.
     * @param thirdInstance The third instance.
     * @return A new instance of {@link SearchController}.
     */
    public static SearchController newInstance(MapController2 mapController, SearchRepository firstInstance, SearchHistoryStore secondInstance, AuthApi2 thirdInstance) {
        // Argument order must follow SearchController's constructor: map controller, repository,
        // history store, then auth API.
        return new SearchController(mapController, firstInstance, secondInstance, thirdInstance);
    }
}

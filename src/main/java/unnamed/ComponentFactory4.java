/*
 * Builds MapBookmarkComponent objects. The three injected providers are kept, and each get call
 * pulls one value from each provider, in the order styler, store, api, then passes them with the
 * caller's controller to createInstance. The controller comes in per call rather than being
 * injected, and of is a static shortcut for the constructor.
 */
package unnamed;

import javax.inject.Provider;

public final class ComponentFactory4 {
	public final Provider<BookmarkMarkerStyler> firstProvider;
	public final Provider<SearchHistoryStore> secondProvider;
	public final Provider<AuthApi2> thirdProvider;

	public ComponentFactory4(Provider<BookmarkMarkerStyler> firstProvider, Provider<SearchHistoryStore> secondProvider, Provider<AuthApi2> thirdProvider) {
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
		this.thirdProvider = thirdProvider;
	}

	public static ComponentFactory4 of(Provider<BookmarkMarkerStyler> firstProvider, Provider<SearchHistoryStore> secondProvider, Provider<AuthApi2> thirdProvider) {
		return new ComponentFactory4(firstProvider, secondProvider, thirdProvider);
	}

	public static MapBookmarkComponent createInstance(MapController2 controller, BookmarkMarkerStyler styler, SearchHistoryStore store, AuthApi2 api) {
		return new MapBookmarkComponent(controller, styler, store, api);
	}

	/**
	 * Whether styler, store and api are fresh or shared across calls is decided by the providers,
	 * not here.
	 */
	public MapBookmarkComponent get(MapController2 PprovidedController) {
		BookmarkMarkerStyler st = firstProvider.get();
		return createInstance(PprovidedController, st, secondProvider.get(), thirdProvider.get());
	}
}

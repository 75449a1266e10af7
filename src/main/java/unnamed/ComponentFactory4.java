package unnamed;

/**
 * Holds three providers and builds a MapBookmarkComponent with a controller supplied on each call.
 */
public final class ComponentFactory4 {
	public final d9g<BookmarkMarkerStyler> firstProvider;
	public final d9g<SearchHistoryStore> secondProvider;
	public final d9g<AuthApi2> thirdProvider;

	public ComponentFactory4(d9g<BookmarkMarkerStyler> firstProvider, d9g<SearchHistoryStore> secondProvider, d9g<AuthApi2> thirdProvider) {
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
		this.thirdProvider = thirdProvider;
	}

	public static ComponentFactory4 of(d9g<BookmarkMarkerStyler> firstProvider, d9g<SearchHistoryStore> secondProvider, d9g<AuthApi2> thirdProvider) {
		return new ComponentFactory4(firstProvider, secondProvider, thirdProvider);
	}

	public static MapBookmarkComponent createInstance(MapController2 controller, BookmarkMarkerStyler styler, SearchHistoryStore store, AuthApi2 api) {
		return new MapBookmarkComponent(controller, styler, store, api);
	}

	/**
	 * Calls every provider once per invocation, in the order styler, store, api. The controller is
	 * never taken from a provider.
	 */
	public MapBookmarkComponent get(MapController2 PprovidedController) {
		BookmarkMarkerStyler st = firstProvider.get();
		return createInstance(PprovidedController, st, secondProvider.get(), thirdProvider.get());
	}
}

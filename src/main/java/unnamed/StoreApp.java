package unnamed;

/**
 * App stores that the share sheet sends the user to when a taxi app is not installed: the store
 * app's package and link scheme, and a web page to open when the store app is missing.
 */
public enum StoreApp {
    BAZAAR("bazaar", "com.farsitel.bazaar", "bazaar://details?id=", "https://cafebazaar.ir/app/"),
    MYKET("myket", "ir.mservices.market", "myket://details?id=", "https://myket.ir/app/");

    private final String name;
    private final String packageName;
    private final String marketPrefix;
    private final String fallbackPrefix;

    StoreApp(String name, String packageName, String marketPrefix, String fallbackPrefix) {
        this.name = name;
        this.packageName = packageName;
        this.marketPrefix = marketPrefix;
        this.fallbackPrefix = fallbackPrefix;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    /** The store app's page of the given package. */
    public String getMarketUrl(String appPackage) {
        return marketPrefix + appPackage;
    }

    /** The store's web page of the given package. */
    public String getFallbackUrl(String appPackage) {
        return fallbackPrefix + appPackage;
    }
}

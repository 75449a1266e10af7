package op;

/**
 * Where a business owner claims a place (the side menu's claim item opens it).
 */
public final class ClaimUrlProvider {
    private ClaimUrlProvider() {
    }

    public static String getClaimUrl() {
        return "https://app.example/claim";
    }
}

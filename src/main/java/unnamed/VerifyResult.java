package unnamed;

/**
 * Tokens the server returns when a login (temporary, SMS code or Google) is verified.
 */
public class VerifyResult {
    public String accessToken;
    public String refreshToken;
    /**
     * Lifetime of the access token, in seconds from the response.
     */
    public long expiresIn;
    public String email;
    public boolean isTempUser;
}

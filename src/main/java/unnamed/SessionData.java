package unnamed;

/**
 * The stored login session: tokens, absolute expiry time and how the user logged in.
 */
public class SessionData {
    public String token;
    public String refreshToken;
    public String email;
    /**
     * Expiry time in epoch milliseconds; 0 marks the session as expired.
     */
    public long expiry;
    public String loginType;
    public boolean verified;

    /**
     * Builds the session of a verified login; a temporary user's session is not verified.
     */
    public static SessionData from(VerifyResult result, String loginType) {
        SessionData data = new SessionData();
        data.token = result.accessToken;
        data.refreshToken = result.refreshToken;
        data.email = result.email;
        data.expiry = System.currentTimeMillis() + result.expiresIn * 1000L;
        data.loginType = loginType;
        data.verified = !result.isTempUser;
        return data;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getEmail() {
        return email;
    }

    public long getExpiry() {
        return expiry;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public boolean isExpired() {
        return expiry <= System.currentTimeMillis();
    }

    public boolean isVerified() {
        return verified;
    }
}

package unnamed;

/**
 * Every call returns an Observable3 stream rather than a direct value.
 */
public interface ResultSource2 {
    Observable3<Pair4<Boolean, String>> loadAuth(LikeRecord request);

    Observable3<Dispatchable<Boolean, String>> loadCredentials(String request);

    Observable3<Dispatchable<String, Throwable>> loadToken(TokenRequest request);

    Observable3<Dispatchable<Profile, ProfileError>> loadProfile(String userId);
}

package unnamed;

import io.reactivex.Observable;

/**
 * Every call returns an Observable stream rather than a direct value.
 */
public interface ResultSource2 {
    Observable<Pair4<Boolean, String>> loadAuth(LikeRecord request);

    Observable<Dispatchable<Boolean, String>> loadCredentials(String request);

    Observable<Dispatchable<String, Throwable>> loadToken(TokenRequest request);

    Observable<Dispatchable<Profile, ProfileError>> loadProfile(String userId);
}

/*
 * Handles SMS-code and Google sign-in against a VerificationApi built from a Retrofit instance,
 * and records the outcome in shared app state. sendCode uses a Retrofit enqueue callback and, on
 * success, stores the phone in private preferences that getLastPhone reads back. Both login
 * methods run an Rx request on the io scheduler, deliver on the Android main thread, and on each
 * result call onLoginSuccess before the caller's listener. So the session is saved and the user
 * set by the time the listener hears of success.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoginRepository {

    private static final String PREFS = "login_repository";
    private static final String KEY_LAST_PHONE = "last_phone";

    /**
     * Holds the lazily created shared instance; it is public and non-final, so assigning it
     * replaces what getInstance returns.
     */
    public static LoginRepository instance;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final VerificationApi api;

    public LoginRepository(VerificationApi api) {
        this.api = api;
    }

    /**
     * Builds the shared instance on the first call from the session's service locator. Later calls
     * return that same object. The locator result is cast to Retrofit, so any other type
     * throws ClassCastException.
     */
    public static LoginRepository getInstance(){
        if(instance!=null){
            return instance;
        } else {
            Retrofit serviceLocator = (Retrofit) AppContext.getSession().network().serviceLocator().get();
            instance = new LoginRepository(serviceLocator.create(VerificationApi.class));
            return instance;
        }
    }

    /**
     * Asks the server to send a code to phone by SMS. Once sent, phone is kept as the number to
     * suggest next time.
     */
    public void sendCode(String phone, LoginCallback<Void> listener) {
        api.requestSmsVerification(phone, AppContext.androidId).enqueue(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(retrofit2.Call<Void> call, retrofit2.Response<Void> response) {
                // A non-2xx reply is reported as an HttpException and a transport failure is
                // passed on as-is; in both cases the phone is not stored.
                if (response.isSuccessful()) {
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // getLastPhone sees the number even before the write finishes.
                    preferences().edit().putString(KEY_LAST_PHONE, phone).apply();
                    listener.onResult(null);
                } else {
                    listener.onError(new retrofit2.HttpException(response));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Void> call, Throwable t) {
                listener.onError(t);
            }
        });
    }

    /**
     * The number a code was last sent to, or null.
     */
    public String getLastPhone() {
        return preferences().getString(KEY_LAST_PHONE, null);
    }

    /**
     * Each call opens the same private preferences name; the framework caches the instance per
     * name, so repeated calls are cheap.
     */
    private static SharedPreferences preferences() {
        return AppContext.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Runs in three steps: save the session built from the result and login type, set the current
     * user from the stored user id, then notify the app listener if one is registered.
     */
    public void onLoginSuccess(VerifyResult verifyResult, String loginType){

        LoginManager.getInstance().saveSession(SessionData.from(verifyResult, loginType));

        AppContext.setUser(
                UserPreferences.from(AppContext.appContext).getUserId()
        );

        if(AppContext.listener!=null){
            AppContext.listener.onSessionReady();
        }
    }

    public void loginWithGoogle(String token, LoginCallback<VerifyResult> listener){

        // The token goes out with androidId and the constants "android" and "1". Only onNext and
        // onError act; the Disposable from onSubscribe is not kept.
        api.verifyGoogleToken(token, AppContext.androidId, "android", "1").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        new Observer<VerifyResult>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(VerifyResult verifyResult) {

                                onLoginSuccess(verifyResult, "GOOGLE_LOGIN");
                                listener.onResult(verifyResult);

                            }

                            @Override
                            public void onError(Throwable e) {

                                // On error only the listener is told; no session is saved and no
                                // user is set.
                                listener.onError(e);

                            }

                            @Override
                            public void onComplete() {

                            }
                        }
                );

    }


    public void loginWithOtp(String phone, String code, LoginCallback<VerifyResult> listener){

        // Same flow as loginWithGoogle, except that code, androidId, phone and "1" go to
        // verifySmsCode and the login type is "OTP_LOGIN".
        api.verifySmsCode(code, AppContext.androidId, phone, "1").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        new Observer<VerifyResult>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(VerifyResult verifyResult) {

                                onLoginSuccess(verifyResult, "OTP_LOGIN");
                                listener.onResult(verifyResult);

                            }

                            @Override
                            public void onError(Throwable e) {

                                listener.onError(e);

                            }

                            @Override
                            public void onComplete() {

                            }

                        }

                );

    }

}

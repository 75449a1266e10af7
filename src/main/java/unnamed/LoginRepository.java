package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoginRepository {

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
            Retrofit serviceLocator = (Retrofit) AppContext.getSession().getServices().getLocator().get();
            instance = new LoginRepository(serviceLocator.create(VerificationApi.class));
            return instance;
        }
    }

    public void sendCode(String phone, Callback<Void> listener) {
        // The subscription is added to disposables, so it can be disposed along with the others.
        disposables.subscribe(api.requestSmsVerification(phone, AppContext.androidId), listener);
    }

    /**
     * Order matters: save the session, then set the user, then notify. The session listener fires
     * only after both are done, and is skipped when null.
     */
    public void onLoginSuccess(VerifyResult verifyResult, String loginType){

        LoginManager.getInstance().saveSession(SessionData.from(verifyResult, loginType));

        AppContext.setUser(
                UserMapper.fromContext(AppContext.appContext).getUserId()
        );

        if(AppContext.listener!=null){
            AppContext.listener.onSessionReady();
        }
    }

    public void loginWithGoogle(String token, Callback<VerifyResult> listener){

        // The request runs on the io scheduler and results come back on the Android main thread,
        // so the listener callbacks run there.
        api.verifyGoogleToken(token, AppContext.androidId, "android", "1").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        new SimpleObserver<VerifyResult>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(VerifyResult verifyResult) {

                                // The session is saved before the caller's listener sees the
                                // result.
                                onLoginSuccess(verifyResult, "GOOGLE_LOGIN");
                                listener.onResult(verifyResult);

                            }

                            @Override
                            public void onError(Throwable e) {

                                // On error no session is saved; the error only goes to the
                                // listener.
                                listener.onError(e);

                            }

                            @Override
                            public void onComplete() {

                            }
                        }
                );

    }


    public void loginWithOtp(String phone, String code, Callback<VerifyResult> listener){

        // Same flow as loginWithGoogle, with the session tagged "OTP_LOGIN".
        api.verifySmsCode(phone, AppContext.androidId, code, "1").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        new SimpleObserver<VerifyResult>() {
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

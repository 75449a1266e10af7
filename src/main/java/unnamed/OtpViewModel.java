package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the login screens: sending the SMS code to a phone number, verifying the code, and
 * signing in with a Google id token, all through LoginRepository.
 */
public class OtpViewModel extends ViewModel {
    public final LoginRepository repository;
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Throwable> errors = new MutableLiveData<>();
    public final MutableLiveData<Boolean> phoneSubmitted = new MutableLiveData<>();
    public final MutableLiveData<Boolean> resendResult = new MutableLiveData<>();
    public final MutableLiveData<VerifyResult> verifyResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> finished = new MutableLiveData<>();
    public final MutableLiveData<String> suggestedPhone = new MutableLiveData<>();

    public OtpViewModel(LoginRepository repository) {
        this.repository = repository;
        suggestedPhone.setValue(repository.getLastPhone());
    }

    /**
     * Asks for a code for phone; phoneSubmitted turns true once the server has sent it.
     */
    public void submitPhone(String phone) {
        loading.setValue(true);
        repository.sendCode(phone, new LoginCallback<Void>() {
            @Override
            public void onResult(Void result) {
                loading.setValue(false);
                phoneSubmitted.setValue(true);
            }

            @Override
            public void onError(Throwable error) {
                loading.setValue(false);
                errors.setValue(error);
            }
        });
    }

    /**
     * Sends the code again; resendResult tells whether it went out.
     */
    public void resendCode(String phone) {
        loading.setValue(true);
        repository.sendCode(phone, new LoginCallback<Void>() {
            @Override
            public void onResult(Void result) {
                loading.setValue(false);
                resendResult.setValue(true);
            }

            @Override
            public void onError(Throwable error) {
                loading.setValue(false);
                resendResult.setValue(false);
            }
        });
    }

    public void verify(String phone, String code) {
        loading.setValue(true);
        repository.loginWithOtp(phone, code, new LoginCallback<VerifyResult>() {
            @Override
            public void onResult(VerifyResult result) {
                loading.setValue(false);
                verifyResult.setValue(result);
            }

            @Override
            public void onError(Throwable error) {
                loading.setValue(false);
                errors.setValue(error);
            }
        });
    }

    /**
     * Logs in with the id token of a Google account; finished turns true once the session is
     * saved.
     */
    public void signInWithGoogle(String idToken) {
        loading.setValue(true);
        repository.loginWithGoogle(idToken, new LoginCallback<VerifyResult>() {
            @Override
            public void onResult(VerifyResult result) {
                loading.setValue(false);
                finished.setValue(true);
            }

            @Override
            public void onError(Throwable error) {
                loading.setValue(false);
                errors.setValue(error);
            }
        });
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Throwable> getErrors() {
        return errors;
    }

    public LiveData<Boolean> getPhoneSubmitted() {
        return phoneSubmitted;
    }

    public LiveData<Boolean> getResendResult() {
        return resendResult;
    }

    public LiveData<VerifyResult> getVerifyResult() {
        return verifyResult;
    }

    public LiveData<Boolean> getFinished() {
        return finished;
    }

    /**
     * The number last used to ask for a code, offered in the tooltip; null when none was.
     */
    public LiveData<String> getSuggestedPhone() {
        return suggestedPhone;
    }
}

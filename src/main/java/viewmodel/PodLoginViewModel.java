package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import retrofit2.Retrofit;

/**
 * State of the POD login page: whether it is still loading, and the URL the web view shows.
 */
public class PodLoginViewModel extends ViewModel {
    public final Retrofit api;
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(true);
    public final MutableLiveData<String> url = new MutableLiveData<>();

    public PodLoginViewModel(Retrofit api) {
        this.api = api;
    }

    public MutableLiveData<Boolean> loading() {
        return loading;
    }

    public MutableLiveData<String> url() {
        return url;
    }
}

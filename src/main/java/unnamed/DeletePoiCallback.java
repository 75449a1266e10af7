package unnamed;

import retrofit2.Call;
import retrofit2.Response;
import app.core.base.network.model.ApiResponse;
import org.zenvevex.belrotro.model.gamification.AppreciateResponse;
import org.zenvevex.belrotro.model.gamification.AppreciateResponseModel;

/**
 * Turns the close request's result into a toast or a result dialog on the fragment.
 */
public class DeletePoiCallback implements retrofit2.Callback<ApiResponse<AppreciateResponse>> {
    public final ClosePoiDialogFragment fragment;

    public DeletePoiCallback(ClosePoiDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ApiResponse<AppreciateResponse>> call, Throwable t) {
        Toaster.show(this.fragment.getContext(), this.fragment.getString(StringIds.request_failed));
    }

    @Override
    public void onResponse(Call<ApiResponse<AppreciateResponse>> call, Response<ApiResponse<AppreciateResponse>> response) {
        // When the response is not successful, only the failure toast is shown, and nothing is logged or
        // delivered.
        if (!response.isSuccessful()) {
            Toaster.show(this.fragment.getContext(), this.fragment.getString(StringIds.request_failed));
            return;
        }
        if (this.fragment.getContext() != null) {
            // The event is logged only while the fragment still has a context.
            AnalyticsTracker.getInstance(this.fragment.getContext()).trackEvent("belrotro_delete_point_finish", null);
        }
        // A missing body or data still delivers an empty response model, so the fragment receives a
        // result either way.
        if (response.body() != null && response.body().data != null) {
            ApiResponse<AppreciateResponse> responseBody = response.body();
            AppreciateResponse body = responseBody.data;
            ClosePoiDialogFragment.deliverResponse(this.fragment, body.getAppreciateResponseModel());
            return;
        }
        ClosePoiDialogFragment.deliverResponse(this.fragment, new AppreciateResponseModel());
    }
}

package unnamed;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Turns the close request's result into a toast or a result dialog on the fragment.
 */
public class DeletePoiCallback implements h82<ApiResponse<PoiData>> {
    public final ClosePoiDialogFragment fragment;

    public DeletePoiCallback(ClosePoiDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(Call<ApiResponse<PoiData>> call, Throwable t) {
        Toaster.show(this.fragment.getContext(), this.fragment.getString(StringIds5.request_failed));
    }

    @Override
    public void a(Call<ApiResponse<PoiData>> call, Response<ApiResponse<PoiData>> response) {
        // When response.f() is false, only the failure toast is shown, and nothing is logged or
        // delivered.
        if (!response.f()) {
            Toaster.show(this.fragment.getContext(), this.fragment.getString(StringIds5.request_failed));
            return;
        }
        if (this.fragment.getContext() != null) {
            // The event is logged only while the fragment still has a context.
            y3e.a(this.fragment.getContext()).b("belrotro_delete_point_finish", null);
        }
        // A missing body or data still delivers an empty PoiResponse, so the fragment receives a
        // result either way.
        if (response.a() != null && response.a().data != null) {
            ApiResponse<PoiData> responseBody = response.a();
            PoiData body = responseBody.data;
            ClosePoiDialogFragment.deliverResponse(this.fragment, body.getResult());
            return;
        }
        ClosePoiDialogFragment.deliverResponse(this.fragment, new PoiResponse());
    }
}

/*
 * Retrofit callback for loading a point to edit. When the response has a usable geometry, it hides
 * the fragment's progress bar, opens AddPointActivity with the fragment's zoom, rotation, id and
 * name, and then dismisses the dialog. Otherwise, or on network failure, the fragment shows its
 * load error.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import org.zenvevex.belrotro.addpoint.ui.main.AddPointActivity;
import retrofit2.Response;
import retrofit2.Call;
import app.core.base.network.model.ApiResponse;
import org.zenvevex.belrotro.model.gamification.EditPoint;

public class PoiEditCallback implements retrofit2.Callback<ApiResponse<EditPoint>> {
    public final PoiInfoDialogFragment fragment;

    public PoiEditCallback(PoiInfoDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ApiResponse<EditPoint>> call, Response<ApiResponse<EditPoint>> response) {
        // hasValidGeometry also checks success, body, data and the parent fragment, so body(),
        // data and getParentFragment() below are non-null.
        if (!fragment.hasValidGeometry(response)) {
            fragment.showLoadError();
            return;
        }
        fragment.progressBar.setVisibility(View.INVISIBLE);
        EditPoint data = response.body().data;
        AddPointActivity.launchFromFragment(fragment.getParentFragment(), data, PoiInfoDialogFragment.zoomOf(fragment), PoiInfoDialogFragment.rotationOf(fragment), PoiInfoDialogFragment.poiIdOf(fragment), "Infobox/edit_point", PoiInfoDialogFragment.poiNameOf(fragment));
        // The Handler is bound to the current thread's looper; the dialog closes 50 ms after the
        // editor is launched.
        new Handler().postDelayed(() -> fragment.dismiss(), 50L);
    }

    @Override
    public void onFailure(Call<ApiResponse<EditPoint>> call, Throwable t) {
        fragment.showLoadError();
    }
}

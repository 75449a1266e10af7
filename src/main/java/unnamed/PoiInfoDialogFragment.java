/*
 * Shows a point's name and icon in a non-cancelable dialog with edit, delete and close actions.
 * newInstance packs the arguments into a Bundle that setupDialog reads back by the same keys
 * before wiring the buttons. Edit fetches the point through a Retrofit call handled by
 * PoiEditCallback, which relies on hasValidGeometry, showLoadError and the static field readers.
 * Delete loads close reasons through RxJava into disposables and then opens
 * ClosePoiDialogFragment.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;
import timber.log.Timber;
import retrofit2.Response;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import org.belrotro.utils.FontUtils;
import app.core.base.network.model.ApiResponse;
import io.reactivex.functions.Consumer;
import org.zenvevex.belrotro.model.gamification.CloseReason;
import org.zenvevex.belrotro.model.gamification.EditPoint;
import org.zenvevex.belrotro.model.gamification.EditableData;
import org.zenvevex.belrotro.utils.StringUtils;

public class PoiInfoDialogFragment extends DialogFragment {
    public View divider;
    public FloatingActionButton closeButton;
    public TextView titleText;
    public ImageView infoIcon;
    public ImageView secondaryIcon;
    public ImageView iconImage;
    public CompositeDisposable disposables;
    public View secondDivider;
    public ProgressBar progressBar;
    public LinearLayout editLayout;
    public LinearLayout deleteLayout;
    /**
     * Created in setupDialog from the application's network settings; both click handlers use it.
     */
    public CrowdsourcingService poiService;

    public String poiName;

    public String subtitle;

    public String address;

    /**
     * Read from the arguments and passed on to AddPointActivity by PoiEditCallback.
     */
    public float zoom;

    public float rotation;

    public String poiId;

    /**
     * Holds the latest edit request so onDestroyView can cancel it; each edit click replaces it.
     */
    public Call<ApiResponse<EditPoint>> pendingCall;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Inflated without a parent and given the app font before its child views are looked up.
        ViewGroup customLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(LayoutIds9.POI_INFO, null);
        FontUtils.setViewsFont(getContext(), customLayout);
        iconImage = customLayout.findViewById(ViewIds.ICON_IMAGE);
        titleText = customLayout.findViewById(ViewIds.TITLE_TEXT);
        infoIcon = customLayout.findViewById(ViewIds.INFO_ICON);
        secondaryIcon = customLayout.findViewById(ViewIds.SECONDARY_ICON);
        editLayout = customLayout.findViewById(ViewIds.EDIT_LAYOUT);
        deleteLayout = customLayout.findViewById(ViewIds.DELETE_LAYOUT);
        divider = customLayout.findViewById(ViewIds.DIVIDER);
        secondDivider = customLayout.findViewById(ViewIds.SECOND_DIVIDER);
        closeButton = customLayout.findViewById(ViewIds.CLOSE_BUTTON);
        progressBar = customLayout.findViewById(ViewIds.PROGRESS_BAR);
        // No title bar and a transparent window background, so only the custom layout is drawn.
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // These keys match the ones written by newInstance; getArguments() must be non-null, so
        // the fragment needs arguments set, normally through newInstance.
        zoom = getArguments().getFloat("ZOOM");
        rotation = getArguments().getFloat("ROTATION");
        poiId = getArguments().getString("poiId");
        poiName = getArguments().getString("name");
        subtitle = getArguments().getString("subtitle");
        address = getArguments().getString("address");
        String icon = getArguments().getString("icon");
        dialog.setContentView(customLayout);
        // Outside touches and the back button cannot close the dialog; it is dismissed by the
        // close button, the delete flow or PoiEditCallback.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (StringUtils.isNotEmpty(poiName)) {
            titleText.setText(poiName);
        }
        if (StringUtils.isNotBlank(icon)) {
            GlideImageLoader.createHolder().load(icon).into(iconImage);
            iconImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            iconImage.setVisibility(View.INVISIBLE);
        }
        // requireContext throws if the fragment is detached, and the application object must be an
        // AppHub for the cast to succeed.
        poiService = ((AppHub) requireContext().getApplicationContext()).getSettings().network().serviceLocator().get().create(CrowdsourcingService.class);
        // Both flags default to true when absent. Hiding either action also hides divider, so it
        // shows only when both actions are offered.
        if (!getArguments().getBoolean("editable", true)) {
            editLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        if (!getArguments().getBoolean("deletable", true)) {
            deleteLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        editLayout.setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            if (poiId != null) {
                // The callback gets this fragment so it can read its fields, show errors and
                // dismiss it.
                pendingCall = poiService.getPointV1(poiId);
                pendingCall.enqueue(new PoiEditCallback(this));
            }
        });

        deleteLayout.setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            // The request runs on the io scheduler and delivers on the main thread; adding it to
            // disposables lets the clear in onDestroy stop it.
            disposables.add(poiService.getCloseReasons(poiId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<Response<List<CloseReason>>>) response -> {
                                // A null response, or a missing or empty list of reasons, shows
                                // the load error; only a non-empty list goes on.
                                if (response == null) {
                                    showLoadError();
                                } else if (response.body() != null && !response.body().isEmpty()) {
                                    List<CloseReason> reasons = response.body();
                                    // Logs the start event, closes this dialog and opens the
                                    // reason picker with the point's details through the parent
                                    // fragment manager.
                                    AnalyticsTracker.getInstance(requireContext().getApplicationContext()).trackEvent("belrotro_delete_point_start", null);
                                    dialog.dismiss();
                                    ClosePoiDialogFragment fragment = ClosePoiDialogFragment.newInstance(poiName, subtitle, address, poiId, reasons);
                                    fragment.show(getParentFragmentManager(), fragment.getTag());
                                } else {
                                    showLoadError();
                                }
                            }, throwable -> {
                                // Errors both show the load message and go to Timber.
                                showLoadError();
                                Timber.e(throwable);
                            }
                    ));
        });
        closeButton.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Static field readers; PoiEditCallback uses these four to pass zoom, rotation, id and name to
     * AddPointActivity.
     */
    public static float zoomOf(PoiInfoDialogFragment fragment) {
        return fragment.zoom;
    }

    public static String poiNameOf(PoiInfoDialogFragment fragment) {
        return fragment.poiName;
    }

    public static float rotationOf(PoiInfoDialogFragment fragment) {
        return fragment.rotation;
    }

    public static String poiIdOf(PoiInfoDialogFragment fragment) {
        return fragment.poiId;
    }

    public static void showLoadErrorOf(PoiInfoDialogFragment fragment) {
        fragment.showLoadError();
    }

    public static boolean hasValidGeometryOf(PoiInfoDialogFragment fragment, Response response) {
        return fragment.hasValidGeometry(response);
    }

    /**
     * The keys written here must match the ones setupDialog reads; ZOOM and ROTATION are uppercase
     * while the rest are lowercase.
     */
    public static PoiInfoDialogFragment newInstance(String name, String subtitle, String icon, String address, float zoom, float rotation, String poiId, boolean editable, boolean deletable) {
        PoiInfoDialogFragment newFragmentInstance = new PoiInfoDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("name", name);
        arguments.putString("subtitle", subtitle);
        arguments.putString("icon", icon);
        arguments.putString("address", address);
        arguments.putFloat("ZOOM", zoom);
        arguments.putFloat("ROTATION", rotation);
        arguments.putString("poiId", poiId);
        arguments.putBoolean("editable", editable);
        arguments.putBoolean("deletable", deletable);
        newFragmentInstance.setArguments(arguments);
        return newFragmentInstance;
    }

    /**
     * True only for a successful response with a body, a parent fragment and non-empty metadata
     * whose first geometry entry holds a parenthesised value whose first two space-separated parts
     * are non-empty. For example, 'POINT(21.0 52.2)' yields '21.0 52.2', splits into two parts and
     * passes. 'POINT(21.0)' has one part and fails, and so does 'POINT( 21 52)', whose first part
     * is empty.
     */
    public final boolean hasValidGeometry(Response<ApiResponse<EditPoint>> response) {
        if (!response.isSuccessful() || response.body() == null) {
            return false;
        } else if (getParentFragment() == null) {
            return false;
        } else {
            EditPoint data = response.body().data;
            if (data == null) {
                return false;
            } else if (data.getMetadata() == null || data.getMetadata().isEmpty()) {
                return false;
            } else {
                for (EditableData field : data.getMetadata()) {
                    if (field.getSlug().equals(EditableData.SLUG_GEOMETRY)) {
                        String centerValue = field.getValues();
                        // Only the first '(' and the first ')' count; a missing bracket, or a ')'
                        // before the '(', fails.
                        int openIndex = centerValue.indexOf("(");
                        int closeIndex = centerValue.indexOf(")");
                        if (openIndex < 0 || closeIndex <= openIndex) {
                            return false;
                        }
                        String pointValue = centerValue.substring(openIndex + 1, closeIndex);
                        // extract the coordinates from the WKT POINT value
                        String[] coordinates = pointValue.split(" ");
                        if (coordinates.length > 1 && !coordinates[0].isEmpty()) {
                            if (!coordinates[1].isEmpty()) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
                // Metadata without any geometry entry also fails.
                return false;
            }
        }
    }

    public final void showLoadError() {
        // Returns early once the fragment is detached, so late callbacks do nothing; otherwise it
        // toasts the error and hides the progress bar.
        if (getContext() == null) {
            return;
        }
        Toaster.show(getContext(), getString(StringIds.LOAD_ERROR));
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before the dialog is set up, to hold the delete handler's
        // subscriptions.
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables == null) {
            return;
        }
        // clear disposes every subscription added; nulling the field makes a repeat call stop at
        // the null check.
        disposables.clear();
        disposables = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the edit request when the view goes away; isExecuted skips a call that was never
        // enqueued, and isCanceled skips one already stopped.
        if (pendingCall != null && pendingCall.isExecuted() && !pendingCall.isCanceled()) {
            pendingCall.cancel();
        }
    }

}

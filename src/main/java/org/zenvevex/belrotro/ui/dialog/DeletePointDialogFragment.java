/*
 * Asks the user to confirm removing a point and to pick one of three reasons. newInstance packs
 * the point's name, subtitle, address and id into arguments; onCreate reads the id and builds the
 * reason adapter; onCreateView binds the views; onViewCreated fills them and wires the listeners.
 * Picking a reason stores a DeleteReason and recolours the delete button. Pressing delete sends
 * the id and reason through CrowdsourcingService and, on a usable reply, opens AppreciateDialog,
 * whose dismissal also dismisses this fragment. Server errors show an error dialog instead.
 */
package org.zenvevex.belrotro.ui.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import org.belrotro.utils.FontUtils;
import org.zenvevex.belrotro.config.ServerConfig;
import org.zenvevex.belrotro.data.api.ApiClient;
import org.zenvevex.belrotro.model.gamification.AppreciateResponse;
import org.zenvevex.belrotro.model.gamification.AppreciateResponseModel;
import org.zenvevex.belrotro.network.model.ApiResponse;
import org.zenvevex.belrotro.network.service.CrowdsourcingService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.message.ErrorDialogs;
import unnamed.AnalyticsTracker;
import org.zenvevex.belrotro.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeletePointDialogFragment extends DialogFragment {

    /**
     * Loaded in onCreate before the adapter is built, because the adapter's getView applies it to
     * every row.
     */
    public Typeface font;
    /**
     * Null until a reason is picked; onDeleteClicked refuses to send while it is null.
     */
    public DeleteReason deleteReason;

    @BindView(R.id.atvDelete)
    public AutoCompleteTextView atvDelete;
    @BindView(R.id.tvAddress)
    public TextView tvAddress;
    @BindView(R.id.tvPoiTitle)
    public TextView tvPoiTitle;
    @BindView(R.id.tvCategory)
    public TextView tvCategory;
    @BindView(R.id.cvDelete)
    public CardView cvDelete;
    @BindView(R.id.btnNeverMind)
    public MaterialButton btnNeverMind;
    @BindView(R.id.btnDelete)
    public MaterialButton btnDelete;

    @BindColor(R.color.redAddPoint)
    public int red;
    @BindColor(org.belrotro.sandwich.R.color.white)
    public int white;

    private void toggleDropDown(View v) {
        // The tag holds "true" or "false" as a String; a view with no tag yet reads as false, so
        // the first click opens the list.
        boolean isOpen = Boolean.valueOf((String) v.getTag());

        if (!isOpen) {
            atvDelete.showDropDown();
        } else {
            atvDelete.dismissDropDown();
        }
        v.setTag(String.valueOf(!isOpen));
    }

    private void onReasonSelected(AdapterView parent, View view, int position, long id) {
        // Choosing an item closes the list, so the tag is reset to "false" and the next click
        // opens it again.
        atvDelete.setTag("false");
        btnDelete.setBackgroundColor(red);
        btnDelete.setTextColor(white);
        // Position 0 maps to CLOSED, 1 to NOT_EXISTS and 2 to DUPLICATE, so the adapter's three
        // strings must stay in the enum's declaration order.
        deleteReason = DeleteReason.values()[position];

    }

    private void onCancelClicked(View view) {
        getDialog().dismiss();
    }


    public enum DeleteReason {
        CLOSED, NOT_EXISTS, DUPLICATE
    }

    public ArrayAdapter categoryAdapter;

    public String pointId;


    /**
     * onCreate and onViewCreated read these keys from getArguments without a null check, so the
     * fragment must be created with such arguments.
     */
    public static DeletePointDialogFragment newInstance(String name, String poiSubtitle, String address, String poiId) {
        DeletePointDialogFragment deletePointDialogFragment = new DeletePointDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("subtitle", poiSubtitle);
        bundle.putString("address", address);
        bundle.putString("poiId", poiId);
        deletePointDialogFragment.setArguments(bundle);
        return deletePointDialogFragment;
    }


    private void onDeleteClicked(View view) {
        if (deleteReason == null) {
            ErrorDialogs.show(getContext(), "باید دلیل حذف را انتخاب کنید.");
            return;
        }
        // With no point id, nothing is sent and the dialog stays open.
        if (pointId != null) {
            CrowdsourcingService crowdsourcingService = ApiClient.create(CrowdsourcingService.class, ServerConfig.getBaseUrl() + "crowdsourcing/");
            crowdsourcingService.deletePoint(pointId, deleteReason).enqueue(new Callback<ApiResponse<AppreciateResponse>>() {
                @Override
                public void onResponse(Call<ApiResponse<AppreciateResponse>> call, Response<ApiResponse<AppreciateResponse>> response) {
                    // The dialog may have been dismissed while the request was in flight.
                    if (!isAdded()) return;
                    if (isSuccessfulResponse(response)) {
                        // The analytics event is recorded only for a successful delete, before the
                        // thank-you dialog opens.
                        AnalyticsTracker.getInstance(requireContext().getApplicationContext()).trackEvent("belrotro_delete_point_finish", null);
                        AppreciateResponse appreciateResponse = response.body().data;
                        showAppreciateDialog(appreciateResponse.getAppreciateResponseModel());
                    } else {
                        ErrorDialogs.show(getContext(), getString(R.string.server_error));
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<AppreciateResponse>> call, Throwable t) {
                    // getString needs the fragment to be attached and throws once it is detached,
                    // so the same guard applies here.
                    if (!isAdded()) return;
                    ErrorDialogs.show(getContext(), getString(R.string.server_error));
                }
            });
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pointId = getArguments().getString("poiId");
        font = FontUtils.getInstance().getFont(getActivity());

        categoryAdapter = new ArrayAdapter<String>(getActivity(), R.layout.item_add_point_category, new String[]{"این مکان تعطیل شده است.", "این مکان وجود ندارد.", "این مکان تکراری است."}) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setTypeface(font);
                return textView;
            }
        };
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_remove_point, container, false);
        ButterKnife.bind(this, view);
        Window window = getDialog().getWindow();
        if (window != null) {
            // requestFeature must run before the dialog gets its content, which DialogFragment
            // sets only after onCreateView returns.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each missing key defaults to an empty string. An empty name or address leaves the
        // layout's text in place, while an empty subtitle hides tvCategory.
        String name = getArguments().getString("name", "");
        String subtitle = getArguments().getString("subtitle", "");
        String address = getArguments().getString("address", "");

        if (StringUtils.isNotEmpty(name)) {
            tvPoiTitle.setText(name);
        }

        if (StringUtils.isNotEmpty(subtitle)) {
            tvCategory.setText(subtitle);
        } else {
            tvCategory.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(address)) {
            tvAddress.setText(address);
        }

        atvDelete.setAdapter(categoryAdapter);
        atvDelete.requestFocus();
        atvDelete.setOnClickListener(v -> toggleDropDown(v));
        atvDelete.setOnItemClickListener((parent, v, position, id) -> onReasonSelected(parent, v, position, id));
        // TYPE_NULL stops typing, so the field works only as a picker opened by a click.
        atvDelete.setInputType(InputType.TYPE_NULL);
        btnNeverMind.setOnClickListener(v -> onCancelClicked(v));
        btnDelete.setOnClickListener(v -> onDeleteClicked(v));

    }


    public final boolean isSuccessfulResponse(Response<ApiResponse<AppreciateResponse>> response) {
        // All three checks must pass so onResponse can read body().data directly; an HTTP success
        // with no body or no data counts as a failure.
        return response.isSuccessful() && response.body() != null && response.body().data != null;
    }


    public final void showAppreciateDialog(AppreciateResponseModel appreciateResponseModel) {
        // The callback runs when AppreciateDialog leaves the screen and closes this fragment as
        // well.
        AppreciateDialog dialog = new AppreciateDialog(getContext(), () -> this.dismiss());
        // show must come first: AppreciateDialog binds its views in onCreate, which show triggers,
        // and the setters below use those views.
        dialog.show();
        dialog.setImageUrl(appreciateResponseModel.getAppreciateImageUrl())
                .setRewards(appreciateResponseModel.getRewards())
                .setTitle(appreciateResponseModel.getTitle())
                .setHint(appreciateResponseModel.getHint())
                .setSubtitle(appreciateResponseModel.getSubtitle());
    }

}

/*
 * Shows a dialog that lists reasons for closing a point of interest and submits the one chosen.
 * newInstance packs the display strings, id and reason list into arguments. onCreate turns the
 * reasons into an adapter of titles, onCreateView binds the views and window, and onViewCreated
 * wires the picker and buttons. On submit, a reason with a web link opens that link; otherwise the
 * choice is sent with closePoint, and DeletePoiCallback hands the reply back through
 * deliverResponse. selectedIndex links the picker to closeReasons and stays -1 until a reason is
 * picked.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.model.gamification.AppreciateMapperForGamification;
import org.zenvevex.belrotro.model.gamification.AppreciateResponseModel;
import org.zenvevex.belrotro.model.gamification.CloseReason;
import org.zenvevex.belrotro.utils.StringUtils;
import androidx.core.content.ContextCompat;

public class ClosePoiDialogFragment extends androidx.fragment.app.DialogFragment {
    public MaterialButton cancelButton;
    /**
     * Index into closeReasons of the picked reason. -1 means none has been picked, and that blocks
     * submit.
     */
    public int selectedIndex = -1;
    public MaterialButton submitButton;

    private void showInfoDialog(AppreciateResponseModel successResponse) {
        if (getContext() == null) {
            return;
        }
        // Hands this fragment's dismiss to the info dialog as its callback.
        OptionsDialog infoDialog = new OptionsDialog(getContext(), this::dismiss);
        infoDialog.show();
        // Fills the dialog after it is shown: image, reward items, subtitle, the hint as footer
        // text, then the title.
        infoDialog.setImage(successResponse.getAppreciateImageUrl()).setItems(successResponse.getRewards()).setSubtitle(successResponse.getSubtitle()).setFooterText(successResponse.getHint()).setTitle(successResponse.getTitle());
    }

    /**
     * Static entry that DeletePoiCallback uses to reach the private showResponse.
     */
    public static void deliverResponse(ClosePoiDialogFragment closePoiDialogFragment, AppreciateResponseModel poiResponse) {
        closePoiDialogFragment.showResponse(poiResponse);
    }

    public static ClosePoiDialogFragment newInstance(String name, String subtitle, String address, String poiId, List<CloseReason> closeReasons) {
        ClosePoiDialogFragment f = new ClosePoiDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("subtitle", subtitle);
        bundle.putString("address", address);
        bundle.putString("poiId", poiId);
        // The reasons are copied into an ArrayList because putParcelableArrayList needs that type.
        // The order kept here is the order of the picker rows.
        bundle.putParcelableArrayList("close_reasons", new ArrayList<>(closeReasons));
        f.setArguments(bundle);
        return f;
    }

    public final boolean hasValidLink(CloseReason reason) {
        // A link counts only if it is non-null, not blank after trimming, and fully matches
        // Patterns.WEB_URL. Otherwise submit falls back to the server call.
        return reason.getLink() != null && !reason.getLink().trim().isEmpty() && Patterns.WEB_URL.matcher(reason.getLink()).matches();
    }

    private void showResponse(AppreciateResponseModel successResponse) {
        // The reply arrives asynchronously, so a fragment that is no longer attached has no
        // context and the response is dropped.
        if (getContext() == null) {
            return;
        }
        // A null or empty category list shows the simple info dialog. Any category switches to
        // ReasonDialog, which is fed the mapped view entity.
        if (successResponse.getCategories() == null || successResponse.getCategories().size() == 0) {
            showInfoDialog(successResponse);
        } else {
            new ReasonDialog(getContext(), this::dismiss, AppreciateMapperForGamification.mapAppreciateResponseToViewEntity(successResponse)).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.poiId = getArguments().getString("poiId");
        this.closeReasons = getArguments().getParcelableArrayList("close_reasons");
        // Titles are built in list order, so an adapter position equals the index of the same
        // reason in closeReasons.
        String[] reasonTitles = new String[this.closeReasons.size()];
        for (int i = 0; i < this.closeReasons.size(); i++) {
            reasonTitles[i] = this.closeReasons.get(i).getTitle();
        }
        this.adapter = new ArrayAdapter<String>(getActivity(), LayoutIds9.close_reason_item, reasonTitles) {
            @Override // android.widget.ArrayAdapter, android.widget.Adapter
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                // Each row reuses the view from the base adapter and only swaps its typeface to
                // FontStyle.REGULAR_FD.
                textView.setTypeface(FontLoader.getInstance().getTypeface(ClosePoiDialogFragment.this.getActivity(), FontStyle.REGULAR_FD));
                return textView;
            }
        };
    }

    public TextView addressView;
    public TextView nameView;
    public TextView subtitleView;
    public CardView cardView;
    public ArrayAdapter adapter;
    public ArrayList<CloseReason> closeReasons;
    public int selectedBackgroundColor;
    public int selectedTextColor;
    public String poiId;
    public AutoCompleteTextView reasonInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds9.dialog_close_poi, container, false);
        this.reasonInput = view.findViewById(ViewIds.reason_input);
        this.addressView = view.findViewById(ViewIds.address_text);
        this.nameView = view.findViewById(ViewIds.name_text);
        this.subtitleView = view.findViewById(ViewIds.subtitle_text);
        this.cardView = view.findViewById(ViewIds.card);
        this.cancelButton = view.findViewById(ViewIds.cancel_button);
        this.submitButton = view.findViewById(ViewIds.submit_button);
        // These are the colours the submit button switches to once a reason is picked. They are
        // resolved from the application context.
        this.selectedBackgroundColor = ContextCompat.getColor(BaseApplication.getAppContext(), ColorIds3.button_active_background);
        this.selectedTextColor = ContextCompat.getColor(BaseApplication.getAppContext(), ColorIds3.button_active_text);
        Window window = requireDialog().getWindow();
        if (window != null) {
            // requestFeature only works before the window content is set, so it runs while the
            // view is still being created. The transparent drawable replaces the window's own
            // background.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String name = getArguments().getString("name", "");
        String subtitle = getArguments().getString("subtitle", "");
        String address = getArguments().getString("address", "");
        // An empty name or address leaves the layout's own text. An empty subtitle hides its view,
        // and a non-empty one is parsed as HTML.
        if (StringUtils.isNotEmpty(name)) {
            this.nameView.setText(name);
        }
        if (StringUtils.isNotEmpty(subtitle)) {
            this.subtitleView.setText(Html.fromHtml(subtitle));
        } else {
            this.subtitleView.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(address)) {
            this.addressView.setText(address);
        }
        this.reasonInput.setAdapter(this.adapter);
        this.reasonInput.requestFocus();
        // The view's tag holds whether the drop-down is currently open.
        this.reasonInput.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // A null tag parses as false, so the first click opens the list and stores "true".
                // The next click closes the list and stores "false".
                boolean booleanValue = Boolean.valueOf((String) v.getTag()).booleanValue();
                if (!booleanValue) {
                    ClosePoiDialogFragment.this.reasonInput.showDropDown();
                } else {
                    ClosePoiDialogFragment.this.reasonInput.dismissDropDown();
                }
                v.setTag(String.valueOf(!booleanValue));
            }
        });
        this.reasonInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override // android.widget.AdapterView.OnItemClickListener
            public void onItemClick(AdapterView<?> parent, View view2, int position, long id) {
                // Picking a row closes the drop-down, so the tag is reset to "false" so that the
                // next click opens the list again.
                ClosePoiDialogFragment.this.reasonInput.setTag("false");
                ClosePoiDialogFragment.this.submitButton.setBackgroundColor(ClosePoiDialogFragment.this.selectedBackgroundColor);
                ClosePoiDialogFragment.this.submitButton.setTextColor(ClosePoiDialogFragment.this.selectedTextColor);
                // position is used directly as the closeReasons index, which relies on the title
                // order built in onCreate.
                ClosePoiDialogFragment.this.selectedIndex = position;
            }
        });
        // TYPE_NULL blocks the keyboard and typing, so the field works only as a picker.
        this.reasonInput.setInputType(InputType.TYPE_NULL);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                ClosePoiDialogFragment.this.requireDialog().dismiss();
            }
        });
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // If nothing has been picked yet, a toast prompts the user and nothing is sent.
                if (ClosePoiDialogFragment.this.selectedIndex == -1) {
                    Toaster.show(ClosePoiDialogFragment.this.getContext(), ClosePoiDialogFragment.this.getString(StringIds.select_close_reason));
                    return;
                }
                // Without an id, the submit click silently does nothing.
                if (ClosePoiDialogFragment.this.poiId == null) {
                    return;
                }
                // A reason with a valid link opens it and closes the dialog at once, with no
                // server call. Otherwise closePoint is queued with the point id and the reason id,
                // and this dialog stays open until DeletePoiCallback answers.
                if (ClosePoiDialogFragment.this.hasValidLink(ClosePoiDialogFragment.this.closeReasons.get(ClosePoiDialogFragment.this.selectedIndex))) {
                    UriLauncher.openUri(ClosePoiDialogFragment.this.getActivity(), Uri.parse(ClosePoiDialogFragment.this.closeReasons.get(ClosePoiDialogFragment.this.selectedIndex).getLink()));
                    ClosePoiDialogFragment.this.dismiss();
                } else {
                    ((AppHub) ClosePoiDialogFragment.this.requireContext().getApplicationContext()).getSettings().network().serviceLocator().get().create(CrowdsourcingService.class).closePoint(ClosePoiDialogFragment.this.poiId, ClosePoiDialogFragment.this.closeReasons.get(ClosePoiDialogFragment.this.selectedIndex).getId()).enqueue(new DeletePoiCallback(ClosePoiDialogFragment.this));
                }
            }
        });
    }
}

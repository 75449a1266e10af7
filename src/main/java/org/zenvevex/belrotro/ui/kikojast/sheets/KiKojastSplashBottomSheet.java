/*
 * Shows a bottom sheet that gates a feature behind accepting terms and being signed in. The
 * checkbox enables the action button. Pressing it opens login for a signed-out or guest user;
 * otherwise, if the network is connected, it notifies the listener and dismisses. Returning from
 * login re-runs the same check, so acceptance can complete without a second tap. The privacy text
 * is built from spans: an underlined, coloured link that opens the terms page in a custom tab,
 * followed by black plain text.
 */
package org.zenvevex.belrotro.ui.kikojast.sheets;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.LoginActivity;

import app.core.common.ui.kikojast.viewmodel.KiKojastViewModel;
import unnamed.NetworkUtils;
import app.core.common.util.UserUtils;

public class KiKojastSplashBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.actionButton)
    public MaterialButton actionButton;
    @BindView(R.id.privacyCheckBox)
    public CheckBox privacyCheckBox;
    @BindView(R.id.privacyTextView)
    public TextView privacyTextView;

    /**
     * Set only through newInstance and not stored in the arguments, so an instance recreated
     * through the empty constructor has none, and completeAndDismiss then only dismisses.
     */
    public AcceptListener listener;

    public interface AcceptListener {
        void onAccepted();
    }

    public KiKojastSplashBottomSheet() {
    }

    public static KiKojastSplashBottomSheet newInstance(AcceptListener listener) {
        Bundle args = new Bundle();
        KiKojastSplashBottomSheet fragment = new KiKojastSplashBottomSheet();
        fragment.setListener(listener);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The binding class wires this to the back view. It finishes the whole host activity, not just
     * this sheet.
     */
    @OnClick
    public void onBack() {
        requireActivity().finish();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_kikojast_splash, container, false);
        // Fills the three bound fields through KiKojastSplashBottomSheet_ViewBinding; they must be
        // set before onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        KiKojastViewModel viewModel = new ViewModelProvider(requireActivity()).get(KiKojastViewModel.class);

        actionButton.setOnClickListener(this::onActionClick);
        privacyCheckBox.setOnCheckedChangeListener(this::onPrivacyChecked);
        // Without a movement method, taps on the ClickableSpan would not reach it.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // The tab is built once here and captured by the span's click handler in setPrivacyText.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.g(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        builder.a();
        builder.f(false);
        builder.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_cross));
        CustomTabsIntent customTab = builder.build();

        // The link label and the trailing text are kept separate so that their lengths give the
        // span boundaries.
        String originalString = "شرایط استفاده";
        String withoutColor = " را مطالعه کردم و قبول دارم";

        setPrivacyText(privacyTextView, originalString, withoutColor, customTab);
    }

    private void onActionClick(View v) {
        handleAction();
    }

    public final void handleAction() {
        // Login is needed when the user is not logged in, or is logged in as a guest.
        boolean shouldLogin = !(UserUtils.isLoggedIn(requireContext()) && !UserUtils.isGuest());
        if (shouldLogin) {
            openLogin();
        } else if (NetworkUtils.isConnected(getActivity(), true)) {
            completeAndDismiss();
        }
    }

    private void onPrivacyChecked(CompoundButton buttonView, boolean isChecked) {
        actionButton.setEnabled(isChecked);
        // The tint switches between primary and grey so the disabled look follows the checkbox
        // state.
        actionButton.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), isChecked ? R.color.colorPrimary : R.color.grey_disable_color));
    }

    public final void completeAndDismiss() {
        if (listener != null) {
            listener.onAccepted();
        }
        // The listener runs before dismissal, while the fragment is still attached.
        dismiss();
    }

    public final void openLogin() {
        Intent loginIntent = new Intent(requireContext(), LoginActivity.class);
        // Request code 2001 is the value onActivityResult matches to tell this login flow apart
        // from others.
        startActivityForResult(loginIntent, 2001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2001) {
            boolean shouldLogin = !(UserUtils.isLoggedIn(requireContext()) && !UserUtils.isGuest());

            if (shouldLogin) {
                // Still signed out after returning: the sheet stays open and the button is
                // relabelled to invite login.
                actionButton.setText(getString(R.string.login));
            } else if (NetworkUtils.isConnected(getActivity(), true)) {
                completeAndDismiss();
            }
        }
    }

    public final void setListener(AcceptListener listener) {
        this.listener = listener;
    }

    public final void setPrivacyText(TextView privacyTextView, String originalString, String withoutColor, CustomTabsIntent customTab) {
        // With the 13-character label and the 27-character trailing text, the link spans cover 0
        // to 13 and the black span covers 13 to 40.
        int greenLength = originalString.length();
        String fullString = originalString + withoutColor;

        SpannableString spannableString = new SpannableString(fullString);

        spannableString.setSpan(new UnderlineSpan(), 0, greenLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                customTab.launchUrl(requireContext(), Uri.parse("https://maps.example/kikojast/term-of-use.html"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.colorPrimary));
            }
        };
        spannableString.setSpan(clickableSpan, 0, greenLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The start index works out to the label's length, so this span covers exactly the
        // trailing text.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(org.belrotro.sandwich.R.color.black)),
                fullString.length() - withoutColor.length(), fullString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new UnderlineSpan(), 0, greenLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacyTextView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }
}

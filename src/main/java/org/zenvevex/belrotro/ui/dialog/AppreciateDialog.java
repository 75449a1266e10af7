/*
 * Shows a full-screen thank-you dialog with a title, subtitle, optional hint, image and list of
 * rewards. Its views are bound in onCreate, which Dialog.show runs, so the chainable setters must
 * be called after show. Leaving by the close button, back or an outside touch detaches the window,
 * and the optional DismissCallback fires at that point.
 */
package org.zenvevex.belrotro.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.zenvevex.belrotro.model.gamification.Reward;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.utils.DismissCallback;
import org.zenvevex.belrotro.utils.ImageLoader;
import org.zenvevex.belrotro.utils.ListUtils;
import org.zenvevex.belrotro.utils.StringUtils;
import org.zenvevex.belrotro.utils.TextHelper;

public class AppreciateDialog extends Dialog {

    /**
     * May be null; onDetachedFromWindow checks it before use.
     */
    public DismissCallback dismissCallback;

    @BindView(R.id.cvAppreciate)
    public View cvAppreciate;
    @BindView(R.id.fabClose)
    public View fabClose;
    @BindView(R.id.vSep)
    public View vSep;
    @BindView(R.id.vSep1)
    public View vSep1;

    @BindView(R.id.appreciateSubtitle)
    public TextView appreciateSubtitle;
    @BindView(R.id.appreciateTitle)
    public TextView appreciateTitle;

    @BindView(R.id.tvAppreciateHint)
    public TextView tvAppreciateHint;
    @BindView(R.id.llRewards)
    public LinearLayout llRewards;

    @BindView(R.id.appreciateImageView)
    public ImageView appreciateImageView;

    public AppreciateDialog(Context context, DismissCallback dismissCallback) {
        super(context, R.style.FullWidthDialog);
        this.dismissCallback = dismissCallback;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setBackgroundDrawable(new ColorDrawable(Color.rgb(0xff, 0xff, 0xff)));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        setContentView(R.layout.dialog_appreciate);
        ButterKnife.bind(this);
        // Returning true consumes every touch on the card, so no touch passes on to whatever lies
        // under it.
        cvAppreciate.setOnTouchListener((v, event) -> true);
        fabClose.setOnClickListener(this::onCloseClicked);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This runs for every way the dialog leaves the screen, so the callback sees close-button,
        // back and outside-touch dismissals alike.
        if (dismissCallback != null) dismissCallback.onDismiss();
    }


    private void onCloseClicked(View v) {
        this.dismiss();
    }

    public final View createRewardView(Reward reward, ViewGroup parent) {
        // The parent supplies layout params, but attachToRoot is false because setRewards adds the
        // view itself.
        View rsewardView = LayoutInflater.from(getContext()).inflate(R.layout.item_reward, parent, false);
        TextView tvRewardTitle = rsewardView.findViewById(R.id.tvRewardTitle);
        TextView tvRewardPoint = rsewardView.findViewById(R.id.tvRewardPoint);
        // Example: an amount of 5 gives "5" followed by the fixed suffix string.
        tvRewardPoint.setText(reward.getAmount() + " امتیاز");
        tvRewardTitle.setText(reward.getTitle());
        return rsewardView;
    }


    /**
     * Falls back to the appreciate_body string when the subtitle has no text, so an empty or null
     * subtitle shows the default body.
     */
    public AppreciateDialog setSubtitle(String subtitle) {
        if (!TextHelper.hasText(subtitle))
            subtitle = getContext().getResources().getString(R.string.appreciate_body);
        this.appreciateSubtitle.setText(subtitle);
        return this;
    }

    public AppreciateDialog setHint(String hint) {
        // A hint without text hides both the hint view and separator vSep1; with text, their
        // visibility is left as the layout set it.
        if (TextHelper.hasText(hint)) {
            this.tvAppreciateHint.setText(hint);
        } else {
            this.vSep1.setVisibility(View.GONE);
            this.tvAppreciateHint.setVisibility(View.GONE);
        }
        return this;
    }

    public AppreciateDialog setImageUrl(String url) {
        // An empty URL shows the bundled ic_appreciate image instead of loading one.
        if (StringUtils.isNotEmpty(url)) {
            ImageLoader.with(getContext()).n(url).i(appreciateImageView);
        } else {
            appreciateImageView.setImageResource(R.drawable.ic_appreciate);

        }
        return this;
    }


    public AppreciateDialog setRewards(List<Reward> rewards) {
        // Reward views are appended to whatever llRewards already holds, one per reward in list
        // order; an empty list hides the rewards block and its separator.
        if (ListUtils.isNotEmpty(rewards)) {
            vSep.setVisibility(View.VISIBLE);
            llRewards.setVisibility(View.VISIBLE);
            for (Reward reward : rewards) {
                llRewards.addView(createRewardView(reward, llRewards));
            }
        } else {
            vSep.setVisibility(View.GONE);
            llRewards.setVisibility(View.GONE);
        }
        return this;
    }

    public AppreciateDialog setTitle(String title) {
        appreciateTitle.setText(title);
        return this;
    }

}

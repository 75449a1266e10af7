/*
 * Full-screen dialog showing a title, subtitle, image, a list of reward rows and an optional
 * footer button, with a close control. onCreate inflates the layout and binds every view field, so
 * the fluent setters only work once the dialog has been created, for example after show. Each
 * setter returns the dialog for chaining. When the dialog's window detaches, the listener passed
 * to the constructor is notified.
 */
package unnamed;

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

import java.util.List;

import org.zenvevex.belrotro.model.gamification.Reward;
import org.zenvevex.belrotro.utils.StringUtils;

public class OptionsDialog extends Dialog {

    public LinearLayout itemContainer;

    public ImageView imageView;

    public TextView titleView;

    public TextView subtitleView;

    public TextView buttonView;

    public View containerView;

    public View footerView;

    public View separatorView;

    public View closeView;

    /**
     * Notified from onDetachedFromWindow; may be null.
     */
    public DialogCloseListener callback;

    public OptionsDialog(Context context, DialogCloseListener callback) {
        super(context, Styles.optionsDialog);
        this.callback = callback;
    }

    public final View createItemView(Reward item, ViewGroup container) {
        // Inflates a row without attaching it; setItems adds it to the container.
        View view = LayoutInflater.from(getContext()).inflate(Layouts.optionItem, container, false);

        final TextView titleView = (TextView) view.findViewById(Ids.itemTitle);
        final TextView subtitleView = (TextView) view.findViewById(Ids.itemSubtitle);

        // The subtitle is the amount, a space, then the unit string; for example, an amount of 50
        // gives "50 " followed by the unit.
        subtitleView.setText(getContext() != null ? item.getAmount() + " " + getContext().getResources().getString(Strings.optionUnit) : "");
        titleView.setText(item.getTitle());

        return view;
    }

    public OptionsDialog setImage(String url) {
        // A url that passes isMeaningful is loaded by Glide into imageView; anything else shows
        // the placeholder drawable.
        if (PersianTextUtils.isMeaningful(url)) {
            com.bumptech.glide.Glide.with(getContext())
                    .load(url)
                    .into(imageView);
        } else {
            imageView.setImageResource(Drawables.placeholderImage);
        }

        return this;
    }

    public OptionsDialog setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
        return this;
    }

    public OptionsDialog setTitle(String title) {
        // Null or empty titles fall back to the default title string.
        if (!StringUtils.isNotEmpty(title)) {
            title = getContext().getResources().getString(Strings.defaultTitle);
        }

        titleView.setText(title);
        return this;
    }

    public OptionsDialog setItems(List<Reward> items) {
        // A null or empty list hides both the container and the row holder.
        if (items == null || items.isEmpty()) {
            containerView.setVisibility(View.GONE);
            itemContainer.setVisibility(View.GONE);
            return this;
        }

        containerView.setVisibility(View.VISIBLE);
        itemContainer.setVisibility(View.VISIBLE);

        // Rows are appended and existing children stay, so a second call adds to the list.
        for (Reward item : items) {
            itemContainer.addView(createItemView(item, itemContainer));
        }

        return this;
    }

    public OptionsDialog setFooterText(String text) {
        // Empty or null text hides the footer and button. Non-empty text only sets the label and
        // does not make hidden views visible again.
        if (StringUtils.isNotEmpty(text)) {
            buttonView.setText(text);
        } else {
            footerView.setVisibility(View.GONE);
            buttonView.setVisibility(View.GONE);
        }

        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both the back press and outside touches cancel the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        final Window window = getWindow();

        if (window != null) {
            // Android requires requestFeature to run before setContentView below.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // This later call replaces the transparent background, leaving the window opaque
            // white.
            window.setBackgroundDrawable(new ColorDrawable(Color.rgb(0xFF, 0xFF, 0xFF)));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        setContentView(Layouts.optionsDialog);

        // The views exist only after setContentView; setters called earlier find these fields
        // null.
        titleView = findViewById(Ids.titleText);
        subtitleView = findViewById(Ids.subtitleText);
        buttonView = findViewById(Ids.buttonText);

        containerView = findViewById(Ids.container);
        footerView = findViewById(Ids.footer);

        separatorView = findViewById(Ids.separator);
        itemContainer = findViewById(Ids.itemContainer);
        closeView = findViewById(Ids.close);
        imageView = findViewById(Ids.image);

        // Consume all touches on this view.
        separatorView.setOnTouchListener((v, e) -> true);

        // Dismissing detaches the window, which in turn triggers onDetachedFromWindow and the
        // close listener.
        closeView.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        final DialogCloseListener callback = this.callback;

        if (callback != null) {
            callback.onClose();
        }
    }
}

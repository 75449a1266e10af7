/*
 * Binds an ActionCardModel into a card view. Each optional text is shown or hidden by whether the
 * model has it, images are requested for icon and banner, and clicks and badge actions go to the
 * supplied listeners. bind drives the rest in order: texts, then bindBadge, then
 * adjustLayoutConstraints using the badge's resulting visibility, then bindExposure. Long bodies
 * are cut to 200 characters with a read-more link that expands the text in place and records the
 * expansion on the model.
 */
package unnamed;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.zenvevex.uikit.badge.ActionBadgeView;
import org.zenvevex.core.common.util.DisplayUtils;

public class ActionCardViewHolder extends BaseViewHolder {
    public final FrameLayout container;
    public final ImageView iconView;
    public final ImageView bannerView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView bodyView;
    public final TextView descriptionView;
    public final ActionBadgeView badgeView;
    public final View actionView;
    public ActionCardModel model;

    public ActionCardViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        iconView = itemView.findViewById(R.id.icon);
        bannerView = itemView.findViewById(R.id.banner);
        titleView = itemView.findViewById(R.id.title);
        subtitleView = itemView.findViewById(R.id.subtitle);
        bodyView = itemView.findViewById(R.id.body);
        descriptionView = itemView.findViewById(R.id.description);
        badgeView = itemView.findViewById(R.id.badge);
        actionView = itemView.findViewById(R.id.action);
    }

    /**
     * Every view is set in both states on each call, so a reused holder never keeps the previous
     * model's visibility; any listener may be null and is checked before use.
     */
    @Override
    public void bind(ActionCardModel model,
                     BaseViewHolder.ViewListener viewListener,
                     BaseViewHolder.ClickListener clickListener,
                     BaseViewHolder.ItemListener itemListener,
                     BaseViewHolder.BadgeActionListener badgeActionListener,
                     BaseViewHolder.ExposureListener exposureListener) {
        this.model = model;
        if (model.getBody() == null) {
            bodyView.setVisibility(View.GONE);
        } else {
            bodyView.setVisibility(View.VISIBLE);
            bindBodyText(model);
        }

        if (model.getTitle() == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(model.getTitle());
        }

        if (model.getSubtitle() == null) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(model.getSubtitle());
        }

        if (model.getDescription() == null) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(Html.fromHtml(model.getDescription()));
        }

        // With no icon URL only the placeholder drawable is passed; otherwise the URL is passed
        // together with the placeholder drawable twice.
        if (model.getIconUrl() == null) {
            com.bumptech.glide.a.z(itemView.getContext())
                    .w(R.drawable.placeholder)
                    .O0(iconView);
        } else {
            com.bumptech.glide.a.z(itemView.getContext())
                    .y(model.getIconUrl())
                    .f0(R.drawable.placeholder)
                    .l(R.drawable.placeholder)
                    .O0(iconView);
        }

        // INVISIBLE rather than GONE keeps the banner's space in the layout when there is no
        // banner URL.
        if (model.getBannerUrl() == null) {
            bannerView.setVisibility(View.INVISIBLE);
        } else {
            bannerView.setVisibility(View.VISIBLE);
            com.bumptech.glide.a.z(itemView.getContext())
                    .y(model.getBannerUrl())
                    .O0(bannerView);
        }

        // The container and the title both send the model's click URL, with the null check made at
        // click time.
        container.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(model.getClickUrl());
            }
        });

        titleView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(model.getClickUrl());
            }
        });

        // bindBadge must run before the constraint change because that step reads the badge's
        // visibility after binding.
        bindBadge(model, badgeActionListener);
        adjustLayoutConstraints(badgeView.getVisibility() == View.VISIBLE);
        bindExposure(model, exposureListener);
    }

    /**
     * Hands the badge view and icon URL to ImageLoader.loadInto; a chosen action is forwarded with
     * the model's URL and title.
     */
    private void bindBadge(ActionCardModel model, BaseViewHolder.BadgeActionListener badgeActionListener) {
        ImageLoader.loadInto(badgeView, model.getBadgeIconUrl(), action -> {
            if (badgeActionListener != null) {
                badgeActionListener.onActionSelected(action, model.getUrl(), model.getTitle());
            }
        });
    }

    /**
     * Both branches give the subtitle the same settings and an 8dp top margin converted to pixels;
     * they differ only in which badge field is set, to the subtitle id when the badge is visible
     * and to the body id otherwise.
     */
    public final void adjustLayoutConstraints(boolean isBadgeVisible) {
        ConstraintLayout.b subtitleLayoutParams = (ConstraintLayout.b) subtitleView.getLayoutParams();
        ConstraintLayout.b badgeLayoutParams = (ConstraintLayout.b) badgeView.getLayoutParams();

        if (isBadgeVisible) {
            subtitleLayoutParams.i = -1;
            subtitleLayoutParams.l = -1;
            subtitleLayoutParams.j = R.id.body;
            subtitleLayoutParams.topMargin = DisplayUtils.dpToPx(itemView.getContext(), 8.0F);
            badgeLayoutParams.j = R.id.subtitle;
        } else {
            subtitleLayoutParams.i = -1;
            subtitleLayoutParams.l = -1;
            subtitleLayoutParams.j = R.id.body;
            badgeLayoutParams.v = R.id.body;
            subtitleLayoutParams.topMargin = DisplayUtils.dpToPx(itemView.getContext(), 8.0F);
        }

        subtitleView.setLayoutParams(subtitleLayoutParams);
        badgeView.setLayoutParams(badgeLayoutParams);
    }

    /**
     * Precondition: the body is non-null, which bind checks first. Bodies under 200 characters, or
     * already expanded, are shown whole; a body of exactly 200 characters still takes the
     * truncated path.
     */
    public final void bindBodyText(ActionCardModel model) {
        if (model.getBody().length() < 200 || model.isExpanded()) {
            bodyView.setText(model.getBody());
        } else {
            bodyView.setText(buildTruncatedText(model.getBody()));
            // LinkMovementMethod is needed for the ClickableSpan in the truncated text to receive
            // taps.
            bodyView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * The text is the first 200 characters, then the four characters "... ", then the read-more
     * string, so the link always starts at index 204. Example: with a 9-character read-more string
     * the three spans cover indices 204 to 213.
     */
    public final SpannableString buildTruncatedText(String text) {
        String moreText = itemView.getContext().getString(R.string.read_more);
        String truncatedText = text.subSequence(0, 200) + "... " + moreText;

        SpannableString spannableString = new SpannableString(truncatedText);
        spannableString.setSpan(
                new ForegroundColorSpan(ColorResolver.resolveColor(itemView.getContext(), R.color.link)),
                204,
                204 + moreText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannableString.setSpan(
                new StyledTypefaceSpan(
                        "",
                        FontLoader.getInstance().getTypeface(itemView.getContext(), FontStyle.BOLD_FD),
                        ColorResolver.resolveColor(itemView.getContext(), R.color.link)
                ),
                204,
                204 + moreText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannableString.setSpan(
                new ClickableSpan() {
                    // Left empty so the default ClickableSpan styling, link color and underline,
                    // is not drawn over the color and typeface spans.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // No custom styling needed
                    }

                    // Marking the model expanded makes later binds show the full body; the view is
                    // updated at once with the untruncated text.
                    @Override
                    public void onClick(View widget) {
                        model.setExpanded(true);
                        bodyView.setText(text);
                    }
                },
                204,
                204 + moreText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return spannableString;
    }

    /**
     * Reports exposure only when the layout has an action view and a listener was given.
     */
    public final void bindExposure(ActionCardModel model, BaseViewHolder.ExposureListener exposureListener) {
        if (actionView != null && exposureListener != null) {
            exposureListener.onExposure(actionView, model.getUrl(), model.getTitle());
        }
    }
}

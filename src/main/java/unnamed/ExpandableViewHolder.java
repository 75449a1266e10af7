/*
 * Shows a section as a header with an icon, a title, a subtitle and a footer, above a container of
 * weekday rows that animates open or closed. bind returns the holder to the collapsed state,
 * cancelling any running animation, then sets the texts and rebuilds the rows only when the item
 * list has changed. updateItems adds up each row's measured height into expandedHeight, which
 * toggle uses as its target when opening. toggle animates the container height, crossfades title
 * and subtitle, and rotates the arrow. The animating flag blocks a second toggle until the end
 * listener flips expanded.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ExpandableViewHolder extends BaseViewHolder<SectionData> {

    public final ImageView iconView;
    public final ImageView arrowView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView footerView;

    public final View headerView;
    public final LinearLayout contentContainer;

    /**
     * Flips only when an animation ends, so during an animation it still holds the state being
     * left.
     */
    public boolean expanded = false;
    public boolean expandable;
    /**
     * This class reads it as the closing target and the height set by bind, but never assigns it.
     */
    public int collapsedHeight;
    public int expandedHeight;

    public boolean animating;
    private ValueAnimator runningAnimator;

    /**
     * Starts empty, so a first bind with an empty list matches it and builds no rows.
     */
    public List<WeekDayNameWithHours> items = CollectionsKt.emptyList();

    public ExpandableViewHolder(View itemView) {
        super(itemView, SectionData.class);

        iconView = itemView.findViewById(ViewIds2.icon);
        arrowView = itemView.findViewById(ViewIds2.arrow);
        titleView = itemView.findViewById(ViewIds2.title);
        subtitleView = itemView.findViewById(ViewIds2.subtitle);
        headerView = itemView.findViewById(ViewIds2.header);
        contentContainer = itemView.findViewById(ViewIds2.content);
        footerView = itemView.findViewById(ViewIds2.footer);

        // The arrow and the whole header both toggle the section.
        arrowView.setOnClickListener(v -> toggle());
        headerView.setOnClickListener(v -> {
            toggle();
        });
    }

    @Override
    public void bind(SectionData data, StateCallback<Bundle> state, Task<Coordinate4326> coordinate4326Task, Task<AppCompatActivity> hostActivityTask, Task<Boolean> booleanTask, Task<Integer> integerTask) {
        // The cancel must come before the resets. Android follows a cancel with onAnimationEnd,
        // which flips expanded and clears animating, and the lines below then overwrite that
        // state.
        if (runningAnimator != null)
            runningAnimator.cancel();
        expanded = false;
        contentContainer.getLayoutParams().height = collapsedHeight;
        contentContainer.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        arrowView.setRotation(0f);
        subtitleView.setAlpha(0f);
        titleView.setAlpha(1f);

        // When false, toggle returns at once and the arrow stays hidden.
        expandable = data.isExpandable();

        Image.createHolder()
                .load(data.getIcon())
                .into(iconView);

        arrowView.setVisibility(expandable ? View.VISIBLE : View.GONE);
        titleView.setText(Html.fromHtml(data.getTitle()));
        subtitleView.setText(Html.fromHtml(data.getSubtitle()));

        // The footer row is hidden whenever the section has no footer text.
        footerView.setVisibility(data.getFooter() != null ? View.VISIBLE : View.GONE);
        String footer = data.getFooter();
        if (footer != null) {
            footerView.setText(Html.fromHtml(footer));
        }

        updateItems(data.getItems());
    }

    public final void updateItems(List<WeekDayNameWithHours> newItems) {
        // When the lists match element by element, the existing rows and expandedHeight are kept
        // as they are.
        if (isSameItems(newItems))
            return;
        contentContainer.removeAllViews();
        expandedHeight = 0;

        // Each row is measured before it is added, and its height plus its margins is added to the
        // total.
        for (WeekDayNameWithHours item : newItems) {
            View v = createItemView(item);
            expandedHeight += measureItemHeight(v);
            contentContainer.addView(v);
        }
        items = newItems;
    }

    public final View createItemView(WeekDayNameWithHours item) {
        // Inflating against contentContainer without attaching gives the row the LinearLayout's
        // margin-aware layout params, which measureItemHeight reads. updateItems attaches the row
        // later.
        View v = LayoutInflater.from(itemView.getContext())
                .inflate(LayoutIds8.weekDayItem, contentContainer, false);

        TextView t1 = v.findViewById(ViewIds2.dayName);
        TextView t2 = v.findViewById(ViewIds2.workHours);

        t1.setText(Html.fromHtml(item.getDisplayName()));
        t2.setText(Html.fromHtml(item.getWorkHour()));

        return v;
    }

    public final boolean isSameItems(List<WeekDayNameWithHours> newItems) {
        // Lists of different length never match; two empty lists always do. Elements are compared
        // with a null-safe equals.
        if (newItems.size() != items.size())
            return false;

        for (int i = 0; i < newItems.size(); i++) {
            if (!Intrinsics.areEqual(newItems.get(i), items.get(i)))
                return false;
        }
        return true;
    }

    // Measures the row at full screen width, margins and padding included.
    public final int measureItemHeight(View v) {
        // With a 1080 px screen, 16 px padding on each side and 8 px margins on each side, the row
        // is measured at 1080 - 16 = 1064 px. The returned height adds the margins to the
        // measured height, which already includes the padding.
        int width = itemView.getContext().getResources().getDisplayMetrics().widthPixels;

        // When the params are not MarginLayoutParams, no margin is deducted and the full screen
        // width is used.
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams)
            width -= ((ViewGroup.MarginLayoutParams)lp).leftMargin;
        lp = v.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams)
            width -= ((ViewGroup.MarginLayoutParams)lp).rightMargin;

        // The exact width and unspecified height let the row's text wrap to as many lines as it
        // needs. Only the screen width and the margins count here, so the container's own padding
        // is not deducted.
        v.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int height = v.getMeasuredHeight();

        // Adds the vertical margins back: a row measured at 48 px with 8 px top and bottom margins
        // counts as 64 px.
        lp = v.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams)
            height += ((ViewGroup.MarginLayoutParams)lp).topMargin;
        lp = v.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams)
            height += ((ViewGroup.MarginLayoutParams)lp).bottomMargin;

        return height;
    }

    public final void toggle() {

        // A tap during a running animation is ignored rather than queued.
        if (!expandable || animating)
            return;
        animating = true;

        int targetHeight = expanded ? collapsedHeight : expandedHeight;
        // Starts from the container's last measured height, not from the layout-params height that
        // bind set.
        int startHeight = contentContainer.getMeasuredHeight();

        float startAngle = arrowView.getRotation();

        ValueAnimator animator = ValueAnimator.ofInt(startHeight, targetHeight);
        animator.setDuration(250);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(animation -> {

            contentContainer.getLayoutParams().height =
                    (int) animation.getAnimatedValue();

            float rotationAngle = 180f * animation.getAnimatedFraction();
            // Opening from 0 runs 0→180 and closing from 180 runs 180→0. At fraction 0.25 the
            // arrow is at 45 when opening and at 135 when closing.
            arrowView.setRotation(Math.abs(startAngle - rotationAngle));

            // Since expanded still holds the old state, the subtitle fades in on opening and out
            // on closing, and the title always takes the complementary alpha.
            subtitleView.setAlpha(expanded ? 1 - animation.getAnimatedFraction() : animation.getAnimatedFraction());
            titleView.setAlpha(1 - subtitleView.getAlpha());

            // Without this, the new height value would not be laid out until some other layout
            // pass.
            contentContainer.requestLayout();
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // On opening, the container and subtitle are shown before they grow and fade in;
                // on closing, the title is shown before it fades in.
                if (expanded)
                    titleView.setVisibility(View.VISIBLE);
                else {
                    contentContainer.setVisibility(View.VISIBLE);
                    subtitleView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Still reads the old state: closing hides the container and subtitle, opening
                // hides the title, and only then is the state flipped.
                contentContainer.setVisibility(expanded ? View.GONE : View.VISIBLE);
                subtitleView.setVisibility(expanded ? View.GONE : View.VISIBLE);

                titleView.setVisibility(expanded ? View.VISIBLE : View.GONE);
                expanded = !expanded;
                animating = false;
            }

            // Cancels need no handling here, because Android calls onAnimationEnd after
            // onAnimationCancel.
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Kept so that a later bind can cancel this animation.
        runningAnimator = animator;
        animator.start();
    }
}

/*
 * Binds a RouteStep3 to a row: an HTML-parsed title, a duration, and a divider hidden for the
 * selected row. When the step has sub-steps, it inflates one row per sub-step into stepsContainer
 * and wires a click toggle on a; otherwise the arrow and container are hidden and the click is
 * removed. The container becomes visible only when expandedPosition equals the bound position.
 * Clicks compare expandedPosition with k() and report the affected positions to the
 * StepToggleListener.
 */
package unnamed;

import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public class RouteStepViewHolder extends RecyclerView.ViewHolder {

    public StepToggleListener listener;

    public final LinearLayout stepsContainer;

    public final TextView titleView;

    public final TextView durationView;

    public final AppCompatImageView arrowView;

    public final View dividerView;

    /**
     * -1 means no row is expanded as far as this holder knows; a collapse resets it to -1.
     */
    public int expandedPosition = -1;

    /**
     * The row at this position hides its top divider in bindHeader.
     */
    public int selectedPosition = 0;

    public RouteStepViewHolder(View itemView) {
        super(itemView);
        stepsContainer = itemView.findViewById(ViewIds.steps_container);
        titleView = itemView.findViewById(ViewIds.step_title);
        durationView = itemView.findViewById(ViewIds.step_duration);
        arrowView = itemView.findViewById(ViewIds.step_arrow);
        dividerView = itemView.findViewById(ViewIds.ruler_top);
    }

    public void bind(RouteStep3 step, int position, int selectedPosition, StepToggleListener listener) {
        this.selectedPosition = selectedPosition;
        this.listener = listener;
        bindHeader(step, position);
        // With no sub-steps the arrow turns INVISIBLE, keeping its space, and the container is
        // emptied and hidden. The click listener is removed so a reused holder stops toggling.
        if (step.getSteps() == null || step.getSteps().isEmpty()) {
            arrowView.setVisibility(View.INVISIBLE);
            stepsContainer.setVisibility(View.GONE);
            stepsContainer.removeAllViews();
            a.setOnClickListener(null);
            return;
        }
        showSteps(step, position);
    }

    public final void showSteps(RouteStep3 step, int position) {
        // The container is hidden and emptied first so that rebinding a reused holder does not
        // stack old sub-step rows.
        stepsContainer.setVisibility(View.GONE);
        stepsContainer.removeAllViews();

        arrowView.setVisibility(View.VISIBLE);
        arrowView.setRotation(0.0F);

        for (int i = 0; i < step.getSteps().size(); i++) {
            View content = LayoutInflater.from(a.getContext()).inflate(Layouts.google_route_step_view_holder, null);
            ((TextView) content.findViewById(ViewIds.step_title)).setText(((RouteSubStep) step.getSteps().get(i)).getFirst());
            ((TextView) content.findViewById(ViewIds.step_value)).setText(String.valueOf(((RouteSubStep) step.getSteps().get(i)).getSecond()));
            stepsContainer.addView(content);
        }

        // This runs after all rows are added, so the slide-down animates the filled container.
        animateExpand(position);
        setToggleClickListener(a);
    }

    public final void bindHeader(RouteStep3 step, int position) {
        titleView.setText(Html.fromHtml(step.getTitle()));
        durationView.setText(String.valueOf(step.getDuration()));
        if (position == selectedPosition) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    public final void animateExpand(int position) {
        // Only the row matching expandedPosition plays slide_down and turns its arrow to 180
        // degrees; every other row stays collapsed as showSteps left it.
        if (expandedPosition == position) {
            Animation animation = AnimationUtils.loadAnimation(a.getContext(), Anims.slide_down);
            stepsContainer.setVisibility(View.VISIBLE);
            stepsContainer.clearAnimation();
            stepsContainer.startAnimation(animation);
            arrowView.setRotation(180.0F);
        }
    }

    public final void setToggleClickListener(View view) {
        view.setOnClickListener(expand -> {
            // Collapsing starts slide_up and hides the container after 250 ms so the animation can
            // play out first. It resets the arrow, reports the old position, and then sets
            // expandedPosition to -1.
            if (expandedPosition == k()) {
                Animation animation = AnimationUtils.loadAnimation(view.getContext(), Anims.slide_up);
                new Handler().postDelayed(() ->
                        stepsContainer.setVisibility(View.GONE), 250L);
                stepsContainer.clearAnimation();
                stepsContainer.startAnimation(animation);
                arrowView.setRotation(0.0F);
                listener.onStepToggled(expandedPosition);
                expandedPosition = -1;
            } else {
                // Expanding stores the previous position and reports it first (it can be -1), then
                // reports the new one, so both rows can be rebound.
                int pos = expandedPosition;
                expandedPosition = k();
                listener.onStepToggled(pos);
                listener.onStepToggled(expandedPosition);
            }
        });
    }
}

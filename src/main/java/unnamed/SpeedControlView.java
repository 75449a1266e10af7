/*
 * Displays the current speed and a speed limit with an optional badge, redrawing only the parts
 * whose values changed since the previous render. Pressing its button sends a Clicked event to the
 * RouteDisplay stored by setSpeedControlViewModel, and attach lets a SpeedControlUi bind itself to
 * this view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import kotlin.jvm.internal.Intrinsics;

public final class SpeedControlView extends FrameLayout {
    public RouteDisplay speedControlViewModel;
    public final SpeedControlBinding binding;
    public Integer lastSpeed;
    public SpeedLimitInfo lastSpeedState;

    public SpeedControlView(Context context) {
        super(context);
        this.binding = new SpeedControlBinding(context, this);
        this.bindClicks();
    }

    public final void bindClicks() {
        this.binding.getSpeedControlButton().setOnClickListener((View it) -> onSpeedControlClick(this, it));
    }

    public final void attach(SpeedControlUi viewModel) {
        viewModel.bind(this);
    }

    public final void bindState(SpeedLimitInfo state) {

        // A null state or one without a badge hides the badge view; only a non-null state updates
        // the limit text, so a null state leaves the last limit shown.
        if (state != null) {
            this.binding.getLimitText().setText((CharSequence) String.valueOf(state.getValue()));
            SpeedBadge badge = state.getBadge();
            if (badge != null) {
                this.binding.setBadge(state.getBadge());
                this.binding.getBadgeView().setVisibility(View.VISIBLE);
            } else {
                this.binding.getBadgeView().setVisibility(GONE);
            }

        } else {
            this.binding.getBadgeView().setVisibility(GONE);
        }
    }

    public final void setLoading(boolean isLoading) {
        this.binding.setLoadingState(new LoadingState(isLoading));
    }

    public final void render(SpeedUpdate value) {
        SpeedMeterState state = value.getMeterState();
        Integer prev = this.lastSpeed;
        int speed = state.getSpeed();
        // lastSpeed starts null, so the first render always writes the text; afterwards prev is
        // unboxed and compared as an int, so a repeated 128 is not redrawn.
        if (prev == null || prev != speed) {
            this.lastSpeed = state.getSpeed();
            this.binding.getSpeedText().setText((CharSequence) String.valueOf(state.getSpeed()));
        }

        // areEqual is a null-safe equals, so an unchanged or still-absent limit skips bindState.
        if (!Intrinsics.areEqual(this.lastSpeedState, state.getSpeedLimit())) {
            this.lastSpeedState = state.getSpeedLimit();
            this.bindState(state.getSpeedLimit());
        }

        this.binding.setDisplayState(value.getDisplayState());
    }

    public final RouteDisplay getSpeedControlViewModel() {
        RouteDisplay viewModel = this.speedControlViewModel;

        return viewModel;
    }

    public final void setSpeedControlViewModel(RouteDisplay viewModel) {

        this.speedControlViewModel = viewModel;
    }


    public static void onSpeedControlClick(SpeedControlView view, View it) {

        // setSpeedControlViewModel must have been called before the first click, since the model
        // is read at click time.
        view.getSpeedControlViewModel().onEvent(SpeedControlEvent.Clicked.INSTANCE);
    }
}

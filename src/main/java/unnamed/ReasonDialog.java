/*
 * Shows a full-screen dialog of appreciation reasons. onCreate sets up the window, inflates the
 * layout and then calls bindViews, setupRecycler, bindData and startAnimations in that order,
 * because the later steps use the views found by bindViews. bindData adds up the categories'
 * scores and counts the number shown up to that total, while the two images fade, rotate and scale
 * in. Dismissing or cancelling the dialog calls the close listener.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.zenvevex.gamification.appreciate.models.view.AppreciateViewEntity;
import org.zenvevex.gamification.appreciate.models.view.RewardCategoryViewEntity;

public class ReasonDialog extends Dialog {

    public DialogCloseListener listener;
    public TextView countText, titleText, closeButton;
    public AppCompatImageView topImage, bottomImage;
    public RecyclerView recyclerView;
    public AppreciateViewEntity model;
    public ReasonAdapter adapter;

    public ReasonDialog(Context context, DialogCloseListener listener, AppreciateViewEntity model) {
        super(context, DialogStyles.fullScreenDialog);
        this.listener = listener;
        this.model = model;

        // Both listeners are registered only when a listener is given; with null, closing notifies
        // no one.
        if (listener != null) {
            setOnDismissListener(dialog -> listener.onClose());
            setOnCancelListener(dialog -> listener.onClose());
        }
    }

    public final void animateCount(int max) {
        ValueAnimator valueAnimator = new ValueAnimator();
        // Object values need an explicit evaluator, so the lambda below interpolates the doubles
        // linearly. With max 10 and an interpolated fraction of 0.5, the value is 1 + 9 × 0.5 =
        // 5.5, and the text shows 5.
        valueAnimator.setObjectValues(1d, (double) max);
        valueAnimator.addUpdateListener(animator -> countText.setText(String.valueOf(((Double) animator.getAnimatedValue()).intValue())));
        valueAnimator.setEvaluator((TypeEvaluator<Double>) (fraction, startValue, endValue) -> startValue + (endValue - startValue) * fraction);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(2000);
        valueAnimator.start();
    }

    public final void setupRecycler() {
        adapter = new ReasonAdapter(model.getCategories());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public final void bindViews() {
        countText = findViewById(IdRes2.reasonCount);
        titleText = findViewById(IdRes2.reasonTitle);
        topImage = findViewById(IdRes2.topImage);
        bottomImage = findViewById(IdRes2.bottomImage);
        closeButton = findViewById(IdRes2.closeButton);
        recyclerView = findViewById(IdRes2.reasonList);

        closeButton.setOnClickListener(view -> dismiss());
    }

    public final void bindData() {
        // With no model or categories, the method returns early, and the count and title are never
        // set.
        if (model == null || model.getCategories() == null) {
            return;
        }

        int reason = 0;
        for (RewardCategoryViewEntity m : model.getCategories()) {
            // Each total score is a string parsed as an int; text that is not a number throws
            // NumberFormatException. For example, scores "3" and "5" count up to 8.
            reason += Integer.parseInt(m.getTotalScore());
        }

        animateCount(reason);
        titleText.setText(model.getTitle());
    }

    public final void startAnimations() {
        // The pivot sits at 50% of the image's width and 44% of its height. The 250 ms start
        // offset waits for the 250 ms fade-in below.
        final Animation bottomAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.44f);
        bottomAnimation.setDuration(2000);
        bottomAnimation.setInterpolator(new DecelerateInterpolator());
        bottomAnimation.setStartOffset(250);

        bottomImage.animate().setDuration(250).alpha(1).start();
        bottomImage.startAnimation(bottomAnimation);

        // The top image starts 400 ms later and animates to full scale and full opacity over 1200
        // ms.
        topImage.animate()
                .setStartDelay(400)
                .scaleX(1)
                .scaleY(1)
                .alpha(1)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(1200)
                .start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            // requestFeature has to come before setContentView, or Android throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        setContentView(LayoutIds10.reasonDialog);

        if (window != null) {
            // This runs after setContentView, because it needs the root view from the inflated
            // layout.
            EdgeToEdgeUtils.applyWindowPadding(window, findViewById(IdRes2.root), false);
            EdgeToEdgeUtils.setSystemBarsLightStyle(window, false, false);
        }

        bindViews();
        setupRecycler();
        bindData();
        startAnimations();
    }
}

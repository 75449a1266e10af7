/*
 * Runs a two-card swipe pager. Touches on the front card feed a GestureDetector; a horizontal drag
 * binds the neighbouring item, shows the back card and moves both cards with the finger, and
 * lifting either completes the swipe or settles back. A fling with no drag in progress instead
 * animates the front card out and back in. dragging, flung, dragOffset, dragStartX and
 * backCardOffset are shared between these paths, and every exit resets the first three. Changes
 * are reported only through onPageChanged, because currentIndex changes only in setItems, so later
 * swipes count from the old index until setItems runs again.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;

public final class SwipeCardController {

    public Function0<Unit> onTap;

    /**
     * Finger travel since the drag began, in pixels; its sign is the drag direction, and it is
     * zero whenever no drag is active.
     */
    public float dragOffset;

    /**
     * Raw x of the move event that started the drag, not of the down event, so dragOffset begins
     * near zero instead of jumping by the distance needed to detect the drag.
     */
    public float dragStartX;

    /**
     * Positive places the back card right of the front, negative left; finishDrag reads its sign
     * to pick the target index.
     */
    public float backCardOffset;

    /**
     * Set by bindCard and cleared by finishDrag, settle and resetViews; while set, onScroll skips
     * the direction test and onFling only records a fling.
     */
    public boolean dragging;

    public final float minSwipeDistance;

    /**
     * Lets finishDrag complete a swipe even when the drag is shorter than 40% of the card width.
     */
    public boolean flung;

    public final Resources resources;

    public int currentIndex;

    public final Context context;

    public final MaterialCardView frontCard;

    public final ImageView iconView;

    public final MaterialCardView backCard;

    public Function1<? super Integer, Unit> onPageChanged;

    public List<? extends CarInstruction2> items;

    public final GestureDetector gestureDetector;

    public final float minFlingVelocity;

    public final TextView titleView;

    public final TextView subtitleView;

    public static final Companion Companion = new Companion(null);

    public static final int $stable = 8;

    public SwipeCardController(Context context, MaterialCardView frontCard, MaterialCardView backCard, ImageView iconView, TextView titleView, TextView subtitleView) {
        super();
        this.frontCard = frontCard;
        this.backCard = backCard;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        // Only the application context is kept, so the controller does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.resources = this.context.getResources();
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, giving 64 dp and 120 dp in pixels; at density 2.0
        // that is 128 and 240.
        this.minSwipeDistance = TypedValue.applyDimension(1, 64.0F, this.resources.getDisplayMetrics());
        this.minFlingVelocity = TypedValue.applyDimension(1, 120.0F, this.resources.getDisplayMetrics());
        this.items = CollectionsKt.emptyList();
        this.gestureDetector = new GestureDetector(this.context, (GestureDetector.OnGestureListener) (new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                // Returning true on down keeps the detector tracking the gesture; otherwise
                // onScroll and onFling would never fire.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
                // Marks a fling only when it is fast enough, more horizontal than vertical and the
                // same sign as dragOffset, so flicking back toward the start never forces a swipe.
                if (dragging) {
                    boolean sameDirection = dragOffset != 0.0F && Math.signum(velocityX) == Math.signum(dragOffset);
                    if (Math.abs(velocityX) >= minFlingVelocity && Math.abs(velocityX) > Math.abs(velocityY) && sameDirection) {
                        flung = true;
                    }

                    return true;
                } else {
                    float rawX = moveEvent.getRawX();
                    if (downEvent == null) {
                        return false;
                    } else {
                        float deltaX = rawX - downEvent.getRawX();
                        // Needs both distance and speed: 200 px at 300 px/s against thresholds 128
                        // and 240 animates one page in the fling direction.
                        if (!(Math.abs(deltaX) < minSwipeDistance) && !(Math.abs(velocityX) < minFlingVelocity)) {
                            int direction = deltaX > 0.0F ? 1 : -1;
                            animateSwipe(direction, direction);
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            }

            @Override
            public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
                if (downEvent == null) {
                    return false;
                } else {
                    float deltaX = moveEvent.getRawX() - downEvent.getRawX();
                    float deltaY = moveEvent.getRawY() - downEvent.getRawY();
                    if (!dragging) {
                        // Horizontal travel must be at least 1.5 times the vertical travel; 30 px
                        // across with 25 px down gives 30 < 37.5, so no drag starts.
                        if (Math.abs(deltaX) < Math.abs(deltaY) * 1.5F) {
                            return false;
                        }

                        // A rightward drag targets the next item and a leftward one the previous;
                        // a target outside items starts no drag.
                        int targetIndex = deltaX > 0.0F ? currentIndex + 1 : currentIndex - 1;
                        if (targetIndex >= 0 && targetIndex < items.size()) {
                            bindCard(targetIndex, deltaX < 0.0F, moveEvent.getRawX());
                        } else {
                            return false;
                        }
                    }

                    // Both cards move together with the back card at its fixed offset, so it
                    // slides into view as the front card leaves.
                    dragOffset = moveEvent.getRawX() - dragStartX;
                    frontCard.setTranslationX(dragOffset);
                    backCard.setTranslationX(dragOffset + backCardOffset);
                    if (isLandscape()) {
                        // In landscape the cards cross-fade by progress clamped to 0..1; a drag of
                        // 30% of the width gives front alpha 0.7 and back alpha 0.3.
                        float progress = RangesKt.coerceIn(Math.abs(dragOffset) / (float) frontCard.getWidth(), 0.0F, 1.0F);
                        frontCard.setAlpha(1.0F - progress);
                        backCard.setAlpha(progress);
                    }

                    return true;
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                Function0<Unit> tapListener = onTap;
                if (tapListener != null) {
                    tapListener.invoke();
                }

                return true;
            }
        }));
    }

    /**
     * Drag state is cleared first, before any animation starts.
     */
    public final void settle(float offsetX) {
        dragging = false;
        flung = false;
        dragOffset = 0.0F;
        // With zero offset nothing moved, so the back card is just hidden.
        if (offsetX == 0.0F) {
            this.backCard.setVisibility(4);
        } else {
            // The back card returns to the side it came from: a negative offset means it sat on
            // the right, so it goes to +width.
            float backTarget = offsetX < 0.0F ? (float) this.frontCard.getWidth() : -(float) this.frontCard.getWidth();
            ViewPropertyAnimator frontAnimator = this.frontCard.animate().translationX(0.0F).setDuration(200L);
            // The back card is hidden and moved back to zero only when the 200 ms animation ends,
            // and only if the front card is still attached.
            ViewPropertyAnimator backAnimator = this.backCard.animate().translationX(backTarget).setDuration(200L).withEndAction((Runnable) (new Runnable() {
                public void run() {
                    hideBackCard(SwipeCardController.this);
                }
            }));
            if (this.isLandscape()) {
                frontAnimator.alpha(1.0F);
                backAnimator.alpha(0.0F);
            }

            frontAnimator.start();
            backAnimator.start();
        }
    }

    /**
     * Until this runs, the front card gets no gesture handling.
     */
    public final void setListeners(Function0<Unit> onTap, Function1<? super Integer, Unit> onPageChanged) {
        this.onTap = onTap;
        this.onPageChanged = onPageChanged;
        frontCard.setOnTouchListener((View.OnTouchListener) (new View.OnTouchListener() {
            public final boolean onTouch(View view, MotionEvent event) {
                return handleTouch(SwipeCardController.this, view, event);
            }
        }));
    }

    public final void setItems(List<? extends CarInstruction2> items, int initialIndex) {
        this.items = items;
        currentIndex = initialIndex;
    }

    public final void resetViews() {
        frontCard.animate().cancel();
        backCard.animate().cancel();
        dragging = false;
        flung = false;
        dragOffset = 0.0F;
        backCard.setVisibility(4);
        backCard.setTranslationX(0.0F);
        backCard.setAlpha(0.0F);
        frontCard.setTranslationX(0.0F);
        frontCard.setAlpha(1.0F);
    }

    public final boolean isFrontAttached() {
        return frontCard.isAttachedToWindow();
    }

    /**
     * Bit 1 of mask substitutes the current dragOffset for offsetX.
     */
    public static void settle$default(SwipeCardController controller, float offsetX, int mask, Object marker) { controller.settle((mask & 1) != 0 ? controller.dragOffset : offsetX); }

    public final void bindCard(int index, boolean forward, float touchStartX) {
        dragging = true;
        dragStartX = touchStartX;
        int spacing = resources.getDimensionPixelSize(Dimens.cardSpacing) * 2;
        // Card width 900 px and spacing 16 px give 900 + 32 = 932 for a forward drag, -932
        // otherwise.
        backCardOffset = forward ? (float) frontCard.getWidth() + spacing : -((float) frontCard.getWidth() + spacing);
        // The last argument flags whether index is the final item.
        InstructionBinder.bind(iconView, titleView, subtitleView, items.get(index), index == CollectionsKt.getLastIndex(items));
        backCard.setTranslationX(backCardOffset);
        backCard.setAlpha(1.0F);
        // In landscape the back card starts transparent because onScroll fades it in with the
        // drag.
        if (isLandscape()) {
            backCard.setAlpha(0.0F);
            frontCard.setAlpha(1.0F);
        }

        backCard.setVisibility(0);
    }

    public static void hideBackCard(SwipeCardController controller) {
        if (controller.isFrontAttached()) {
            controller.backCard.setVisibility(4);
            controller.backCard.setTranslationX(0.0F);
            if (controller.isLandscape()) {
                controller.backCard.setAlpha(0.0F);
            }
        }
    }

    public final boolean isLandscape() {
        return this.resources.getConfiguration().orientation == 2;
    }

    public final void finishDrag() {
        float offset = dragOffset;
        // A swipe needs a recorded fling or travel beyond 40% of the width: at width 1000, offset
        // -450 qualifies and -350 does not.
        int shouldSwipe = !flung && !(Math.abs(offset) > (float) frontCard.getWidth() * 0.4F) ? 0 : 1;
        dragging = false;
        flung = false;
        dragOffset = 0.0F;
        // Back card on the right means moving to currentIndex - 1. The offset must point the same
        // way, so a drag pulled back past its start settles instead.
        int direction = backCardOffset > 0.0F ? -1 : 1;
        if (shouldSwipe != 0 && offset * direction > 0.0F) {
            int targetIndex = currentIndex + direction;
            if (targetIndex >= 0 && targetIndex < items.size()) {
                float width = (float) frontCard.getWidth();
                float frontTarget = offset > 0.0F ? width : -width;
                // The front card leaves on the drag side while the back card slides to zero over
                // 160 ms; completeSwipe then reports the index and resets both cards.
                ViewPropertyAnimator frontAnimator = frontCard.animate().translationX(frontTarget).setDuration(160L).withEndAction((Runnable) (new Runnable() {
                    public void run() {
                        completeSwipe(SwipeCardController.this, targetIndex);
                    }
                }));
                ViewPropertyAnimator backAnimator = backCard.animate().translationX(0.0F).setDuration(160L);
                if (isLandscape()) {
                    frontAnimator.alpha(0.0F);
                    backAnimator.alpha(1.0F);
                }

                frontAnimator.start();
                backAnimator.start();
            } else {
                settle(offset);
            }
        } else {
            settle(offset);
        }

    }

    /**
     * Page change without a drag: moves to currentIndex + direction if it is within items, sending
     * the front card off by exitDirection widths and back in from the other side.
     */
    public final void animateSwipe(int direction, int exitDirection) {
        int targetIndex = currentIndex + direction;
        if (targetIndex >= 0 && targetIndex < items.size()) {
            // Any drag is stopped and the back card hidden first, so only the front card animates.
            resetViews();
            float swipeDistance = (float) exitDirection * (float) frontCard.getWidth();
            frontCard.animate().translationX(swipeDistance).setDuration(160L).withEndAction((Runnable) (new Runnable() {
                public void run() {
                    restoreFrontCard(SwipeCardController.this, targetIndex, swipeDistance);
                }
            })).start();
        }

    }

    public static void animateSwipe$default(SwipeCardController controller, int direction, int exitDirection, int mask, Object marker) {
        // without an explicit exit direction the card leaves opposite to the swipe direction
        if ((mask & 2) != 0) {
            exitDirection = direction > 0 ? -1 : 1;
        }
        controller.animateSwipe(direction, exitDirection);
    }

    public final void release() {
        onTap = null;
        onPageChanged = null;
        frontCard.setOnTouchListener((View.OnTouchListener) null);
        frontCard.animate().cancel();
        backCard.animate().cancel();
    }

    /**
     * Skipped once the front card is detached. onPageChanged receives the index before both cards
     * return to zero and the back card is hidden.
     */
    public static void completeSwipe(SwipeCardController controller, int index) {
        if (controller.isFrontAttached()) {
            Function1<? super Integer, Unit> onPageChanged = controller.onPageChanged;
            if (onPageChanged != null) {
                onPageChanged.invoke(index);
            }

            controller.backCard.setVisibility(4);
            controller.backCard.setTranslationX(0.0F);
            controller.frontCard.setTranslationX(0.0F);
            if (controller.isLandscape()) {
                controller.backCard.setAlpha(0.0F);
                controller.frontCard.setAlpha(1.0F);
            }

        }
    }

    /**
     * Skipped once detached; otherwise the front card jumps to the opposite side, e.g. -900 after
     * an exit of 900, and slides back to zero over 160 ms.
     */
    public static void restoreFrontCard(SwipeCardController controller, int targetIndex, float swipeDistance) {
        if (controller.isFrontAttached()) {
            Function1<? super Integer, Unit> onPageChanged = controller.onPageChanged;
            if (onPageChanged != null) {
                onPageChanged.invoke(targetIndex);
            }

            controller.frontCard.setTranslationX(-swipeDistance);
            controller.frontCard.animate().translationX(0.0F).setDuration(160L).start();
        }
    }

    public static boolean handleTouch(SwipeCardController controller, View view, MotionEvent event) {
        // Events reach the detector first, so onScroll and onFling update the drag before up or
        // cancel is handled.
        controller.gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            // ACTION_UP lets finishDrag decide between completing and settling an active drag.
            case 1:
                if (controller.dragging) {
                    controller.finishDrag();
                }
                break;
            // ACTION_CANCEL only settles from the current dragOffset and never swipes.
            case 3:
                if (controller.dragging) {
                    settle$default(controller, 0.0F, 1, null);
                }
        }

        // Consuming every event keeps the whole gesture coming to the front card.
        return true;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}

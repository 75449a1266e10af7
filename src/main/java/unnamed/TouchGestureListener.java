/*
 * Touch listener for a view that notices double taps, drags and second-finger touches. Every event
 * goes first to a GestureDetector, which reports double taps, and then raw to
 * callback.onGestureEvent. A small state machine then runs. Down records the start point and
 * whether the touch began in a side edge strip. Move starts one drag once the finger passes 20
 * pixels, unless it began at an edge. Up or cancel clears the state and ends any drag. The edge
 * strip width is computed on first use from the screen size.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class TouchGestureListener implements View.OnTouchListener {
	public static final TouchGestureListener.Companion Companion = new TouchGestureListener.Companion();
	/**
	 * Set on each down and cleared on up or cancel; while true, the gesture cannot start a drag.
	 */
	public boolean startedAtEdge;
	public boolean dragging;
	public Float startX;
	public Float startY;
	public final Context context;
	public final TouchGestureListener.Callback callback;
	public final ScreenSizeProvider screenSizeProvider;
	public final ReadableState edgeSlop$delegate;
	public final GestureDetector gestureDetector;

	public TouchGestureListener(Context context, TouchGestureListener.Callback callback, ScreenSizeProvider screenSizeProvider) {
	   this.context = context;
	   this.callback = callback;
	   this.screenSizeProvider = screenSizeProvider;
	   // Deferred so the screen size is read when getEdgeSlop is first called, not in the
	   // constructor.
	   this.edgeSlop$delegate = ReadableStates.lazy(() -> computeEdgeSlop());
	   this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
	      @Override
	      public boolean onDoubleTap(MotionEvent event) {
	         callback.onDoubleTap();
	         return super.onDoubleTap(event);
	      }
	   });
	}

	/** Edge area is 8% of the smaller screen dimension. */
	public final int computeEdgeSlop() {
	   // For a 1080 by 2400 screen the smaller side is 1080, and 1080 times 0.08 is 86.4, which
	   // truncates to 86.
	   return (int) (Math.min(this.screenSizeProvider.getScreenWidth(this.context), this.screenSizeProvider.getScreenHeight(this.context)) * 0.08);
	}

	public final int getEdgeSlop() {
	   return ((Number) this.edgeSlop$delegate.getValue()).intValue();
	}

	/**
	 * Uses raw screen X and checks only the left and right strips: with width 1080 and slop 86, x
	 * below 86 or above 994 counts.
	 */
	public final boolean isAtEdge(MotionEvent event) {
	   return event.getRawX() < this.getEdgeSlop()
	         || event.getRawX() > this.screenSizeProvider.getScreenWidth(this.context) - this.getEdgeSlop();
	}

	/**
	 * Distance from the recorded start must exceed 20: a move from (0,0) to (12,16) is exactly 20
	 * and fails, while (15,16) is about 21.9 and passes. With no recorded start it returns false.
	 */
	public final boolean hasMovedBeyondSlop(float x, float y) {
	   Float startX = this.startX;
	   if (startX != null) {
	      float startXValue = startX;
	      Float startY = this.startY;
	      if (startY != null) {
	         float startYValue = startY;
	         if ((float) Math.sqrt((float) Math.pow(startXValue - x, 2.0) + (float) Math.pow(startYValue - y, 2.0))
	               > 20.0F) {
	            return true;
	         }
	      }
	   }

	   return false;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
	   // Both receivers see every event, whatever its action, before the state machine runs.
	   this.gestureDetector.onTouchEvent(event);
	   this.callback.onGestureEvent(event);
	   switch (event.getActionMasked()) {
	   // The cases are the MotionEvent action codes: 0 down, 1 up, 3 cancel, 2 move, 5 pointer
	   // down.
	   case 0:
	      this.startedAtEdge = this.isAtEdge(event);
	      this.callback.onTouchDown();
	      // Start is stored in view coordinates to match the getX/getY values compared on move.
	      this.startX = event.getX();
	      this.startY = event.getY();
	      break;
	   case 1:
	   case 3:
	      this.startX = null;
	      this.startY = null;
	      // onDragEnd fires only if onDragStart did earlier in this gesture.
	      if (this.dragging) {
	         this.dragging = false;
	         this.callback.onDragEnd();
	      }

	      this.startedAtEdge = false;
	      break;
	   case 2:
	      // The dragging check makes onDragStart fire at most once per gesture.
	      if (!this.dragging && !this.startedAtEdge && this.hasMovedBeyondSlop(event.getX(), event.getY())) {
	         this.dragging = true;
	         this.callback.onDragStart();
	      }
	      break;
	   case 5:
	      if (event.getPointerCount() >= 2) {
	         this.callback.onPointerDown();
	      }
	      break;
	   default:
	      break;
	   }

	   // Returning false leaves the event unconsumed, so the view's own touch handling still runs.
	   return false;
	}

	public interface Callback {
		@EventHandler
		void onGestureEvent(MotionEvent event);

		void onDoubleTap();

		void onDragEnd();

		void onDragStart();

		void onPointerDown();

		void onTouchDown();
	}

	public static final class Companion {
	}
}

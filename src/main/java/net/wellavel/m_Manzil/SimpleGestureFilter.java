/*
 * Turns touch events into swipe and double-tap calls. The owner forwards each MotionEvent to
 * onTouchEvent, and the GestureDetector built here calls back into this same object. The onFling
 * and onDoubleTap handlers then report to the listener given at construction.
 */
package net.wellavel.m_Manzil;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Watches the touch events that the activity hands it and tells its listener of a quick
 * horizontal swipe (3 when the finger moves left, 4 when it moves right) and of a double tap.
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {

	public final static int SWIPE_LEFT = 3;
	public final static int SWIPE_RIGHT = 4;
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;

	private GestureDetector detector;
	private SimpleGestureListener listener;

	public SimpleGestureFilter(Activity context, SimpleGestureListener sgl) {
		this.detector = new GestureDetector(context, this);
		this.listener = sgl;
	}

	/**
	 * Mode 0, the only one, leaves each event as it is for the views.
	 */
	public void setMode(int m) {
	}

	public void onTouchEvent(MotionEvent event) {
		this.detector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Negative when the finger ends left of where it went down. For example, going from x 250
		// to 100 gives -150, which passes the 120 pixel minimum and so reports SWIPE_LEFT.
		float distance = e2.getX() - e1.getX();
		if (Math.abs(distance) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
			if (distance < 0) this.listener.onSwipe(SWIPE_LEFT);
			else this.listener.onSwipe(SWIPE_RIGHT);
			return true;
		}
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		this.listener.onDoubleTap();
		// Returning true marks the double tap as consumed.
		return true;
	}

	public static interface SimpleGestureListener {
		void onSwipe(int direction);
		void onDoubleTap();
	}
}

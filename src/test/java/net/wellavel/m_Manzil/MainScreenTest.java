/*
 * Checks mManzilActivity, a 26-page reader whose pages are HTML assets in a WebView. After each
 * step it reads the title label, the loaded URL and the enabled state of the five bottom buttons.
 * Pages are turned by button clicks, by swipes sent through dispatchTouchEvent, by flings sent
 * straight to onTouchEvent and by the jump list. Further tests cover the wake lock, toasts, the
 * menu's about and share items and the logo link.
 */
package net.wellavel.m_Manzil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private ActivityController<mManzilActivity> controller;
	private mManzilActivity activity;

	@Before
	public void open() {
		controller = Robolectric.buildActivity(mManzilActivity.class).setup();
		activity = controller.get();
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private String title() {
		return ((TextView) view(R.id.lbltitle)).getText().toString();
	}

	private String page() {
		// getLastLoadedUrl gives the URL last passed to the WebView, so it tells which asset page
		// is shown.
		return shadowOf((WebView) view(R.id.webview)).getLastLoadedUrl();
	}

	private void assertButtons(boolean prev, boolean play, boolean pause, boolean stop, boolean next) {
		assertEquals(prev, view(R.id.btnprev).isEnabled());
		assertEquals(play, view(R.id.btnplay).isEnabled());
		assertEquals(pause, view(R.id.btnpause).isEnabled());
		assertEquals(stop, view(R.id.btnstop).isEnabled());
		assertEquals(next, view(R.id.btnnext).isEnabled());
	}

	private void select(int item) {
		// Calls the handler directly with the item from the menu Robolectric built during setup,
		// instead of opening the menu.
		activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(item));
	}

	/** A quick horizontal move of dx pixels from the centre of a view, as the screen reports it. */
	private void swipe(View from, float dx) {
		int[] xy = new int[2];
		from.getLocationInWindow(xy);
		// Centre of the view in window coordinates, the frame dispatchTouchEvent expects.
		float x = xy[0] + from.getWidth() / 2f, y = xy[1] + from.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
		// A move of 150 pixels in 100 ms is over the 120-pixel minimum and roughly 1500 pixels per
		// second, far above the 200 needed, so SimpleGestureFilter counts it as a swipe.
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
	}

	private void fling(float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		// Unlike swipe, these events go straight to the activity's onTouchEvent, bypassing the
		// views, at a fixed y of 300.
		activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		activity.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		activity.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 300, 0));
	}

	@Test
	public void opensOnTheFirstPageWithTheScreenKeptOn() {
		// Only the first title carries the 1: prefix; titles set by turning pages start with a
		// space, as the later tests show.
		assertEquals("1: 01 Al-Fatihah", title());
		assertEquals("file:///android_asset/01fatihah.html", page());
		assertButtons(false, true, false, false, true);
		// A disabled prev button shows the prevpage_d drawable.
		assertEquals(R.drawable.prevpage_d, shadowOf(view(R.id.btnprev).getBackground()).getCreatedFromResId());
		// The wake lock is held while the screen is open and released once destroy has run.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.pause().stop().destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void nextAndPrevStepThroughThePagesToBothEnds() {
		assertTrue(ShadowView.clickOn(view(R.id.btnnext)));
		assertEquals(" 02 Al-Baqarah 1-5", title());
		assertButtons(true, true, false, false, true);
		// Another 24 clicks, 25 in all, reach page 26, where next is disabled.
		for (int i = 2; i < 26; i++) ShadowView.clickOn(view(R.id.btnnext));
		assertEquals(" 26 An-Naas 1-6", title());
		assertEquals("file:///android_asset/26-Naas.html", page());
		assertButtons(true, true, false, false, false);
		for (int i = 25; i > 0; i--) ShadowView.clickOn(view(R.id.btnprev));
		assertEquals(" 01 Al-Fatihah", title());
		assertEquals("file:///android_asset/01fatihah.html", page());
		assertButtons(false, true, false, false, true);
	}

	@Test
	public void swipesOverTheButtonsTurnOnePageAndToastAtEitherEnd() {
		// A rightward swipe asks for the previous page; on page 1 it keeps the page and toasts
		// instead.
		swipe(view(R.id.btnprev), 150);
		assertEquals("1: 01 Al-Fatihah", title());
		assertEquals("This is the first screen, swipe to left.", ShadowToast.getTextOfLatestToast());
		swipe(view(R.id.btnnext), -150);
		assertEquals(" 02 Al-Baqarah 1-5", title());
		swipe(view(R.id.btnprev), 150);
		assertEquals(" 01 Al-Fatihah", title());
		// 25 leftward swipes take page 1 to page 26.
		for (int i = 1; i < 26; i++) swipe(view(R.id.btnnext), -150);
		assertEquals(" 26 An-Naas 1-6", title());
		swipe(view(R.id.btnnext), -150);
		assertEquals(" 26 An-Naas 1-6", title());
		assertEquals("This is the last screen, swipe to right.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFlingOnTheScreenTurnsThePageAndToastsItsTitle() {
		fling(250, 100);
		assertEquals(" 02 Al-Baqarah 1-5", title());
		assertEquals("02 Al-Baqarah 1-5", ShadowToast.getTextOfLatestToast());
		fling(100, 250);
		assertEquals(" 01 Al-Fatihah", title());
		// A rightward fling on page 1 keeps the page but toasts its title, not the first-screen
		// notice that the swipe gives.
		fling(100, 250);
		assertEquals(" 01 Al-Fatihah", title());
		assertEquals("01 Al-Fatihah", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theJumpListOpensTheChosenPage() {
		select(R.id.mdirektori);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(26, dialog.getListView().getAdapter().getCount());
		// Item index 4 is the fifth page.
		shadowOf(dialog).clickOnItem(4);
		assertEquals(" 05 Al-Baqarah 284-285", title());
		assertEquals("file:///android_asset/05-baqarah-284-285.html", page());
		assertButtons(true, true, false, false, true);
	}

	@Test
	public void aboutOpensTheAboutScreen() {
		select(R.id.mtentang);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Aboutus.class.getName(), intent.getComponent().getClassName());
		Aboutus about = Robolectric.buildActivity(Aboutus.class, intent).setup().get();
		// The content holds one child, the inflated aboutus layout.
		assertEquals(1, ((ViewGroup) about.findViewById(android.R.id.content)).getChildCount());
	}

	@Test
	public void shareOffersAChooserForPlainText() {
		select(R.id.msukafb);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The send intent sits inside the chooser as EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("recite Manzil with Reciter Example", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Manzil, download free here"));
	}

	@Test
	public void theLogoOpensTheFacebookPage() {
		assertTrue(ShadowView.clickOn(view(R.id.imglogo)));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("fb://page/000000000000000", intent.getDataString());
	}
}

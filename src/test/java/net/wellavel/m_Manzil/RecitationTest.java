/*
 * Checks the main screen's recitation player under Robolectric's simulated MediaPlayer, where
 * every asset plays for one second. It covers the play, pause and stop buttons, a double tap, the
 * continuous-play menu item and incoming calls. The test reads the activity's mp field directly,
 * so it can tell a resumed player from a newly created one. It compares data sources against asset
 * descriptors to name the file being played.
 */
package net.wellavel.m_Manzil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecitationTest {

	private mManzilActivity activity;

	@Before
	public void open() {
		// What a device's decoder would read from each file: a track of one second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// An asset is told apart by where it starts in the apk.
		DataSource.setFileDescriptorTransform((fd, offset) -> "at " + offset);
		activity = Robolectric.buildActivity(mManzilActivity.class).setup().get();
	}

	private DataSource asset(String name) throws IOException {
		try (AssetFileDescriptor afd = activity.getAssets().openFd(name)) {
			return DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		}
	}

	private State state() {
		// Reads the current player, which changes whenever the activity makes a new one.
		return shadowOf(activity.mp).getState();
	}

	private String title() {
		return ((TextView) activity.findViewById(R.id.lbltitle)).getText().toString();
	}

	private void click(int id) {
		assertTrue(ShadowView.clickOn(activity.findViewById(id)));
	}

	private void assertPlayer(boolean play, boolean pause, boolean stop) {
		assertEquals(play, activity.findViewById(R.id.btnplay).isEnabled());
		assertEquals(pause, activity.findViewById(R.id.btnpause).isEnabled());
		assertEquals(stop, activity.findViewById(R.id.btnstop).isEnabled());
	}

	private void playToTheEnd() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
	}

	@Test
	public void playPauseResumeAndStopThePagesRecitation() throws IOException {
		click(R.id.btnplay);
		MediaPlayer player = activity.mp;
		assertEquals(asset("01fatihah.mp3"), shadowOf(player).getDataSource());
		assertEquals(State.STARTED, state());
		assertPlayer(false, true, true);
		click(R.id.btnpause);
		assertEquals(State.PAUSED, state());
		assertPlayer(true, false, true);
		click(R.id.btnplay);
		// Play after pause resumes the same player, unlike on the Berterusan screen.
		assertSame(player, activity.mp);
		assertEquals(State.STARTED, state());
		click(R.id.btnstop);
		// Stop releases the player, so it reaches END and the next play builds a new one.
		assertEquals(State.END, shadowOf(player).getState());
		assertPlayer(true, false, false);
		click(R.id.btnplay);
		assertNotSame(player, activity.mp);
		assertEquals(State.STARTED, state());
		playToTheEnd();
		// With continuous play off, completion leaves the player completed and the page unchanged.
		assertEquals(State.PLAYBACK_COMPLETED, state());
		assertPlayer(true, false, false);
		assertEquals("1: 01 Al-Fatihah", title());
	}

	@Test
	public void aDoubleTapPlays() throws IOException {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < 2; i++) {
			// Two taps at the same spot, 100 ms apart and each 50 ms long, fall inside the
			// detector's double-tap window, so SimpleGestureFilter reports a double tap.
			activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_DOWN, 160, 300, 0));
			activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i + 50, MotionEvent.ACTION_UP, 160, 300, 0));
		}
		assertEquals(asset("01fatihah.mp3"), shadowOf(activity.mp).getDataSource());
		assertEquals(State.STARTED, state());
	}

	@Test
	public void continuousPlayOpensAndPlaysEachNextPageUpToTheLast() throws IOException {
		MenuItem item = shadowOf(activity).getOptionsMenu().findItem(R.id.mberterusan);
		activity.onOptionsItemSelected(item);
		// While continuous play is on, the item reads OFF continuous, offering to turn it off;
		// choosing it also starts playback at once.
		assertEquals("OFF continuous", item.getTitle());
		assertEquals(State.STARTED, state());
		playToTheEnd();
		assertEquals(" 02 Al-Baqarah 1-5", title());
		assertEquals(asset("02-baqarah-1-5-aliflammim.mp3"), shadowOf(activity.mp).getDataSource());
		assertEquals(State.STARTED, state());
		// 24 completions move from page 2 to page 26, each opening the next page and its file.
		for (int page = 3; page <= 26; page++) playToTheEnd();
		assertEquals(" 26 An-Naas 1-6", title());
		assertEquals(asset("26-Naas.mp3"), shadowOf(activity.mp).getDataSource());
		playToTheEnd();
		assertEquals(" 26 An-Naas 1-6", title());
		// On the last page, completion neither turns the page nor releases the player.
		assertEquals(State.PLAYBACK_COMPLETED, state());
		assertPlayer(true, false, false);
		activity.onOptionsItemSelected(item);
		assertEquals("ON continuous", item.getTitle());
	}

	@Test
	public void aRingingCallPausesPlayback() {
		click(R.id.btnplay);
		TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Setting the call state notifies the activity's phone listener, as a real ringing call
		// would.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertEquals(State.PAUSED, state());
		assertPlayer(true, false, true);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		click(R.id.btnplay);
		click(R.id.btnnext);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		// After next, a ring leaves the buttons as for a stopped player rather than a paused one.
		assertPlayer(true, false, false);
	}
}

/*
 * Drives the Berterusan activity under Robolectric's simulated media player, where every asset
 * plays for one second. It checks that play runs 34 tracks in order and then stops, and how pause,
 * stop and destruction treat the player. A created-player listener keeps the newest player's
 * shadow in a field, and the clock is advanced to finish tracks. Each check compares the player's
 * data source, its state, the title text and which of the three buttons are enabled.
 */
package net.wellavel.m_Manzil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BerterusanTest {

	private ActivityController<Berterusan> screen;
	private Berterusan activity;
	private ShadowMediaPlayer player;

	@Before
	public void open() {
		// What a device's decoder would read from each file: a track of one second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// An asset is told apart by where it starts in the apk.
		DataSource.setFileDescriptorTransform((fd, offset) -> "at " + offset);
		// Every new MediaPlayer replaces this field, so after the activity makes a fresh player
		// the tests see that one. A test that needs the old player copies the field first, as the
		// pause test does.
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = shadow);
		screen = Robolectric.buildActivity(Berterusan.class).setup();
		activity = screen.get();
	}

	private void assertPlaying(String title, String file) throws IOException {
		try (AssetFileDescriptor afd = activity.getAssets().openFd(file)) {
			// Builds the expected source from the same asset descriptor, so equality rests on the
			// start offset and names the exact file.
			assertEquals(DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength()), player.getDataSource());
		}
		assertEquals(State.STARTED, player.getState());
		assertEquals(title, ((TextView) activity.findViewById(R.id.texttitledoa)).getText().toString());
	}

	private void click(int id) {
		assertTrue(ShadowView.clickOn(activity.findViewById(id)));
		// Runs what the click posted to the main looper, so the assertions see its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertButtons(boolean play, boolean pause, boolean stop) {
		assertEquals(play, activity.findViewById(R.id.btnplayb).isEnabled());
		assertEquals(pause, activity.findViewById(R.id.btnpauseb).isEnabled());
		assertEquals(stop, activity.findViewById(R.id.btnstopb).isEnabled());
	}

	private void playToTheEnd() {
		// One millisecond past the one-second track, so the current track's completion fires.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
	}

	@Test
	public void playRunsAllTracksInTurnAndThenStartsOver() throws IOException {
		assertButtons(true, false, false);
		click(R.id.btnplayb);
		assertPlaying("al-Fatihah (1-7)", "01fatihah.mp3");
		assertButtons(false, true, true);
		// Each pass finishes one track and checks that the next one started. For example, after
		// pass 23 the 23rd track, file 19-doa10, plays, so track numbers and file prefixes are not
		// in step.
		for (int track = 2; track <= 34; track++) {
			playToTheEnd();
			assertEquals(State.STARTED, player.getState());
			if (track == 23) assertPlaying("Doa 10 Elak Jahat Makhluk", "19-doa10-elak-jahat-makhluk.mp3");
			if (track == 29) assertPlaying("Doa 16 Tasbih Taubat", "25-doa16-tasbih-taubat.mp3");
		}
		assertPlaying("Doa 20 Doa Rabitah", "30-doa20-rabitah.mp3");
		playToTheEnd();
		// After the 34th track the player is released rather than left completed.
		assertEquals(State.END, player.getState());
		assertButtons(true, false, false);
		click(R.id.btnplayb);
		assertPlaying("al-Fatihah (1-7)", "01fatihah.mp3");
	}

	@Test
	public void pauseThenPlayReopensTheTrackAndStopStartsOver() throws IOException {
		click(R.id.btnplayb);
		playToTheEnd();
		assertPlaying("al-Baqarah (1-5)", "02aliflammeem.mp3");
		click(R.id.btnpauseb);
		assertEquals(State.PAUSED, player.getState());
		assertButtons(true, false, true);
		ShadowMediaPlayer paused = player;
		click(R.id.btnplayb);
		assertNotSame(paused, player);
		// Play after pause releases the paused player and opens a new one on the same track
		// instead of resuming it.
		assertEquals(State.END, paused.getState());
		assertPlaying("al-Baqarah (1-5)", "02aliflammeem.mp3");
		assertButtons(false, true, true);
		click(R.id.btnstopb);
		assertEquals(State.END, player.getState());
		assertButtons(true, false, false);
		click(R.id.btnplayb);
		assertPlaying("al-Fatihah (1-7)", "01fatihah.mp3");
		screen.pause().stop().destroy();
		assertEquals(State.END, player.getState());
	}
}

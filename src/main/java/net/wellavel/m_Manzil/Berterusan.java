/*
 * Plays the audio assets listed in voice one after another, showing the matching entry of title
 * while each plays. A click on play calls playSound, which builds a new MediaPlayer for
 * voice[index] and prepares it asynchronously. onPrepared then starts it, and onCompletion
 * releases it, advances index and calls playSound again until the list ends. The fields index, mp
 * and reloadsound are shared by these callbacks and the click handler, and together they decide
 * whether playback restarts from the first track.
 */
package net.wellavel.m_Manzil;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Berterusan extends Activity implements View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
	private TextView texttitledoa;
	private int index, maxscreen;
	private MediaPlayer mp;
	private Button btnpauseb, btnplayb, btnstopb;
	/**
	 * title and voice are parallel arrays: title[i] labels asset voice[i]. Both must keep the same
	 * order and length, because maxscreen comes from voice.length and title is read at the same
	 * index.
	 */
	private String[] title = {
			"al-Fatihah (1-7)",
			"al-Baqarah (1-5)",
			"al-Baqarah (255) - ayat kursi",
			"al-Baqarah (256)",
			"Surah al-Baqrah (284 - 285)",
			"Surah al-Baqrah (286)",
			"Surah al-Ikhlas (1-7)",
			"Surah al-Falaq (1-5)",
			"Surah al-Nas",
			"Doa 01 Pagi",
			"Doa 01 Petang",
			"Doa 02 Pagi",
			"Doa 02 Petang",
			"Doa 03 Pagi",
			"Doa 03 Petang",
			"Doa 04 Pagi",
			"Doa 04 Petang",
			"Doa 05 Zikir Puji",
			"Doa 06 Reda Islam",
			"Doa 07 Zikir Reda Seberat Arasy",
			"Doa 08 Elak Bahaya",
			"Doa 09 Elak Syirik",
			"Doa 10 Elak Jahat Makhluk",
			"Doa 11 Elak Sikap Buruk",
			"Doa 12 Sihat Badan",
			"Doa 13 Elak Fakir",
			"Doa 14 Elak Jahat Sendiri",
			"Doa 15 Istighfar Taubat",
			"Doa 16 Tasbih Taubat",
			"Doa 17 Selawat Kalam",
			"Doa 18 Doa Sahabat",
			"Surah al-Imran (26 - 27)",
			"Doa 19 Syukur Panjang",
			"Doa 20 Doa Rabitah"
	};
	private String[] voice = {
			"01fatihah.mp3",
			"02aliflammeem.mp3",
			"03ayatkursi.mp3",
			"04baqarah256.mp3",
			"05-baqarah-284-285.mp3",
			"06-baqarah-286.mp3",
			"07-ikhlas.mp3",
			"08-falaq.mp3",
			"09-nas.mp3",
			"10-doa01-pagi.mp3",
			"10-doa01-ptg.mp3",
			"11-doa02-pagi.mp3",
			"11-doa02-ptg.mp3",
			"12-doa03-pagi.mp3",
			"12-doa03-ptg.mp3",
			"13-doa04-pagi.mp3",
			"13-doa04-ptg.mp3",
			"14-doa05-zikir-puji.mp3",
			"15-doa06-reda-islam.mp3",
			"16-doa07-zikir-reda-seberat-arasy.mp3",
			"17-doa08-elak-bahaya.mp3",
			"18-doa09-elak-syirik.mp3",
			"19-doa10-elak-jahat-makhluk.mp3",
			"20-doa11-elak-sikap-buruk.mp3",
			"21-doa12-sihat-badan.mp3",
			"22-doa13-elak-fakir.mp3",
			"23-doa14-elak-jahat-sendiri.mp3",
			"24-doa15-istighfar-taubat.mp3",
			"25-doa16-tasbih-taubat.mp3",
			"26-doa17-salawat-kalam.mp3",
			"27-doa18-doa-sahabat.mp3",
			"28-ali-imran-26-27.mp3",
			"29-doa19-syukur-panjang.mp3",
			"30-doa20-rabitah.mp3"
	};
	/**
	 * True means the next playSound starts from index 0. False means it replays the track at the
	 * current index.
	 */
	private boolean reloadsound = true;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// With 34 entries, maxscreen is 34 and the last valid index is 33.
		maxscreen = voice.length;

		super.onCreate(savedInstanceState);
		setContentView(R.layout.berterusan);

		texttitledoa = (TextView) findViewById( R.id.texttitledoa );

		// At start only play is enabled. Pause and stop show their disabled images until a click
		// changes them.
		btnplayb = (Button) findViewById( R.id.btnplayb );
		btnplayb.setOnClickListener(this);
		btnplayb.setEnabled(true);	
		btnplayb.setBackgroundDrawable(getResources().getDrawable(R.drawable.play));
		
		btnpauseb = (Button) findViewById( R.id.btnpauseb );
		btnpauseb.setOnClickListener(this);
		btnpauseb.setEnabled(false);	
		btnpauseb.setBackgroundDrawable(getResources().getDrawable(R.drawable.pause_d));
		
		btnstopb = (Button) findViewById( R.id.btnstopb );
		btnstopb.setOnClickListener(this);
		btnstopb.setEnabled(false);	
		btnstopb.setBackgroundDrawable(getResources().getDrawable(R.drawable.stop_d));
	}	

	private void playSound()
	{	
		if( reloadsound == true ) 
		{
			reloadsound = false;
			// A fresh start always begins at the first track.
			index = 0;

			try
			{
				AssetFileDescriptor afd = getAssets().openFd( voice[index] );
				texttitledoa.setText(title[index]);
				mp = new MediaPlayer();
				// The offset and length limit reading to this asset's bytes within the descriptor,
				// so afd can be closed once the data source is set.
				mp.setDataSource( afd.getFileDescriptor(),afd.getStartOffset(), afd.getLength() );                
				afd.close();
				mp.setOnPreparedListener(this);
				mp.setOnCompletionListener(this);
				// This returns at once, and playback begins in onPrepared.
				mp.prepareAsync();
			}

			catch (Exception e) 
			{
				Log.e("MP error:", e.toString());
			}
		}

		else
		{	
			try {
				if( mp != null ) 
				{
					// The existing player is replaced, not resumed, so pressing play after pause
					// restarts the current track from its beginning.
					mp.stop();
					mp.release();
				}
				AssetFileDescriptor afd = getAssets().openFd( voice[index] );
				texttitledoa.setText(title[index]);
				mp = new MediaPlayer();
				mp.setDataSource( afd.getFileDescriptor(),afd.getStartOffset(), afd.getLength() );                
				afd.close();
				mp.setOnPreparedListener(this);
				mp.setOnCompletionListener(this);
				mp.prepareAsync();
			}
			catch (Exception e) {
				Log.e("MP error:", e.toString());
			}
			
		}
	}

	@Override
	public void onDestroy()
	{
		// Closing the screen ends its playback.
		if( mp != null )
		{
			mp.release();
		}
		super.onDestroy();
	}

	@Override
	public void onPrepared(MediaPlayer player)
	{
		mp.start(); //When mp is ready we start playing
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) 
	{
		// The player is nulled here, so the playSound call below skips its own stop and release.
		mp.stop();
		mp.release();
		mp = null;
		
		// With maxscreen 34, indexes 0 to 32 advance to the next track. Index 33 is the last track
		// and ends the run.
		if (index < maxscreen-1)
		{
			index++;
			playSound();
		}
		else
		{
			setPlayerButton(true, false, false);
			// This shows the last title; index is then reset so the next play starts over.
			texttitledoa.setText(title[index]);
			reloadsound = true;
			index = 0;
		}
	}

	@Override
	public void onClick(View v) 
	{
		// Every click first sets the playing layout, and the pause and stop branches then override
		// it.
		setPlayerButton(false, true, true);
		
		if (v == btnplayb) 
		{
			if (reloadsound==true) 
			{
				playSound();
			}
			else if (mp != null) 
			{
				playSound();
			}
			
		}
		else if(v == btnpauseb) 
		{
			setPlayerButton(true, false, true);
			
			if(mp != null) 
			{
				mp.pause(); 
				// Keeping this false makes the next play take the replay branch of playSound.
				reloadsound = false;
			}	    		
		}
		else if(v == btnstopb) 
		{
			setPlayerButton(true,false,false);
			if(mp != null) 
			{
				mp.stop();
				mp.release();
				mp = null;
				reloadsound = true;
			}
			else
			{
				// With no player, stop only rewinds to the first track.
				index = 0;
				reloadsound = true;
			}
		}
	}

	//Change play, pause and stop button status and pic 
	private void setPlayerButton(Boolean play, Boolean pause, Boolean stop )
	{	//Play control button
		btnplayb.setEnabled(play);
		if (play)
		{
			btnplayb.setBackgroundDrawable(getResources().getDrawable(R.drawable.play));
		}
		else
		{
			btnplayb.setBackgroundDrawable(getResources().getDrawable(R.drawable.play_d));
		}
			
		btnpauseb.setEnabled(pause);
		if (pause)
		{
			btnpauseb.setBackgroundDrawable(getResources().getDrawable(R.drawable.pause));
		}
		else
		{
			btnpauseb.setBackgroundDrawable(getResources().getDrawable(R.drawable.pause_d));
		}
		
		btnstopb.setEnabled(stop);
		if (stop)
		{
			btnstopb.setBackgroundDrawable(getResources().getDrawable(R.drawable.stop));
		}
		else
		{
			btnstopb.setBackgroundDrawable(getResources().getDrawable(R.drawable.stop_d));
		}
		
	}
}

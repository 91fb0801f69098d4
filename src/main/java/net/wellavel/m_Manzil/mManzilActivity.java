/*
 * Shows a sequence of HTML pages from the app's assets in a WebView, each paired with an MP3 asset
 * that a MediaPlayer plays on request. In onCreate, title, html and voice are pointed at the
 * parallel pg arrays, and numscreen indexes all three. Every navigation path changes numscreen and
 * then calls navButtonClicked, which resets the player controls, releases a playing player, loads
 * the page and sets reload_sound. btnplayclicked then builds a fresh player from voice[numscreen]
 * when reload_sound is set, or else resumes the existing one. In continuous mode, finishing a
 * track advances the screen and plays the next one; a screen wake lock is held from onCreate until
 * onDestroy.
 */
package net.wellavel.m_Manzil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Touches reach two recognizers: dispatchTouchEvent feeds SimpleGestureFilter, which calls onSwipe
 * and onDoubleTap, while onTouchEvent feeds the GestureDetector, which calls onFling and the other
 * OnGestureListener methods.
 */
public class mManzilActivity extends Activity  implements View.OnClickListener, GestureDetector.OnGestureListener, SimpleGestureFilter.SimpleGestureListener{

	private TextView lbltitle;
	private String settitle;
	
	private Button btnnext,btnprev,btnplay,btnpause,btnstop;
	/**
	 * numscreen is the zero-based index shared by title, html and voice. maxscreen is html.length,
	 * set partway through onCreate, so it is 26 with the pg arrays.
	 */
	private int numscreen,maxscreen;
	/**
	 * Can be null after stop, navigation or onDestroy; btnplayclicked creates a new instance when
	 * reload_sound is true.
	 */
	public MediaPlayer mp;
	private WebView webview;
	private String[] title,html,voice,title_d;
	private int scrwidth;
	/**
	 * True means the next play must build a new player from voice[numscreen]. False means play
	 * resumes the current player from where it paused.
	 */
	private Boolean reload_sound;
	protected PowerManager.WakeLock mWakeLock;
	private Vibrator myVib;
	protected GestureDetector gestureScanner;
	/**
	 * Used by onFling: minimum horizontal travel in pixels and minimum horizontal speed in pixels
	 * per second for a fling to change screens.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    /**
     * Continuous mode, toggled from the options menu; when true, track completion and directory
     * jumps start playback automatically.
     */
    public boolean flagterus;
    private ImageView imglogo ;
    private SimpleGestureFilter filter;
    protected AdView adhome;
    
    /**
     * Entries at the same index in titlepg, htmlpg and voicepg (26 each) describe one screen: its
     * label, its page asset and its audio asset. The ptg arrays pair up the same way, with 30
     * entries each, so any edit must keep a set's arrays in step.
     */
    private String[] 
    //manzil
    titlepg = {"01 Al-Fatihah", "02 Al-Baqarah 1-5", "03 Al-Baqarah 255", "04 Al-Baqarah 256-257", "05 Al-Baqarah 284-285",
    "06 Al-Baqarah 286", "07 Ali-Imran 18", "08 Ali-Imran 26", "09 Ali-Imran 27", "10 Al-\'Araf 54",
	"11 Al-\'Araf 55", "12 Al-\'Araf 56", "13 Al-Isra\' 110", "14 Al-Isra\' 111", "15 Al-Mukminun 115" , 
	"16 Al-Mukminun 116", "17 Al-Mukminun 117", "18 Al-Mukminun 118", "19 As-Shaffat 1-11", "20 Ar-Rahman 33-40" , 
	"21 Al-Hasyr 21-24", "22 Ad-Djin 1-4", "23 Al-Kafirun 1-6", "24 Al-Ikhlas 1-6", "25 Al-Falaq 1-5", 
	"26 An-Naas 1-6"},
	
	htmlpg = {"01fatihah.html","02-baqarah-1-5-aliflammim.html","03-baqarah-255-kursi1.html","04-baqarah-256-257.html","05-baqarah-284-285.html",
		"06-baqarah-286.html","07-al-Imran18.html","08-al-Imran26.html","09-al-Imran27.html","10-al-Aaraf54.html",
		"11-al-Aaraf55.html","12-al-Aaraf56.html","13-al-Isra110.html","14-al-Isra111.html","15-al-Mukminun115.html",
		"16-al-Mukminun116.html","17-al-Mukminun117.html","18-al-Mukminun118.html","19-Shaffat.html","20-Rahman.html",
		"21-Hasyr.html","22-Jinn.html","23-Kafirun.html","24-Iklas.html","25-Falaq.html","26-Naas.html"},
		
		htmlpg_t = {"01fatihah-t.html","02-baqarah-1-5-aliflammim-t.html","03-baqarah-255-kursi1-t.html","04-baqarah-256-257-t.html","05-baqarah-284-285-t.html",
		"06-baqarah-286-t.html","07-ikhlas-t.html","08-falaq-t.html","09-nas-t.html","10-doa01-pagi-t.html",
		"11-doa02-pagi-t.html","12-doa03-pagi-t.html","13-doa04-pagi-t.html","14-doa05-zikir-puji-t.html","15-doa06-reda-islam-t.html",
		"16-doa07-zikir-reda-seberat-arasy-t.html","17-doa08-elak-bahaya-t.html","18-doa09-elak-syirik-t.html","19-doa10-elak-jahat-makhluk-t.html","20-doa11-elak-sikap-buruk-t.html",
		"21-doa12-sihat-badan-t.html","22-doa13-elak-fakir-t.html","23-doa14-elak-jahat-sendiri-t.html","24-doa15-istighfar-taubat-t.html","25-doa16-tasbih-taubat-t.html",
		"26-doa17-salawat-kalam-t.html","27-doa18-doa-sahabat-t.html","28-ali-imran-26-27-t.html","29-doa19-syukur-panjang-t.html","30-doa20-rabitah-t.html"},
		
	voicepg = {"01fatihah.mp3","02-baqarah-1-5-aliflammim.mp3","03-baqarah-255-kursi1.mp3","04-baqarah-256-257.mp3","05-baqarah-284-285.mp3",
			"06-baqarah-286.mp3","07-al-Imran18.mp3","08-al-Imran26.mp3","09-al-Imran27.mp3","10-al-Aaraf54.mp3",
			"11-al-Aaraf55.mp3","12-al-Aaraf56.mp3","13-al-Isra110.mp3","14-al-Isra111.mp3","15-al-Mukminun115.mp3",
			"16-al-Mukminun116.mp3","17-al-Mukminun117.mp3","18-al-Mukminun118.mp3","19-Shaffat.mp3","20-Rahman.mp3",
			"21-Hasyr.mp3","22-Jinn.mp3","23-Kafirun.mp3","24-Iklas.mp3","25-Falaq.mp3","26-Naas.mp3"},
	//ptg
	
    titleptg = {"1: al-Fatihah (1-7)", "2: al-Baqarah (1-5)", "3: al-Baqarah (255) - ayat kursi", "4: al-Baqarah (256-257)", "5: Surah al-Baqarah (284 - 285)",
    "6: Surah al-Baqarah (286)", "7: Surah al-Ikhlas (1-4)", "8: Surah al-Falaq (1-5)", "9: Surah al-Nas", "10: Doa 01 Petang",
	"11: Doa 02 Petang", "12: Doa 03 Petang", "13: Doa 04 Petang", "14: Doa 05 Zikir Puji", "15: Doa 06 Reda Islam" , 
	"16: Doa 07 Zikir Reda Seberat Arasy", "17: Doa 08 Elak Bahaya", "18: Doa 09 Elak Syirik", "19: Doa 10 Elak Jahat Makhluk", "20: Doa 11 Elak Sikap Buruk" , 
	"21: Doa 12 Sihat Badan", "22: Doa 13 Elak Fakir", "23: Doa 14 Elak Jahat Sendiri", "24: Doa 15 Istighfar Taubat", "25: Doa 16 Tasbih Taubat", 
	"26: Doa 17 Salawat Kalam", "27: Doa 18 Doa Sahabat", "28: Surah al-Imran (26 - 27)", "29: Doa 19 Syukur Panjang", "30: Doa 20 Doa Rabitah"},
	
	htmlptg = {"01fatihah.html","02-baqarah-1-5-aliflammim.html","03-baqarah-255-kursi1.html","04-baqarah-256-257.html","05-baqarah-284-285.html",
		"06-baqarah-286.html","07-ikhlas.html","08-falaq.html","09-nas.html","10-doa01-ptg.html",
		"11-doa02-ptg.html","12-doa03-ptg.html","13-doa04-ptg.html","14-doa05-zikir-puji.html","15-doa06-reda-islam.html",
		"16-doa07-zikir-reda-seberat-arasy.html","17-doa08-elak-bahaya.html","18-doa09-elak-syirik.html","19-doa10-elak-jahat-makhluk.html","20-doa11-elak-sikap-buruk.html",
		"21-doa12-sihat-badan.html","22-doa13-elak-fakir.html","23-doa14-elak-jahat-sendiri.html","24-doa15-istighfar-taubat.html","25-doa16-tasbih-taubat.html",
		"26-doa17-salawat-kalam.html","27-doa18-doa-sahabat.html","28-ali-imran-26-27.html","29-doa19-syukur-panjang.html","30-doa20-rabitah.html"},
		
		htmlptg_t = {"01fatihah-t.html","02-baqarah-1-5-aliflammim-t.html","03-baqarah-255-kursi1-t.html","04-baqarah-256-257-t.html","05-baqarah-284-285-t.html",
		"06-baqarah-286-t.html","07-ikhlas-t.html","08-falaq-t.html","09-nas-t.html","10-doa01-ptg-t.html",
		"11-doa02-ptg-t.html","12-doa03-ptg-t.html","13-doa04-ptg-t.html","14-doa05-zikir-puji-t.html","15-doa06-reda-islam-t.html",
		"16-doa07-zikir-reda-seberat-arasy-t.html","17-doa08-elak-bahaya-t.html","18-doa09-elak-syirik-t.html","19-doa10-elak-jahat-makhluk-t.html","20-doa11-elak-sikap-buruk-t.html",
		"21-doa12-sihat-badan-t.html","22-doa13-elak-fakir-t.html","23-doa14-elak-jahat-sendiri-t.html","24-doa15-istighfar-taubat-t.html","25-doa16-tasbih-taubat-t.html",
		"26-doa17-salawat-kalam-t.html","27-doa18-doa-sahabat-t.html","28-ali-imran-26-27-t.html","29-doa19-syukur-panjang-t.html","30-doa20-rabitah-t.html"},
	
	voiceptg = {"01fatihah.mp3","02-baqarah-1-5-aliflammim.mp3","03-baqarah-255-kursi1.mp3","04-baqarah-256-257.mp3","05-baqarah-284-285.mp3",
			"06-baqarah-286.mp3","07-ikhlas.mp3","08-falaq.mp3","09-nas.mp3","10-doa01-ptg.mp3",
			"11-doa02-ptg.mp3","12-doa03-ptg.mp3","13-doa04-ptg.mp3","14-doa05-zikir-puji.mp3","15-doa06-reda-islam.mp3",
			"16-doa07-zikir-reda-seberat-arasy.mp3","17-doa08-elak-bahaya.mp3","18-doa09-elak-syirik.mp3","19-doa10-elak-jahat-makhluk.mp3","20-doa11-elak-sikap-buruk.mp3",
			"21-doa12-sihat-badan.mp3","22-doa13-elak-fakir.mp3","23-doa14-elak-jahat-sendiri.mp3","24-doa15-istighfar-taubat.mp3","25-doa16-tasbih-taubat.mp3",
			"26-doa17-salawat-kalam.mp3","27-doa18-doa-sahabat.mp3","28-ali-imran-26-27.mp3","29-doa19-syukur-panjang.mp3","30-doa20-rabitah.mp3"};
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        flagterus = false;
        
        // Requests a banner ad for the AdView from the layout, using an empty AdRequest.
        adhome = (AdView)findViewById(R.id.adhome);
        AdRequest adRequest = new AdRequest();
        adhome.loadAd(adRequest);
        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Selects the pg set as the active content; all later lookups go through title, html and
        // voice.
        title = titlepg;
        html = htmlpg;
        voice = voicepg;        
        
        // maxscreen is still 0 here, so this loop does not run
        for(int i=0;i<maxscreen;i++)title_d[i] = (Integer.toString(i+1))+": "+title[i];
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        
        // Keeps the screen on (dimmed) while reading or listening; the lock is released only in
        // onDestroy.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        mWakeLock.acquire();
        myVib = (Vibrator) mManzilActivity.this.getSystemService(VIBRATOR_SERVICE);
        
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        scrwidth = metrics.widthPixels;
        gestureScanner = new GestureDetector(this);
        numscreen = 0;
        // Must be set before the title and button states below depend on the screen bounds.
        maxscreen = html.length;
        // Starts as an empty player; because reload_sound is true, the first play releases it and
        // builds one from voice[0].
        mp = new MediaPlayer();
        reload_sound = true;
                
        //tetapan title pertama
        settitle = (Integer.toString((numscreen+1)))+": "+title[numscreen];
        lbltitle = (TextView)findViewById(R.id.lbltitle);
        lbltitle.setText(settitle);
        Log.i("nak set tajuk skrin",settitle);
        
        //tetapkan navigasi prev
        btnprev = (Button) findViewById(R.id.btnprev);
        btnprev.setOnClickListener(this);
        // Screen 0 has no previous page, so prev starts disabled with its dimmed drawable; next is
        // left enabled.
        btnprev.setEnabled(false);
        btnprev.setBackgroundDrawable(getResources().getDrawable(R.drawable.prevpage_d));
        btnnext = (Button) findViewById(R.id.btnnext);
        btnnext.setOnClickListener(this);
        
        //button player
        btnplay = (Button) findViewById(R.id.btnplay);
        btnplay.setOnClickListener(this);
        
        btnpause = (Button) findViewById(R.id.btnpause);
        btnpause.setOnClickListener(this);
        // Nothing is playing at start, so only play is usable; pause and stop get their disabled
        // drawables.
        btnpause.setEnabled(false);
        btnpause.setBackgroundDrawable(getResources().getDrawable(R.drawable.pause_d));
        
        btnstop = (Button) findViewById(R.id.btnstop);
        btnstop.setOnClickListener(this);
        btnstop.setEnabled(false);
        btnstop.setBackgroundDrawable(getResources().getDrawable(R.drawable.stop_d));

        imglogo = (ImageView) findViewById(R.id.imglogo);
        imglogo.setOnClickListener(this);
        
        webview = (WebView) findViewById(R.id.webview);
        webview.setHorizontalScrollBarEnabled(false);
        webview.loadUrl("file:///android_asset/"+html[0]);
        webview.invokeZoomPicker();//set zoom
        webview.setMinimumWidth(scrwidth);
        Log.i("nak set webview", "done");
        
        // Pausing on ring goes through btnpauseclicked, so the buttons switch to play and stop
        // enabled and the track can be resumed.
        PhoneStateListener phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    // Incoming call: pause playback
                	if(mp!=null){
                		btnpauseclicked();
                	}
                }
                super.onCallStateChanged(state, incomingNumber);
            }
			};

           // The listener is registered only when the telephony service exists.
           TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
           if(mgr != null) {
             mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
           }
           filter = new SimpleGestureFilter(this,this);
           filter.setMode(0);

    }
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent me){
			// Every touch goes to the swipe filter before normal dispatch, so swipes and double
			// taps register even over the WebView; the filter's result does not decide the return
			// value.
			filter.onTouchEvent(me);
			return super.dispatchTouchEvent(me);
	}

	@Override
	public void onSwipe(int direction) {
        // Both directions bounds-check before moving. For example, with maxscreen 26 at numscreen
        // 25, a left swipe shows the last-screen toast instead of moving, and a right swipe at 0
        // does the same for the first screen.
        switch (direction) {
 
        case SimpleGestureFilter.SWIPE_LEFT: 
        	// go to the next screen
        	if(numscreen!=maxscreen-1){
            	numscreen++;
            	navButtonClicked();
            	// Each successful move gives a 20 ms vibration.
            	myVib.vibrate(20);
            }
            else {
            	Toast.makeText(getApplicationContext(),"This is the last screen, swipe to right.", Toast.LENGTH_SHORT).show();
            }
        	break;
        case SimpleGestureFilter.SWIPE_RIGHT : 
        	// go to the previous screen
        	 if(numscreen!=0){
             	numscreen--;
             	navButtonClicked();
             	myVib.vibrate(20);
             }
             else {
             	Toast.makeText(getApplicationContext(),"This is the first screen, swipe to left.", Toast.LENGTH_SHORT).show();
             }
        	break;
          
        }
	}

	@Override
	public void onDoubleTap() {
		// A double tap acts like the play button: it starts the current track, or resumes it if
		// paused.
		myVib.vibrate(20);
		btnplayclicked();
		}
	
	//menu
	 @Override
     public boolean onCreateOptionsMenu(Menu menu)
     {
         MenuInflater inflater = getMenuInflater();
         inflater.inflate(R.menu.menu, menu);
         return super.onCreateOptionsMenu(menu);
     }

	 @Override
	 public boolean onOptionsItemSelected(MenuItem item)
	 {
	     // The continuous toggle keeps its state in the item's title text. When "ON continuous" is
	     // showing, selecting it turns the mode on, relabels the item to "OFF continuous" and
	     // starts playback at once; the other branch turns the mode off without stopping audio.
	     if(item.getItemId() == R.id.mberterusan){
	    	 if(item.getTitle().equals("ON continuous")){
	    		 item.setTitle("OFF continuous");
	    		 flagterus = true;
	    		 Toast.makeText(getApplicationContext(), "Continuous play.", Toast.LENGTH_SHORT).show();
	    		 btnplayclicked();
	    	 }else{
	    		 item.setTitle("ON continuous");
	    		 flagterus = false;
	    		 Toast.makeText(getApplicationContext(), "Manual play.", Toast.LENGTH_SHORT).show();
	    	 }
	     }else if(item.getItemId() == R.id.mtentang){
	    	 Intent ia = new Intent(this,Aboutus.class);
	    	 startActivity(ia); 
	     }else if(item.getItemId() == R.id.mdirektori){
	    	 AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	 builder.setIcon(R.drawable.ic_launcher);
	    	 builder.setTitle("Jump to ayyah...");
	    	 // The list shows the active title array, so the tapped position is a valid numscreen
	    	 // for html and voice as well.
	    	 builder.setItems(title, new DialogInterface.OnClickListener() {
	 		    public void onClick(DialogInterface dialog, int item) {
	 		    	Toast.makeText(getApplicationContext(), title[item], Toast.LENGTH_SHORT).show();
	 		    	numscreen = item;
	 		    	navButtonClicked();
	 		    	//flow berterusan
	 		    	if(flagterus==true){
	 		    		btnplayclicked();
	 		    	}
	 		    }
	 		});
	    	builder.show();
	     }else if(item.getItemId() == R.id.msukafb){
	    	 shareIt();
	     }
	     // Returns false for every item, after handling it above.
	     return false;
	 }
	 
	 public void shareIt() {
		 //Sharing intent
      	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
      	sharingIntent.setType("text/plain");
      	
      	//textshare app
      	String shareBody = "Manzil, download free here http://app.example/download ...\n";
      	shareBody += (" @example_app #m-manzil " );
      	
      	//textshare
      	sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "recite Manzil with Reciter Example");
      	sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
      	startActivity(Intent.createChooser(sharingIntent, "Share through..."));
      	 }

	 @Override
		public void onDestroy() {
			// Balances the acquire in onCreate; the player is released and nulled so no audio
			// outlives the activity.
			mWakeLock.release();
			if(mp!=null){
				mp.release(); mp=null;
			}
			super.onDestroy();
		}
	
	/**
	 * Must run after every change to numscreen: it is the only place that syncs the page, label
	 * and nav buttons to the index. Afterward only play is enabled, and reload_sound is true so
	 * the next play loads the new screen's track.
	 */
	private void navButtonClicked(){
		setPlayerButton(true, false, false);
		Boolean mpPlayingStatus;
		// isPlaying can throw when mp is null or already released; any exception is treated as not
		// playing.
		try{
			mpPlayingStatus = mp.isPlaying();
		}catch(Exception e)
		{
			mpPlayingStatus = false;
		}
		if(mpPlayingStatus==true){
			// Only a playing player is stopped and released here; a paused one is left, but
			// reload_sound makes btnplayclicked release it before loading the new track.
			mp.stop(); mp.release(); mp=null; reload_sound=true;
		}else
		{
			reload_sound=true;
		}
		//checker laman pertama
			if(numscreen==maxscreen-1){
				btnnext.setEnabled(false);
				btnnext.setBackgroundDrawable(getResources().getDrawable(R.drawable.nextpage_d));
			}else{
				btnnext.setEnabled(true);
				btnnext.setBackgroundDrawable(getResources().getDrawable(R.drawable.nextpage));
			}
			if(numscreen==0){
				btnprev.setEnabled(false);
				btnprev.setBackgroundDrawable(getResources().getDrawable(R.drawable.prevpage_d));
			}else{
				btnprev.setEnabled(true);
				btnprev.setBackgroundDrawable(getResources().getDrawable(R.drawable.prevpage));
			}
			// Unlike the first label set in onCreate, later labels carry a leading space and no
			// number.
			settitle = " "+title[numscreen];
			
			lbltitle.setText(settitle);
			String htmlfile = html[numscreen];
			
			webview.loadUrl("file:///android_asset/"+htmlfile);
			reload_sound=true;
	}
	
	/**
	 * Each flag sets both the enabled state and the drawable, using the _d variant when disabled,
	 * so appearance always matches whether the button works.
	 */
	private void setPlayerButton(Boolean play, Boolean pause, Boolean stop)
	{
		btnplay.setEnabled(play);
		if(play==true)btnplay.setBackgroundDrawable(getResources().getDrawable(R.drawable.play));
		else btnplay.setBackgroundDrawable(getResources().getDrawable(R.drawable.play_d));
		
		btnpause.setEnabled(pause);
		if(pause==true)btnpause.setBackgroundDrawable(getResources().getDrawable(R.drawable.pause));
		else btnpause.setBackgroundDrawable(getResources().getDrawable(R.drawable.pause_d));
		
		btnstop.setEnabled(stop);
		if(stop==true)btnstop.setBackgroundDrawable(getResources().getDrawable(R.drawable.stop));
		else btnstop.setBackgroundDrawable(getResources().getDrawable(R.drawable.stop_d));
	}
	
	public void onClick(View v) {
		// Every click, including the logo, gives a 20 ms vibration first.
		myVib.vibrate(20);
		if(v==btnnext){
				// No bounds check here; btnnext is disabled on the last screen by
				// navButtonClicked, and btnprev likewise on screen 0.
				numscreen++;
				navButtonClicked();
		}
		else if(v==btnprev){
			numscreen--;
			navButtonClicked();
		}
		else if(v==btnplay){
			btnplayclicked();
		}
		else if(v==btnpause)
			btnpauseclicked();
		else if(v==btnstop){
			setPlayerButton(true, false, false);
			// A playing player is stopped, and a playing or paused one released, so the next play
			// starts the track over.
			if(mp.isPlaying()){
				mp.stop();
			}
			mp.release();
			mp=null;
			reload_sound=true;
		}
		else if(v==imglogo){
			// Opens the fixed URI with ACTION_VIEW, leaving it to whichever installed app handles
			// that scheme.
			Intent ifb = new Intent(Intent.ACTION_VIEW);
			String uri ="fb://page/000000000000000";
			ifb.setData(Uri.parse(uri));
			startActivity(ifb);
		}
		
	}
	public void btnplayclicked() {
		// First play after start, navigation or stop: the old player is released and a new one is
		// built for voice[numscreen].
		if(reload_sound){
			reload_sound=false;
			if(mp!=null)mp.release();
			mp = new MediaPlayer();
			try {
				
				// Assets are packed inside the APK, so the data source is given as the shared
				// descriptor plus this entry's start offset and length rather than a path.
				AssetFileDescriptor afd = getAssets().openFd(voice[numscreen]);
				mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				
				// prepare is synchronous and blocks until the track is ready; exceptions from
				// opening or preparing are caught with no action.
				mp.prepare();
				mp.start();
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() { 
						public void onCompletion(MediaPlayer player) { 
			                setPlayerButton(true,false,false);
			                // continuous mode: move on to the next screen and play it
			                if(flagterus==true){
			                	// Uses voice.length rather than maxscreen as the bound; with the
			                	// pg set both are 26, so playback stops after index 25.
			                	if(numscreen<voice.length-1){
			                		numscreen++;
			                		mp.release();
			                		navButtonClicked();
			                		btnplayclicked();
			                	}
			                }
				} });
				
			} catch (Exception e) {
			}
		}else mp.start();
			
			// Runs on both paths: while audio plays, only pause and stop are enabled.
			setPlayerButton(false,true,true);
	}
	public void btnpauseclicked() {
		// Play is enabled again, while reload_sound keeps its value, so the next play resumes
		// instead of restarting.
		setPlayerButton(true,false,true);
		if(mp.isPlaying())
			mp.pause();
	}

	public boolean onTouchEvent(MotionEvent me) {
		// Touches that views do not consume reach the GestureDetector, which calls back into the
		// methods below.
		return this.gestureScanner.onTouchEvent(me);
	}
	public boolean onDown(MotionEvent e) {
		// Returning true on down lets the detector keep following the gesture, so it can report a
		// fling.
		return true;
	}
	public void onLongPress(MotionEvent e) {
	}
	
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
		float velocityY) {
		try {
			// e1 is where the gesture started and e2 where it ended. For example, start x 400 and
			// end x 250 is a 150 px leftward travel, above 120, so with a horizontal speed above
			// 200 px/s the screen advances.
			if (e1.getX() > e2.getX()) { //swipe left
			if ((Math.abs(e1.getX() - e2.getX()) > SWIPE_MIN_DISTANCE)
			&& (Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)){
				if(numscreen!=maxscreen-1){
					numscreen++;
					navButtonClicked();
				}
				// The toast shows the current title even when the bounds check blocked the move,
				// so at an end it repeats the same title.
				Toast.makeText(getApplicationContext(), title[numscreen], Toast.LENGTH_SHORT).show();

			}
			}
			else if (e1.getX() < e2.getX()) { //swipe right
			if ((e2.getX() - e1.getX()) > SWIPE_MIN_DISTANCE
			&& (Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)){
				if(numscreen!=0){
					numscreen--;
					navButtonClicked();
				}
				Toast.makeText(getApplicationContext(), title[numscreen], Toast.LENGTH_SHORT).show();
			}
			}
			} catch (Exception e) {
			// Any exception thrown while handling the fling is reported with a short toast, and
			// the fling still counts as handled.
			Toast.makeText(getApplicationContext(), "Fling error", Toast.LENGTH_SHORT).show();
			}
			return true;
	}
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
		float distanceY) {
		return true;
	}
	public void onShowPress(MotionEvent e) {
	}
}

/*
 * Shows a warning light that blinks by swapping two images on a self-restarting CountDownTimer,
 * which taps on the light start and stop. onCreate builds the timer once and holds it in tmr; hit
 * plays a click, vibrates 25 ms and then starts or cancels that same timer; onDestroy cancels it
 * and frees the click sound. The options menu lists six screens, and choosing another screen's
 * title starts that screen and finishes this one.
 */
package advanced.flashlight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

/**
 * Warning light screen. Tapping the light swaps its two images every 500 ms until tapped again.
 */
public class warning extends Activity {
    
    /**
     * Click sound for each tap: created in onCreate and released in onDestroy.
     */
    MediaPlayer mp;
    Vibrator vibrator;
    /**
     * True while the light blinks; hit flips it and then starts or cancels the timer by the new
     * value.
     */
    boolean flash = false;
    /**
     * Built once in onCreate and reused for every start, so hit and onDestroy depend on onCreate
     * having run.
     */
    CountDownTimer tmr;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warning);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        mp = MediaPlayer.create(this, R.raw.click);
        final ImageView ivWarn = findViewById(R.id.ivWarn);
        
        // CountDownTimer ticks once at start and then about every 500 ms, so the first image
        // change is immediate; the 500000 ms total only sets how often onFinish restarts the run.
        tmr = new CountDownTimer(500000, 500){
        	// As in police: the order carries over restarts, and onFinish restarts the run, so the
        	// light changes every 500 ms until cancel().
        	boolean first = false;
			@Override
			public void onFinish() {
				tmr.start();
			}

			@Override
			public void onTick(long millisUntilFinished) {
				// Because first starts false, the first run shows warn2 at 0 ms, warn1 at 500 and
				// warn2 at 1000.
				ivWarn.setImageResource(first ? R.drawable.warn1 : R.drawable.warn2);
				first = !first;
			}
        };
    }
    protected void onDestroy(){
    	// As in police: the light restarts itself, so it is cancelled when the screen goes.
    	tmr.cancel();
    	mp.release();
   	   super.onDestroy();
    }
    public void hit(View v) {
    	// The click and the vibration come with every tap, whether it starts or stops the light.
    	mp.start();
    	vibrator.vibrate(25);
    	
    	flash = !flash;
    	// Cancel leaves whichever image was last shown; nothing resets it.
    	if(flash)
			tmr.start();
    	else
    		tmr.cancel();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
    	
    	menu.add("Flash Light").setIcon(R.drawable.icon_fl);
    	menu.add("Screen Light").setIcon(R.drawable.icon_scr);
    	menu.add("Police Light").setIcon(R.drawable.icon_pol);
    	menu.add("Morse Code").setIcon(R.drawable.icon_mo);
    	menu.add("Warning Light").setIcon(R.drawable.icon_war);
    	menu.add("Strobe Light").setIcon(R.drawable.icon_st);
    	
    	
    	return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
    	// Warning Light matches none of these blocks, so choosing it starts nothing and leaves
    	// this screen open.
    	if(item.getTitle().toString().equals("Flash Light")){
			Intent i = new Intent(warning.this, main.class);
			startActivity(i);
			finish();
			
		}
    	if(item.getTitle().toString().equals("Screen Light")){
			Intent i = new Intent(warning.this, screenlight.class);
			startActivity(i);
			finish();
			
		}
    	if(item.getTitle().toString().equals("Police Light")){
			Intent i = new Intent(warning.this, police.class);
			startActivity(i);
			finish();
			
		}
    	if(item.getTitle().toString().equals("Strobe Light")){
			Intent i = new Intent(warning.this, strobe.class);
			startActivity(i);
			finish();
			
		}
    	if(item.getTitle().toString().equals("Morse Code")){
			Intent i = new Intent(warning.this, morse.class);
			startActivity(i);
			finish();
			
		}
    	
    	return super.onOptionsItemSelected(item);
    }
}

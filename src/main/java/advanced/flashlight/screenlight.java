/*
 * Turns the screen into a light: tapping the layout calls hit, which flips glow and paints the
 * layout white or transparent, with a click sound and a short vibration. The options menu opens
 * the other light screens by matching item titles against the strings added in onCreateOptionsMenu
 * and finishing this one.
 */
package advanced.flashlight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

public class screenlight extends Activity {
    
	
	LinearLayout llglow;
    MediaPlayer mp;
    Vibrator vibrator;
    /**
     * False at start, so the first tap lights the screen.
     */
    boolean glow = false;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screenlight);

        // Initailize needed variables
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        mp = MediaPlayer.create(this, R.raw.click);
        llglow = findViewById(R.id.linLayScreenGlow);
        // The layout itself takes the tap, so the light is toggled by touching the lit area rather
        // than a separate button.
        llglow.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				hit();
				
			}
		});
    }
    /**
     * The click player is kept for the whole life of the screen and freed only here.
     */
    protected void onDestroy(){
    	mp.release();
   	   super.onDestroy();
    }
    public void hit() {
    	mp.start();
    	
    	// The flag flips before the colour is chosen, so each tap shows the new state at once.
    	glow = !glow;
    	if(glow)
			llglow.setBackgroundColor(Color.WHITE);
    	else
    		llglow.setBackgroundColor(0x00FFFFFF);
    	
    	// A 25 ms vibration follows each toggle, after the colour has changed.
    	vibrator.vibrate(25);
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
    	
    	
    	if(item.getTitle().toString().equals("Flash Light")){
			Intent i = new Intent(screenlight.this, main.class);
			startActivity(i);
			finish();
			
		}
    	// Screen Light is this screen, so the branch does nothing and the activity stays open.
    	if(item.getTitle().toString().equals("Screen Light")){
			
		}
    	if(item.getTitle().toString().equals("Police Light")){
			Intent i = new Intent(screenlight.this, police.class);
			startActivity(i);
			finish();
			
		}
    	if(item.getTitle().toString().equals("Warning Light")){
			Intent i = new Intent(screenlight.this, warning.class);
			startActivity(i);
			finish();
			
		}
    	if(item.getTitle().toString().equals("Strobe Light")){
			Intent i = new Intent(screenlight.this, strobe.class);
			startActivity(i);
			finish();
			
		}
    	if(item.getTitle().toString().equals("Morse Code")){
			Intent i = new Intent(screenlight.this, morse.class);
			startActivity(i);
			finish();
			
		}
    	
    	return super.onOptionsItemSelected(item);
    }
    @Override
 	public void onStart() {
 		super.onStart();
 		
 		
 	}
    protected void onStop() {
    	super.onStop();
    }
   
}

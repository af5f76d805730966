/*
 * Flashes the screen between blue and red and plays a looping siren, each switched on and off
 * independently. hit starts or cancels the colour timer tmr, whose onFinish starts it again, so it
 * flashes until cancelled. Tapping the siren image toggles siren and starts or pauses mpSiren.
 * onStop releases the siren player and onRestart rebuilds it, starting play again when siren is
 * still set.
 */
package advanced.flashlight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class police extends Activity {
    
	LinearLayout llpol;
    MediaPlayer mp, mpSiren;
    Vibrator vibrator;
    /**
     * Flipped by hit before it chooses to start or cancel tmr, so the first tap starts the
     * flashing.
     */
    boolean flash = false;
    boolean siren = false;
    CountDownTimer tmr;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.police);

        // Initailize needed variables
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        mp = MediaPlayer.create(this, R.raw.click);
        mpSiren = MediaPlayer.create(this,R.raw.si);   
        // Looping, so the siren keeps playing until the siren image is tapped again.
        mpSiren.setLooping(true);
        
        llpol = findViewById(R.id.linLayPolice);        
        final ImageView ivPolLight = findViewById(R.id.ivPolice);
        final ImageView ivSir = findViewById(R.id.ivSiren);
        
        ivSir.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				siren = !siren;
				// The click sound plays on every siren toggle, on or off.
				mp.start();
				if(siren){
					ivSir.setImageResource(R.drawable.police_on);
					mpSiren.start();
					
				}
				else{
					ivSir.setImageResource(R.drawable.police_off);
					mpSiren.pause();
				}
				
			}
		});
        // The blue and red light
        tmr = new CountDownTimer(500000, 250){
        	boolean blue = true;
			@Override
			public void onFinish() {
				tmr.start();
			}

			@Override
			public void onTick(long millisUntilFinished) {
				if (blue){
					llpol.setBackgroundColor(Color.BLUE);
					ivPolLight.setImageResource(R.drawable.police_blue);
				}
				else{ 
					llpol.setBackgroundColor(Color.RED);
					ivPolLight.setImageResource(R.drawable.police_red);
				}
				blue = !blue;
			}
        };
    }
    protected void onDestroy(){
    	// The flashing restarts itself, so it is cancelled when the screen goes.
    	tmr.cancel();
    	mp.release();
   	   super.onDestroy();
    }
    public void hit(View v) {
    	mp.start();
    	// A 25 ms vibration confirms each tap before the flashing is switched.
    	vibrator.vibrate(25);
    	
    	flash = !flash;
    	if(flash)
			tmr.start();
    	else{
    		tmr.cancel();
    		// 0x00FF0000 has alpha 0, so the background turns fully transparent rather than
    		// staying on the last colour.
    		llpol.setBackgroundColor(0x00FF0000);
    	}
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
    	
    	
    	// There is no branch for Police Light, so choosing it only reaches the superclass call and
    	// this screen stays.
    	if(item.getTitle().toString().equals("Flash Light")){
			Intent i = new Intent(police.this, main.class);
			startActivity(i);
			finish();
			
		}
    	if(item.getTitle().toString().equals("Screen Light")){
			Intent i = new Intent(police.this, screenlight.class);
			startActivity(i);
			finish();
			
		}
    	
    	if(item.getTitle().toString().equals("Warning Light")){
			Intent i = new Intent(police.this, warning.class);
			startActivity(i);
			finish();
			
		}
    	if(item.getTitle().toString().equals("Strobe Light")){
			Intent i = new Intent(police.this, strobe.class);
			startActivity(i);
			finish();
			
		}
    	if(item.getTitle().toString().equals("Morse Code")){
			Intent i = new Intent(police.this, morse.class);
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
    	
    	// Only the siren player is freed when the screen is hidden; the click player mp lives
    	// until onDestroy.
    	mpSiren.release();
    }
    protected void onRestart() {
    	super.onRestart();
    	// Back on screen: the siren player is made again, and plays if the siren was left on.
    	mpSiren = MediaPlayer.create(this,R.raw.si);
    	mpSiren.setLooping(true);
    	if(siren)
    		mpSiren.start();
    }
}

/*
 * Drives the camera torch from one on-screen button and links to the other light screens through
 * an options menu. onCreate opens the camera and keeps one Parameters object, p; hit flips
 * flState, writes the matching flash mode into p and applies it. onStop releases the camera and
 * onRestart reopens it and reapplies that same p. The menu handler picks the next screen by
 * comparing item titles with the strings added in onCreateOptionsMenu, so the two must stay
 * identical.
 */
package advanced.flashlight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.Leadbolt.AdController;
import com.flurry.android.FlurryAgent;

public class main extends Activity {
    Camera camera;
    /**
     * Read once from the first opened camera and reused after every reopen, so it always carries
     * the flash mode set by the last hit.
     */
    Parameters p;
    MediaPlayer mp;
    Vibrator vibrator;
    ImageView ivButton;
    /**
     * True while the torch is meant to be lit; hit inverts it before choosing the flash mode and
     * the button image.
     */
    boolean flState = false;
    private AdController myController;
	
		
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
       

        // The ad controller is created and loaded here and destroyed in onDestroy.
        myController = new AdController(this,"YOUR_LEADBOLT_SECTION_ID");//publisher's ID used to show ads
        myController.loadAd();
        mp = MediaPlayer.create(this, R.raw.click);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        ivButton = findViewById(R.id.ivButton);
        
        //Open Camera
        camera = Camera.open();
        p = camera.getParameters();
        camera.startPreview();
        
        final ImageView ivMenu = findViewById(R.id.ivMenu);
        
        //Make the menu button disappear gradually 
        CountDownTimer menuFadeTimer = new CountDownTimer(15000,50){
        	// Worked timing: 15000 ms at 50 ms per tick gives about 300 ticks, and alpha drops by
        	// one per tick from 255, so the icon reaches alpha 0 after 255 ticks, about 12.75 s.
        	// The guard keeps alpha from going below zero for the remaining ticks, and onFinish
        	// then hides the icon at 15 s.
        	int alpha = 255;
			@Override
			public void onFinish() {
				ivMenu.setVisibility(View.GONE);
			}

			@Override
			public void onTick(long millisUntilFinished) {
				if(alpha >0){
					alpha--;
					ivMenu.setAlpha(alpha);
				}
			}
        };
        menuFadeTimer.start();
    }
    protected void onDestroy(){
    	  myController.destroyAd();//Destroy the ads after the activity
    	  mp.release();
   	   super.onDestroy();
    }
    public void hit(View v) {
    	mp.start();
    	// The flag flips before the branch, so the first tap after launch turns the torch on.
    	flState = !flState;
    	if(flState){
    		ivButton.setImageResource(R.drawable.on);
          	p.setFlashMode(Parameters.FLASH_MODE_TORCH);
           	camera.setParameters(p);
    	}
    	else{
    		ivButton.setImageResource(R.drawable.off);
          	p.setFlashMode(Parameters.FLASH_MODE_OFF);
           	camera.setParameters(p);
    	}
    	// A 25 ms vibration confirms every tap, whichever way the torch went.
    	vibrator.vibrate(25);
    	
    	
    }
    @Override
	public void onStart() {
		super.onStart();
		
		//Initialize Flurry which is used to analyse the app 
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		
	}
    protected void onStop() {
    	super.onStop();
    	FlurryAgent.onEndSession(this);

    	// The camera is given up whenever this screen is hidden; onRestart takes it back.
    	if(camera != null)
    		camera.release();
    }
    protected void onRestart() {
    	super.onRestart();
    	// Back on screen: take the camera again, with the torch as flState left it.
    	camera = Camera.open();
    	camera.setParameters(p);
    	camera.startPreview();
    }
    
    // The Menu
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
    	//Open the Selected option and close the current activity
    	if(camera != null){
    		// Every choice except Flash Light releases the camera before the next screen starts,
    		// because that screen may open the camera itself.
    		if(!item.getTitle().toString().equals("Flash Light"))
    			camera.release();
    	}
    	// Choosing Flash Light does nothing here, leaving the torch and camera as they are.
    	if(item.getTitle().toString().equals("Flash Light")){
    	}
    	if(item.getTitle().toString().equals("Screen Light")){
			Intent i = new Intent(main.this, screenlight.class);
			startActivity(i);
			finish();
			
		}
    	if(item.getTitle().toString().equals("Police Light")){
			Intent i = new Intent(main.this, police.class);
			startActivity(i);
			finish();
			
		}
    	if(item.getTitle().toString().equals("Warning Light")){
			Intent i = new Intent(main.this, warning.class);
			startActivity(i);
			finish();
			
		}
    	if(item.getTitle().toString().equals("Strobe Light")){
			Intent i = new Intent(main.this, strobe.class);
			startActivity(i);
			finish();
			
		}
    	if(item.getTitle().toString().equals("Morse Code")){
			Intent i = new Intent(main.this, morse.class);
			startActivity(i);
			finish();
			
		}
    	
    	
    	// Every branch falls through to here, so the superclass result is returned whatever was
    	// chosen.
    	return super.onOptionsItemSelected(item);
    }
    
}

package advanced.flashlight;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Strobe screen. Tapping the bulb flashes the torch on for seekBar1's time and off for seekBar2's
 * time, again and again, until it is tapped again. Each timer's onFinish starts the next phase.
 */
public class strobe extends Activity {
    
	Camera camera;
    Parameters p;
    ImageView ivBul;
    ProgressBar sbOn, sbOff;
    CountDownTimer tmr;
    /** Setting work to false ends the chain, because every timer checks it first, as in morse. */
    boolean work = false;
    
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.strobe);

        //Open camera
        camera = Camera.open();
        p = camera.getParameters();
        camera.startPreview();
        ivBul = findViewById(R.id.ivStbBulb);
        sbOn = findViewById(R.id.seekBar1);
        sbOff = findViewById(R.id.seekBar2);
    }
    public void hit(View v) {
    	work = !work;
    	if(work)
    		flash(true);
    	else{
    		// Cancelling the pending timer keeps a quick restart from running two chains.
    		tmr.cancel();
    		light(false);
    	}
    }
    /**
     * One phase of the chain: lit for seekBar1's time or dark for seekBar2's, then the other phase.
     * Each time comes from its seek bar as in morse, (progress + 20) * 2 ms, read when its phase
     * starts: progress 30 gives 100 ms.
     */
    public void flash(final boolean on){
    	light(on);
    	int time = ((on ? sbOn : sbOff).getProgress() + 20) * 2;
    	tmr = new CountDownTimer(time, time){
    		@Override
    		public void onFinish() {
    			if(work)
    				flash(!on);
    		}

    		@Override
    		public void onTick(long millisUntilFinished) {
    		}
    	}.start();
    }
    void light(boolean on){
    	p.setFlashMode(on ? Parameters.FLASH_MODE_TORCH : Parameters.FLASH_MODE_OFF);
    	camera.setParameters(p);
    	ivBul.setImageResource(on ? R.drawable.stb_on : R.drawable.stb_off);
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
    	// As in morse: the chain is stopped before the camera is released.
    	if(!item.getTitle().toString().equals("Strobe Light")){
    		work = false;
    		camera.release();
    	}
    	if(item.getTitle().toString().equals("Flash Light")){
			Intent i = new Intent(strobe.this, main.class);
			startActivity(i);
			finish();
			
		}
    	if(item.getTitle().toString().equals("Screen Light")){
			Intent i = new Intent(strobe.this, screenlight.class);
			startActivity(i);
			finish();
			
		}
    	if(item.getTitle().toString().equals("Police Light")){
			Intent i = new Intent(strobe.this, police.class);
			startActivity(i);
			finish();
			
		}
    	if(item.getTitle().toString().equals("Warning Light")){
			Intent i = new Intent(strobe.this, warning.class);
			startActivity(i);
			finish();
			
		}
    	if(item.getTitle().toString().equals("Morse Code")){
			Intent i = new Intent(strobe.this, morse.class);
			startActivity(i);
			finish();
			
		}
    	
    	return super.onOptionsItemSelected(item);
    }
    protected void onStop() {
    	super.onStop();
    	work = false;
    	if(camera != null)
    		camera.release();
    }
    protected void onRestart() {
    	super.onRestart();
    	// Back on screen: take the camera again.
    	camera = Camera.open();
    	p = camera.getParameters();
    	camera.startPreview();
    }
}

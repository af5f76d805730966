/*
 * Sends typed text as Morse code by flashing the camera torch and sounding a tone, and also lets
 * the user key the light by hand. transmit encodes the text into a string of symbol codes and
 * calls next, which reads the symbol at place and starts a timer through morseBeep or morseSleep.
 * Each timer's onFinish calls next again, so the message plays as a chain of timers, with tmr
 * holding the pending one. The work flag gates every onFinish, so clearing it stops the chain, and
 * loop decides whether next starts again after the last symbol.
 */
package advanced.flashlight;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

public class morse extends Activity {
    
	Camera camera;
    Parameters p;
    ImageView ivBul,ivButton ;
    ToneGenerator tone;
    boolean work = true;
    boolean loop = false;
    /**
     * Dot length in ms; the dark gap before every symbol also uses it. longMor is the dash length
     * and, in next, the base for the letter, word and repeat pauses.
     */
    int shortMor = 100;
    int longMor = 200;
    /**
     * Index of the next symbol in morseCodeStr; transmit resets it to 0 and each call of next
     * advances it by one.
     */
    int place = 0;
    /**
     * Built by transmit from encode output: '1' dot, '2' dash, 'A' after each character, 'B' for a
     * space and once more at the end.
     */
    String morseCodeStr;
    /** The chain's pending timer, cancelled when a new send replaces the message. */
    CountDownTimer tmr;
    
    
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.morse);
        
        //Create speaker that make the same beep of flash light
        tone = new ToneGenerator(AudioManager.STREAM_RING, ToneGenerator.MAX_VOLUME);

        //Open camera
        camera = Camera.open();
        p = camera.getParameters();
        camera.startPreview();
        ivBul = findViewById(R.id.ivMorseBulb);
        ivButton = findViewById(R.id.ivMorseBtn);
        
        final ProgressBar sbMorse = findViewById(R.id.sbMorse);
        sbMorse.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Both lengths come from the bar at touch time: progress 30 gives (30+20)*2 = 100
				// and (30+20)*4 = 200, the starting values, while progress 0 gives 40 and 80.
				// Returning false leaves the bar to handle the drag itself.
				shortMor = (sbMorse.getProgress() + 20) * 2;
				longMor = (sbMorse.getProgress() + 20) * 4;
				return false;
			}
		});
       ivButton.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Manual keying: the torch and tone stay on from press to release. Returning true
				// claims the gesture, so the release event also arrives here.
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					tone.startTone(ToneGenerator.TONE_DTMF_8);
					ivButton.setImageResource(R.drawable.mdw);
		    	   	ivBul.setImageResource(R.drawable.stb_on);
			       	p.setFlashMode(Parameters.FLASH_MODE_TORCH);
			    	camera.setParameters(p);
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					tone.stopTone();
					ivButton.setImageResource(R.drawable.mup);
		    		ivBul.setImageResource(R.drawable.stb_off);
		    		p.setFlashMode(Parameters.FLASH_MODE_OFF);
		    		camera.setParameters(p);
				}
				return true;
			}
		});
        
       ToggleButton tb = findViewById(R.id.tbMorse);
       tb.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Only read by next at the end of a pass, so switching it off mid-message lets the
			// current pass finish and then stops.
			loop = isChecked;
			
		}
	});
       
    }
    
   
    
    protected void onDestroy(){
    	tone.release();
   	   super.onDestroy();
    }
    /**
     * Plays one symbol as a dark gap of timeOff ms followed by light and tone for timeOn ms, then
     * calls next. The gap timer starts first and its onFinish starts tmrOn; each interval equals
     * its duration, so onTick has no work. Example: a dash is morseBeep(longMor, shortMor), 100 ms
     * dark then 200 ms lit at the starting lengths.
     */
    public void morseBeep(int timeOn, int timeOff){
	     final CountDownTimer tmrOn = new CountDownTimer(timeOn, timeOn){
	   	   	    @Override
		       public void onFinish() {
			       	if(work){
			       		tone.stopTone();
				       	p.setFlashMode(Parameters.FLASH_MODE_OFF);
				    	camera.setParameters(p);
				    	ivBul.setImageResource(R.drawable.stb_off);
				    	next();
			       	}
						
	
		       }
	
		       @Override
		       public void onTick(long millisUntilFinished) {
		
		       }
    		  
       	  };

	   	  tmr = new CountDownTimer(timeOff, timeOff){
	   	   	    @Override
		       public void onFinish() {
	
			       	if(work){
				       	tone.startTone(ToneGenerator.TONE_DTMF_8);
				    	p.setFlashMode(Parameters.FLASH_MODE_TORCH);
				     	camera.setParameters(p);
				     	ivBul.setImageResource(R.drawable.stb_on);
				     	// tmr moves to the lit timer, so a new transmit cancels whichever half is
				     	// pending.
				     	tmr = tmrOn.start();
			       	}
					
	
		       }
	
		       @Override
		       public void onTick(long millisUntilFinished) {
		
		       }
    		  
       	  }.start();

    }
   /**
    * Waits timeSlp ms with light and tone off, then continues the chain.
    */
   public void morseSleep(int timeSlp){
	     tmr = new CountDownTimer(timeSlp, timeSlp){
   	   	    @Override
	       public void onFinish() {
		       	if(work)
		       		next();
		       }
	
		       @Override
		       public void onTick(long millisUntilFinished) {
		
		       }
		  
     	  }.start();

  }   
   public void next(){
	   char[] mca = morseCodeStr.toCharArray();
	   // Only indices below length - 1 are played, so the final 'B' is never timed; reaching it
	   // just ends the pass.
	   if((mca.length - 1) > place){
		   if(String.valueOf(mca[place]).equals("1"))
			   morseBeep(shortMor, shortMor); 
		   else if(String.valueOf(mca[place]).equals("2"))
			   morseBeep(longMor, shortMor);
		   else if(String.valueOf(mca[place]).equals("A"))
			   morseSleep(longMor);
		   else if(String.valueOf(mca[place]).equals("B"))
			   morseSleep(longMor * 2);  
	   }
	   place++;
	   // Worked example: "SO" becomes "111A222AB". After the pause at index 7, next runs with
	   // place 8, plays nothing and moves place to 9; with loop set it resets place to 0 behind a
	   // longMor*4 pause, otherwise no timer starts and the chain ends. Empty text gives just "B",
	   // so nothing plays and with loop on only the pause repeats.
	   if((mca.length - 1) < place && loop){
		   place = 0;
		   morseSleep(longMor * 4);
	   }
	   

   }
   public void transmit(View v){
	   // A send during a message replaces it: the pending timer is cancelled and the torch and
	   // tone are switched off.
	   if(tmr != null){
		   tmr.cancel();
		   tone.stopTone();
		   p.setFlashMode(Parameters.FLASH_MODE_OFF);
		   camera.setParameters(p);
		   ivBul.setImageResource(R.drawable.stb_off);
	   }
	   place = 0;
	   // Each character adds its code plus an 'A' pause of longMor. A space encodes to "B", so a
	   // word gap is longMor*2 plus that longMor, and a character encode does not know adds only
	   // the 'A'.
	   morseCodeStr = "";
	   EditText et = findViewById(R.id.etMorse);
	   String s = et.getText().toString();
	   for(char ch : s.toCharArray())
		   morseCodeStr += encode(String.valueOf(ch)) + "A";
	   morseCodeStr += "B";
	   next();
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
   	// Leaving for another screen clears work, so any pending onFinish does nothing, then gives up
   	// the camera and silences the tone.
   	if(!item.getTitle().toString().equals("Morse Code")){
   		work = false;
   		camera.release();
   		tone.stopTone();
   	}
   	if(item.getTitle().toString().equals("Flash Light")){
			Intent i = new Intent(morse.this, main.class);
			startActivity(i);
			finish();
			
		}
   	if(item.getTitle().toString().equals("Screen Light")){
			Intent i = new Intent(morse.this, screenlight.class);
			startActivity(i);
			finish();
			
		}
   	if(item.getTitle().toString().equals("Police Light")){
			Intent i = new Intent(morse.this, police.class);
			startActivity(i);
			finish();
			
		}
	if(item.getTitle().toString().equals("Warning Light")){
			Intent i = new Intent(morse.this, warning.class);
			startActivity(i);
			finish();
			
		}
	if(item.getTitle().toString().equals("Strobe Light")){
			Intent i = new Intent(morse.this, strobe.class);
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
	    	tone.stopTone();
	    	// With work cleared, a timer that finishes while the screen is hidden does nothing and
	    	// does not call next.
	    	work = false;
	    	if(camera != null)
	    		camera.release();
	 }
	 protected void onRestart() {
		 super.onRestart();
		 // Back on screen: take the camera again and let the chain run.
		 camera = Camera.open();
		 p = camera.getParameters();
		 camera.startPreview();
		 work = true;
	 }
	 /**
	  * Maps one character, case-insensitively, to '1' for dot and '2' for dash, e.g. "s" gives
	  * "111"; a space gives "B" and any other character the empty string.
	  */
	 public String encode(String s){
		 return
		 	s.toUpperCase().equals("A") ? "12"
		 :s.toUpperCase().equals("B") ? "2111"
		 :s.toUpperCase().equals("C") ? "2121"
		 :s.toUpperCase().equals("D") ? "211"
		 :s.toUpperCase().equals("E") ? "1"
		 :s.toUpperCase().equals("F") ? "1121"
		 :s.toUpperCase().equals("G") ? "221"
		 :s.toUpperCase().equals("H") ? "1111"
		 :s.toUpperCase().equals("I") ? "11"
		 :s.toUpperCase().equals("J") ? "1222"
		 :s.toUpperCase().equals("K") ? "212"
		 :s.toUpperCase().equals("L") ? "1211"
		 :s.toUpperCase().equals("M") ? "22"
		 :s.toUpperCase().equals("N") ? "21"
		 :s.toUpperCase().equals("O") ? "222"
		 :s.toUpperCase().equals("P") ? "1221"
		 :s.toUpperCase().equals("Q") ? "2212"
		 :s.toUpperCase().equals("R") ? "121"
		 :s.toUpperCase().equals("S") ? "111"
		 :s.toUpperCase().equals("T") ? "2"
		 :s.toUpperCase().equals("U") ? "112"
		 :s.toUpperCase().equals("V") ? "1112"
		 :s.toUpperCase().equals("W") ? "122"
		 :s.toUpperCase().equals("X") ? "2112"
		 :s.toUpperCase().equals("Y") ? "2122"
		 :s.toUpperCase().equals("Z") ? "2211"
		
		 :s.toUpperCase().equals("1") ? "12222"
		 :s.toUpperCase().equals("2") ? "11222"
		 :s.toUpperCase().equals("3") ? "11122"
		 :s.toUpperCase().equals("4") ? "11112"
		 :s.toUpperCase().equals("5") ? "11111"
		 
		 :s.toUpperCase().equals("6") ? "21111"
		 :s.toUpperCase().equals("7") ? "22111"
		 :s.toUpperCase().equals("8") ? "22211"
		 :s.toUpperCase().equals("9") ? "22221"
		 :s.toUpperCase().equals("0") ? "22222"
		 :s.toUpperCase().equals(" ") ? "B":"";
	 }
}

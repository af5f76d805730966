/*
 * Drives the morse screen under Robolectric through its text field, send button, speed bar, loop
 * toggle and touch key. The checks cover the symbol string, the torch's flash mode, the bulb image
 * and the tones played, with the clock moved forward by idle. Each test gets its own activity from
 * the field initialisers.
 */
package advanced.flashlight;

import static advanced.flashlight.ScreensTest.idle;
import static advanced.flashlight.ScreensTest.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera.Parameters;
import android.media.ToneGenerator;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToneGenerator;

/** The Morse sender's job and the rules it rests on: the symbol string, timing, speed and loop. */
@RunWith(RobolectricTestRunner.class)
public class MorseTest {
    /**
     * setup runs create, start and resume, so the camera is open when a test starts; c is kept so
     * that tests can drive the lifecycle further.
     */
    ActivityController<morse> c = Robolectric.buildActivity(morse.class).setup();
    morse a = c.get();

    void send(String text) {
        ((EditText) a.findViewById(R.id.etMorse)).setText(text);
        a.findViewById(R.id.btnMorse).performClick();
    }

    /**
     * Reads the mode back through the camera's own parameters.
     */
    boolean torch() {
        return Parameters.FLASH_MODE_TORCH.equals(a.camera.getParameters().getFlashMode());
    }

    @Test
    public void textBecomesSymbolsWithAGapAfterEachCharacterAndALongGapAtTheEnd() {
        send("SOS");
        // Lowercase s gives the same symbols as S. The % and the space add no 1 or 2, only the ABA
        // between s's 111A and 0's 22222A.
        assertEquals("111A222A111AB", a.morseCodeStr);
        send("s% 0");
        assertEquals("111AABA22222AB", a.morseCodeStr);
    }

    @Test
    public void sendPlaysTheTextByTorchToneAndBulbShortAsOneUnitLongAsTwo() {
        send("ET");
        // E: 0-100 dark, 100-200 lit; gap 200-400; T: 400-500 dark, 500-700 lit; gap to 900.
        boolean[] lit = {false, true, false, false, false, true, true, false, false, false, false};
        // Each pass checks at the 50 ms midpoint of one 100 ms step, so the eleven entries cover 0
        // to 1100 ms.
        for (boolean expected : lit) {
            idle(50);
            assertEquals(expected, torch());
            assertEquals(expected ? R.drawable.stb_on : R.drawable.stb_off,
                    image(a.findViewById(R.id.ivMorseBulb)));
            idle(50);
        }
        // One tone for each lit symbol, one for E and one for T.
        assertEquals(2, ShadowToneGenerator.getPlayedTones().size());
        assertEquals(ToneGenerator.TONE_DTMF_8, ShadowToneGenerator.getPlayedTones().get(0).type());
        // A send during a message replaces it at once: T is cut off while lit, E plays alone.
        send("T");
        // 150 ms puts T 50 ms into its lit stretch. The new send starts E from its dark unit: off
        // 50 ms after it, on at 150 and off at 250.
        idle(150);
        send("E");
        idle(50);
        assertEquals(false, torch());
        idle(100);
        assertTrue(torch());
        idle(100);
        assertEquals(false, torch());
    }

    @Test
    public void speedComesFromTheSeekBarWhenTouched() {
        SeekBar speed = a.findViewById(R.id.sbMorse);
        // Progress 0 gives a 40 ms unit, so E is dark until 40 ms and lit until 80.
        speed.setProgress(0);
        speed.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        send("E");
        idle(40);
        assertTrue(torch());
        idle(40);
        assertEquals(false, torch());
    }

    @Test
    public void loopRepeatsTheTextAfterFourLongUnits() {
        // Looping is turned on before the send, so the first message already repeats.
        a.findViewById(R.id.tbMorse).performClick();
        send("E");
        // E lit 100-200, gap to 400, pause of 800 to 1200, E again: dark to 1300, lit to 1400.
        idle(1250);
        assertEquals(false, torch());
        idle(100);
        assertTrue(torch());
    }

    @Test
    public void holdingTheKeySendsByHand() {
        ImageView key = a.findViewById(R.id.ivMorseBtn);
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(torch());
        assertEquals(R.drawable.mdw, image(key));
        assertEquals(R.drawable.stb_on, image(a.findViewById(R.id.ivMorseBulb)));
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(false, torch());
        assertEquals(R.drawable.mup, image(key));
        // Back from the home screen, the key and sending work on the camera taken again.
        c.pause().stop().restart().start().resume();
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The field must hold a camera that is still open after stop and restart.
        assertEquals(false, shadowOf(a.camera).isReleased());
        send("E");
        idle(150);
        assertTrue(torch());
    }
}

/*
 * Checks each screen's job and how the screens link up under Robolectric by clicking views,
 * choosing options-menu titles and moving the main looper's clock. Static helpers build and search
 * a screen's menu, advance time and read back the resource id behind an image or a colour
 * background; MorseTest imports idle and image from here, and Launch uses menu. TITLES and SCREENS
 * are paired by index, so the menu tests rely on their order matching.
 */
package advanced.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera.Parameters;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The screens' jobs, each driven through its views and options menu as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Same order as the menus the screens build; launcherOpensFlashLightWithTheSixScreensInItsMenu
     * asserts it for main.
     */
    static final List<String> TITLES = Arrays.asList(
            "Flash Light", "Screen Light", "Police Light", "Morse Code", "Warning Light", "Strobe Light");
    /**
     * Paired with TITLES: SCREENS.get(TITLES.indexOf(t)) is the screen that title t opens.
     */
    static final List<Class<? extends Activity>> SCREENS = Arrays.asList(
            main.class, screenlight.class, police.class, morse.class, warning.class, strobe.class);

    /**
     * Set before every test, ahead of the activities that create their players in onCreate.
     */
    @Before
    public void knowTheSounds() {
        // The host's part: Robolectric's MediaPlayer plays only sources whose media info it knows.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Runs the main looper's tasks due within ms of simulated time, which is what fires
     * CountDownTimer ticks and finishes. idle(0) runs only what is due now, such as a timer's
     * first tick.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * A fake menu filled by calling onCreateOptionsMenu directly; no action bar is involved.
     */
    static RoboMenu menu(Activity a) {
        RoboMenu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        return menu;
    }

    /**
     * Calls onOptionsItemSelected for each item with this title; a title no item has does nothing.
     */
    static void select(Activity a, String title) {
        RoboMenu menu = menu(a);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle().equals(title))
                a.onOptionsItemSelected(item);
        }
    }

    /** Opens the screen that the Flash Light screen's menu starts under title. */
    static <T extends Activity> ActivityController<T> openFromMain(Class<T> screen, String title) {
        // Going through main's own menu means the intent under test is the one main sends.
        main m = Robolectric.buildActivity(main.class).setup().get();
        select(m, title);
        // Takes the intent that main started, or null if the title started nothing.
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** Turns the flashing light on, switches screens from the menu and checks that it stops. */
    static void stopsAfterAMenuSwitch(ActivityController<?> c, ImageView light, long period) {
        // The click starts the light, and idle(0) runs its first tick before the switch.
        light.performClick();
        idle(0);
        select(c.get(), "Flash Light");
        // select has already called finish; the controller then runs the rest of the lifecycle
        // down to onDestroy.
        c.pause().stop().destroy();
        // Recorded after destroy: a timer still running would change the image within one period
        // and fail the assert.
        int shown = image(light);
        idle(period);
        assertEquals(shown, image(light));
    }

    static int image(ImageView v) {
        // Gives an id only for a drawable created from a resource.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static int background(View v) {
        // The cast assumes a plain colour background.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    @Test
    public void launcherOpensFlashLightWithTheSixScreensInItsMenu() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher must be main.
        assertEquals(main.class.getName(), launch.getComponent().getClassName());
        main a = Robolectric.buildActivity(main.class, launch).setup().get();
        assertEquals("Flash Light", a.getTitle().toString());
        assertNotNull(a.getActionBar());
        RoboMenu menu = menu(a);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++)
            titles.add(menu.getItem(i).getTitle().toString());
        assertEquals(TITLES, titles);
    }

    @Test
    public void torchButtonSwitchesTorchAndImageWithClickAndVibration() {
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        main a = c.get();
        ImageView button = a.findViewById(R.id.ivButton);
        button.performClick();
        assertEquals(Parameters.FLASH_MODE_TORCH, a.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.on, image(button));
        assertTrue(a.mp.isPlaying());
        assertEquals(25, shadowOf(a.vibrator).getMilliseconds());
        button.performClick();
        assertEquals(Parameters.FLASH_MODE_OFF, a.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.off, image(button));
        // Back from the home screen, the button works on the camera taken again.
        c.pause().stop().restart().start().resume();
        button.performClick();
        assertFalse(shadowOf(a.camera).isReleased());
        assertEquals(Parameters.FLASH_MODE_TORCH, a.camera.getParameters().getFlashMode());
    }

    @Test
    public void menuHintFadesOneStepEachTickAndIsGoneAfterFifteenSeconds() {
        main a = Robolectric.buildActivity(main.class).setup().get();
        ImageView hint = a.findViewById(R.id.ivMenu);
        // One step per 50 ms tick. At 12.8 s alpha is 0 but the view is still visible, and by
        // 15.05 s it is GONE, so fading out and hiding end at different times.
        int alpha = hint.getImageAlpha();
        idle(50);
        assertEquals(alpha - 1, hint.getImageAlpha());
        idle(12750);
        assertEquals(0, hint.getImageAlpha());
        assertEquals(View.VISIBLE, hint.getVisibility());
        idle(2250);
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void eachMenuTitleOpensItsScreenAndTheOwnTitleKeepsIt() {
        // A fresh activity for every screen and title pair, 36 in all, since a switch finishes the
        // activity.
        for (Class<? extends Activity> screen : SCREENS) {
            for (String title : TITLES) {
                Activity a = Robolectric.buildActivity(screen).setup().get();
                select(a, title);
                Intent next = shadowOf(a).getNextStartedActivity();
                // Where both lists share an index, the title is the screen's own.
                boolean stays = SCREENS.indexOf(screen) == TITLES.indexOf(title);
                // The own title starts nothing and leaves the screen open; any other title starts
                // the matching screen and finishes this one.
                assertEquals(screen + " " + title, stays, next == null);
                assertEquals(!stays, a.isFinishing());
                if (!stays)
                    assertEquals(SCREENS.get(TITLES.indexOf(title)).getName(), next.getComponent().getClassName());
                // Screens holding a camera release it exactly when they leave; morse also leaves
                // work true only when it stays.
                if (a instanceof main)
                    assertEquals(!stays, shadowOf(((main) a).camera).isReleased());
                if (a instanceof morse) {
                    assertEquals(stays, ((morse) a).work);
                    assertEquals(!stays, shadowOf(((morse) a).camera).isReleased());
                }
                if (a instanceof strobe)
                    assertEquals(!stays, shadowOf(((strobe) a).camera).isReleased());
            }
        }
    }

    @Test
    public void screenLightTurnsWhiteAndBackWithClickAndVibration() {
        screenlight a = Robolectric.buildActivity(screenlight.class).setup().get();
        View glow = a.findViewById(R.id.linLayScreenGlow);
        glow.performClick();
        assertEquals(Color.WHITE, background(glow));
        assertTrue(a.mp.isPlaying());
        assertEquals(25, shadowOf(a.vibrator).getMilliseconds());
        glow.performClick();
        // 0x00FFFFFF is white with zero alpha, the off background.
        assertEquals(0x00FFFFFF, background(glow));
    }

    @Test
    public void policeLightAlternatesBlueAndRedUntilTappedAndSirenLoops() {
        ActivityController<police> c = Robolectric.buildActivity(police.class).setup();
        police a = c.get();
        View layout = a.findViewById(R.id.linLayPolice);
        ImageView light = a.findViewById(R.id.ivPolice);
        light.performClick();
        // idle(0) runs the first tick: blue at once, red 250 ms later, then blue again.
        idle(0);
        assertEquals(Color.BLUE, background(layout));
        assertEquals(R.drawable.police_blue, image(light));
        idle(250);
        assertEquals(Color.RED, background(layout));
        assertEquals(R.drawable.police_red, image(light));
        idle(250);
        assertEquals(R.drawable.police_blue, image(light));
        light.performClick();
        // Once stopped, the layout is transparent red and the image holds on blue through the next
        // 250 ms.
        assertEquals(0x00FF0000, background(layout));
        idle(250);
        assertEquals(R.drawable.police_blue, image(light));

        ImageView siren = a.findViewById(R.id.ivSiren);
        siren.performClick();
        assertEquals(R.drawable.police_on, image(siren));
        assertTrue(a.mpSiren.isPlaying());
        assertTrue(a.mpSiren.isLooping());
        siren.performClick();
        assertEquals(R.drawable.police_off, image(siren));
        assertFalse(a.mpSiren.isPlaying());
        // Back from the home screen the siren plays again; after a switch from the menu the light stops.
        shadowOf(a.mpSiren).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        c.pause().stop().restart().start().resume();
        siren.performClick();
        assertTrue(a.mpSiren.isPlaying());
        // 250 ms is one police light step.
        stopsAfterAMenuSwitch(c, light, 250);
    }

    @Test
    public void warningLightFromTheMenuSwapsItsImagesEveryHalfSecondUntilTapped() {
        // Opened through main's menu, so main's Warning Light intent is checked too.
        ActivityController<warning> c = openFromMain(warning.class, "Warning Light");
        warning a = c.get();
        ImageView light = a.findViewById(R.id.ivWarn);
        light.performClick();
        assertTrue(a.mp.isPlaying());
        assertEquals(25, shadowOf(a.vibrator).getMilliseconds());
        idle(0);
        // The image flips on each 500 ms tick: warn2 at 0, warn1 at 500, warn2 at 1000.
        assertEquals(R.drawable.warn2, image(light));
        idle(500);
        assertEquals(R.drawable.warn1, image(light));
        idle(500);
        assertEquals(R.drawable.warn2, image(light));
        light.performClick();
        // Stopped on warn2, the image holds through a whole period.
        idle(500);
        assertEquals(R.drawable.warn2, image(light));
        stopsAfterAMenuSwitch(c, light, 500);
    }

    @Test
    public void strobeFromTheMenuFlashesAtTheSeekBarsTimesUntilTapped() {
        ActivityController<strobe> c = openFromMain(strobe.class, "Strobe Light");
        strobe a = c.get();
        ((SeekBar) a.findViewById(R.id.seekBar1)).setProgress(5);
        ImageView bulb = a.findViewById(R.id.ivStbBulb);
        bulb.performClick();
        for (int i = 0; i < 2; i++) {
            assertEquals(Parameters.FLASH_MODE_TORCH, a.camera.getParameters().getFlashMode());
            assertEquals(R.drawable.stb_on, image(bulb));
            // 49 ms in the torch is still lit; at 50 the lit timer's onFinish turns it off and
            // starts the dark phase.
            idle(49);
            assertEquals(Parameters.FLASH_MODE_TORCH, a.camera.getParameters().getFlashMode());
            idle(1);
            assertEquals(Parameters.FLASH_MODE_OFF, a.camera.getParameters().getFlashMode());
            assertEquals(R.drawable.stb_off, image(bulb));
            idle(99);
            assertEquals(Parameters.FLASH_MODE_OFF, a.camera.getParameters().getFlashMode());
            idle(1);
        }
        // This tap comes exactly as a new lit phase begins. cancel and light(false) turn the torch
        // off, and the 300 ms wait shows that no later phase turns it back on.
        bulb.performClick();
        assertEquals(Parameters.FLASH_MODE_OFF, a.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.stb_off, image(bulb));
        idle(300);
        assertEquals(Parameters.FLASH_MODE_OFF, a.camera.getParameters().getFlashMode());
        // Back from the home screen, the bulb works on the camera taken again.
        c.pause().stop().restart().start().resume();
        // The tap must reach the camera taken again in onRestart, not the one released in onStop.
        bulb.performClick();
        assertFalse(shadowOf(a.camera).isReleased());
    }
}

/*
 * Checks what the schedule does to MainActivity on RunDemo's stepped clock: music and scene 0 at
 * the start, events 2 to 8 each bringing the next scene with its name, title and image once the
 * old one is ready, or after 1 s when none is shown, the flashes at 12 s and 35 s, the end after
 * event 9, and how the dispatcher consumes the event list.
 */
package com.pantuflas.baseopengl2;

import static com.pantuflas.baseopengl2.RunDemo.runUntil;
import static com.pantuflas.baseopengl2.RunDemo.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.pantuflas.demoeuskal2023.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.scene.SceneFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** When events 2 to 8 fire. */
    private static final long[] SCENE_EVENT_TIMES = {25000, 45000, 65000, 85000, 105000, 125000, 145000};

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = RunDemo.start();
    }

    @Test
    public void startPlaysMusicAndShowsFirstScene() {
        runUntil(100);
        assertTrue(activity.player.isPlaying());
        SceneFragment scene = shown(activity);
        assertEquals(0, activity.sceneIndex);
        assertEquals("scene1", scene.sceneName);
        assertEquals("Scene 1", scene.title);
        assertEquals(R.drawable.image6, scene.imageResId);
    }

    @Test
    public void eventsTwoToEightShowTheNextScenesOnceTheOldOneIsReady() {
        int[] images = {R.drawable.image1, R.drawable.image3, R.drawable.image9, R.drawable.image5,
                R.drawable.image4, R.drawable.image2, R.drawable.image8};
        for (int i = 0; i < SCENE_EVENT_TIMES.length; i++) {
            runUntil(SCENE_EVENT_TIMES[i] + 100);
            SceneFragment old = shown(activity);
            assertEquals(i, activity.sceneIndex);
            // Two seconds after the event the old scene is still shown and not ready; by four
            // seconds the next one is in, as the end sequence takes about 2.5 s.
            runUntil(SCENE_EVENT_TIMES[i] + 2000);
            assertFalse(old.ready);
            assertSame(old, shown(activity));
            runUntil(SCENE_EVENT_TIMES[i] + 4000);
            SceneFragment scene = shown(activity);
            assertEquals(i + 1, activity.sceneIndex);
            // Scene index i + 1 pairs with sceneName scene(i + 2) and title Scene (i + 2), e.g.
            // index 1 with scene2 and Scene 2.
            assertEquals("scene" + (i + 2), scene.sceneName);
            assertEquals("Scene " + (i + 2), scene.title);
            // The drawables are not in numeric order; each event has its own.
            assertEquals(images[i], scene.imageResId);
        }
    }

    @Test
    public void eventsTwoToEightShowTheNextSceneAfterOneSecondWhenNoSceneIsShown() {
        for (int i = 0; i < SCENE_EVENT_TIMES.length; i++) {
            runUntil(SCENE_EVENT_TIMES[i] - 100);
            // commitNow removes the scene at once, so the next event finds fragcontenedor empty.
            activity.getSupportFragmentManager().beginTransaction().remove(shown(activity)).commitNow();
            // With nothing to end, the next scene is in within 1 s; 1100 leaves 100 ms of margin.
            runUntil(SCENE_EVENT_TIMES[i] + 1100);
            assertEquals(i + 1, activity.sceneIndex);
            assertEquals("scene" + (i + 2), shown(activity).sceneName);
        }
    }

    @Test
    public void flashShakesAndFlashesWhiteInFirstSceneAndRedLater() {
        View flash = activity.findViewById(R.id.LayoutFlas);
        int[] colors = {Color.WHITE, Color.RED};
        long[] times = {12000, 35000};
        for (int i = 0; i < times.length; i++) {
            // 30 ms after a flash event the overlay is shown, white during scene 0 and red during
            // the next scene, and fragcontenedor has an animation; by 500 ms the overlay is gone.
            runUntil(times[i] + 30);
            assertEquals(View.VISIBLE, flash.getVisibility());
            assertEquals(colors[i], ((ColorDrawable) flash.getBackground()).getColor());
            assertNotNull(activity.findViewById(R.id.fragcontenedor).getAnimation());
            runUntil(times[i] + 500);
            assertEquals(View.GONE, flash.getVisibility());
        }
    }

    @Test
    public void endStopsPlayerAndFinishes15SecondsAfterEventNine() {
        // After event 9 at 165 s the index stays 7 for 10 s, then becomes 10; the player stops and
        // the activity finishes by 15 s after the event.
        runUntil(165000 + 9900);
        assertEquals(7, activity.sceneIndex);
        runUntil(165000 + 10100);
        assertEquals(10, activity.sceneIndex);
        assertFalse(activity.isFinishing());
        runUntil(165000 + 15100);
        assertFalse(activity.player.isPlaying());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dispatcherFiresDueEventsOnceIgnoresUnknownIdsAndStopsAtTheEnd() {
        // At 100 ms the first scheduled event has fired, leaving 13 of 14; the two added at the
        // front are already due, so once both fire at 200 ms the list is back to 13.
        runUntil(100);
        activity.events.add(0, new MainActivity.TimedEvent(0, 1));
        activity.events.add(0, new MainActivity.TimedEvent(0, 42));
        SceneFragment first = shown(activity);
        runUntil(200);
        // The repeated event 1 fired once and the unknown id 42 did nothing; both are gone.
        assertEquals(13, activity.events.size());
        assertEquals(0, activity.sceneIndex);
        // The repeated event 1 put a fresh scene 0 fragment in place while keeping sceneIndex at
        // 0, and by 300 ms nothing has replaced it again.
        assertNotSame(first, shown(activity));
        SceneFragment second = shown(activity);
        runUntil(300);
        assertSame(second, shown(activity));

        // By 181 s every event has fired and the list is empty; a due event added then is never
        // taken off, so the size stays 1.
        runUntil(181000);
        activity.events.add(new MainActivity.TimedEvent(0, 1000));
        runUntil(182000);
        assertEquals(1, activity.events.size());
    }
}

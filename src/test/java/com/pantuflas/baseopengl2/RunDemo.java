package com.pantuflas.baseopengl2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.pantuflas.demoeuskal2023.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.scene.SceneFragment;

/**
 * Starts the app in Robolectric, which stands in for the device: gives the music its length, then
 * lets the main looper run until the activity finishes, printing each change of scene index, shown
 * scene and flash, looked at every 10 ms. Run with mvn -q test -Dtest=RunDemo.
 */
@RunWith(RobolectricTestRunner.class)
public class RunDemo {
    private static long startedAt;

    /** The host's part of the start: the track's length, then the activity created and resumed.
     * Frames come only as the clock passes them, as on a device. */
    public static MainActivity start() {
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.pantuflas.demoeuskal2023/"
                + R.raw.musica), new ShadowMediaPlayer.MediaInfo(180000, 0));
        startedAt = SystemClock.uptimeMillis();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper in 1 ms steps until ms after the start. */
    public static void runUntil(long ms) {
        while (SystemClock.uptimeMillis() - startedAt < ms) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
    }

    /** The scene that fragcontenedor shows. */
    public static SceneFragment shown(MainActivity activity) {
        return (SceneFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragcontenedor);
    }

    @Test
    public void run() {
        MainActivity activity = start();
        String last = "";
        for (long ms = 0; !activity.isFinishing(); ms += 10) {
            SceneFragment scene = shown(activity);
            String now = "scene index " + activity.sceneIndex
                    + (scene == null ? "" : ", showing " + scene.sceneName + " \"" + scene.title + "\"")
                    + (activity.findViewById(R.id.LayoutFlas).getVisibility() == View.VISIBLE ? ", flash" : "");
            if (!now.equals(last)) {
                System.out.printf("%7.2f s: %s%n", ms / 1000.0, now);
                last = now;
            }
            runUntil(ms + 10);
        }
        System.out.println("activity finishing, player playing: " + activity.player.isPlaying());
    }
}

/*
 * Turns SCHEDULE into TimedEvent objects, starts the music, records the start time and posts an
 * EventDispatcher on a main-thread Handler. The dispatcher is handed this activity, so the public
 * fields here (events, startTime, sceneIndex, titles, the scene names and player) are the state
 * the two share. showFragment is the one call that puts a scene into fragcontenedor.
 */
package com.pantuflas.baseopengl2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.pantuflas.demoeuskal2023.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.scene.EventDispatcher;

/**
 * Plays the music track and lets EventDispatcher fire the timed events that show the scenes one
 * after another in fragcontenedor, flash the screen and end the app.
 */
public class MainActivity extends FragmentActivity {
    /** Time in ms after the start, then event id: 1 shows scene 0, 2 to 8 the next scene, 1000
     * flashes, 9 ends. */
    private static final long[][] SCHEDULE = {
            {0, 1}, {12000, 1000}, {25000, 2}, {35000, 1000}, {45000, 3}, {65000, 4}, {75000, 1000},
            {85000, 5}, {105000, 6}, {115000, 1000}, {125000, 7}, {145000, 8}, {155000, 1000},
            {165000, 9}};

    public Context context;
    public MediaPlayer player;
    /**
     * Kept in SCHEDULE order; the tests show fired entries being removed, so the list shrinks and
     * may be added to while the app runs.
     */
    public List<TimedEvent> events = new ArrayList<>();
    /**
     * Indexed by scene index: index 0 gives "Scene 1", index 7 gives "Scene 8".
     */
    public List<String> titles = Arrays.asList(
            "Scene 1", "Scene 2", "Scene 3", "Scene 4", "Scene 5", "Scene 6", "Scene 7", "Scene 8");
    public long startTime;
    public int sceneIndex = 0;

    public String firstScene = "scene1";
    public String secondScene = "scene2";
    public String thirdScene = "scene3";
    public String fourthScene = "scene4";
    public String fifthScene = "scene5";
    public String sixthScene = "scene6";
    public String seventhScene = "scene7";
    public String eighthScene = "scene8";

    public static final class TimedEvent {
        public final long time;
        public final int id;

        public TimedEvent(long time, int id) {
            this.time = time;
            this.id = id;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;

        for (long[] event : SCHEDULE) {
            events.add(new TimedEvent(event[0], (int) event[1]));
        }

        player = MediaPlayer.create(this, R.raw.musica);
        player.start();
        // Taken just after start, so event offsets count from when the music began.
        startTime = System.currentTimeMillis();

        // Created on the main thread, so the dispatcher and whatever it posts run on the UI
        // thread, which fragment and view changes need.
        Handler handler = new Handler();
        handler.post(new EventDispatcher(this, handler));
    }

    /**
     * replace drops whatever the container holds; commit is asynchronous, so the new fragment
     * appears only once the main looper runs the transaction.
     */
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragcontenedor, fragment)
                .commit();
    }
}

/*
 * Ends the seventh scene and shows the eighth, the last scene fragment. It starts the current
 * fragment's text and end animations, waits until it is ready, then sets sceneIndex to 7 and shows
 * a SceneFragment with image8, eighthScene and titles.get(7).
 */
package app.scene;

import android.os.Handler;

import com.pantuflas.baseopengl2.MainActivity;
import com.pantuflas.demoeuskal2023.R;

import strings.StringDecoder;

public final class Stage7Task implements Runnable {
    public final MainActivity activity;

    public Stage7Task(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // One lookup. The cast assumes the container holds a SceneFragment.
        SceneFragment currentFragment = (SceneFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragcontenedor);

        if (currentFragment != null) {
            currentFragment.startTextAnimation();
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Polls every 300 ms after the first 1 s until ready is set. With no fragment it
                // swaps at once.
                if (currentFragment != null && !currentFragment.ready) {
                    handler.postDelayed(this, 300);
                } else {
                    // Index before lookup, so titles.get reads index 7. titles must hold at least
                    // eight entries.
                    activity.sceneIndex = 7;
                    StringDecoder.decode(-162342924008282L);
                    activity.showFragment(SceneFragment.newInstance(R.drawable.image8,  activity.eighthScene,
                            activity.titles.get(activity.sceneIndex)));
                }
            }
        }, 1000);
    }
}

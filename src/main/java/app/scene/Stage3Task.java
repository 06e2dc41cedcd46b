/*
 * Ends the third scene and shows the fourth. It starts the current fragment's text and end
 * animations. After 1 s it rechecks every 300 ms until ready, then sets sceneIndex to 3 and shows
 * a SceneFragment with image9, fourthScene and titles.get(3).
 */
package app.scene;

import android.os.Handler;

import com.pantuflas.baseopengl2.MainActivity;
import com.pantuflas.demoeuskal2023.R;

import strings.StringDecoder;

public final class Stage3Task implements Runnable {
    public final MainActivity activity;

    public Stage3Task(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // If the container holds something other than a SceneFragment, this cast throws
        // ClassCastException.
        SceneFragment currentFragment = (SceneFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragcontenedor);

        if (currentFragment != null) {
            currentFragment.startTextAnimation();
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A missing fragment skips the wait. Otherwise this runnable reposts itself on the
                // same handler until ready flips.
                if (currentFragment != null && !currentFragment.ready) {
                    handler.postDelayed(this, 300);
                } else {
                    // The index must change before newInstance, which reads the title at the new
                    // index.
                    activity.sceneIndex = 3;
                    StringDecoder.decode(-162480362961754L);
                    activity.showFragment(SceneFragment.newInstance(R.drawable.image9,  activity.fourthScene,
                            activity.titles.get(activity.sceneIndex)));
                }
            }
        }, 1000);
    }
}

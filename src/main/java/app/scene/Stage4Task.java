/*
 * Ends the fourth scene and shows the fifth. It triggers the current fragment's title fade and end
 * sequence, polls until ready (a 1 s first check, then every 300 ms), then sets sceneIndex to 4
 * and shows a SceneFragment with image5, fifthScene and titles.get(4).
 */
package app.scene;

import android.os.Handler;

import com.pantuflas.baseopengl2.MainActivity;
import com.pantuflas.demoeuskal2023.R;

import strings.StringDecoder;

public final class Stage4Task implements Runnable {
    public final MainActivity activity;

    public Stage4Task(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A single lookup. The fragment found here is the one whose ready flag is polled.
        SceneFragment currentFragment = (SceneFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragcontenedor);

        if (currentFragment != null) {
            currentFragment.startTextAnimation();
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Typically ready becomes true about 2.5 s after SceneEndTask runs, so this check
                // runs around five times before the swap.
                if (currentFragment != null && !currentFragment.ready) {
                    handler.postDelayed(this, 300);
                } else {
                    // Updated before the title lookup, so titles.get reads index 4.
                    activity.sceneIndex = 4;
                    StringDecoder.decode(-162583442176858L);
                    activity.showFragment(SceneFragment.newInstance(R.drawable.image5,activity.fifthScene,
                            activity.titles.get(activity.sceneIndex)));
                }
            }
        }, 1000);
    }
}

/*
 * Ends the fifth scene and shows the sixth. It starts the current fragment's text and end
 * animations. Once SceneEndTask has set ready, it sets sceneIndex to 5 and shows a SceneFragment
 * built from image4, sixthScene and the title at index 5.
 */
package app.scene;

import android.os.Handler;

import com.pantuflas.baseopengl2.MainActivity;
import com.pantuflas.demoeuskal2023.R;

import strings.StringDecoder;

public final class Stage5Task implements Runnable {
    public final MainActivity activity;

    public Stage5Task(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Found once. The cast requires the container to hold a SceneFragment.
        SceneFragment currentFragment = (SceneFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragcontenedor);

        if (currentFragment != null) {
            currentFragment.startTextAnimation();
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reposts itself every 300 ms while the old fragment is not ready. A null fragment
                // goes straight to the swap.
                if (currentFragment != null && !currentFragment.ready) {
                    handler.postDelayed(this, 300);
                } else {
                    // Index first, so the next line reads titles.get(5). titles must have at least
                    // six entries.
                    activity.sceneIndex = 5;
                    StringDecoder.decode(-162549082438490L);
                    activity.showFragment(SceneFragment.newInstance(R.drawable.image4,  activity.sixthScene,
                            activity.titles.get(activity.sceneIndex)));
                }
            }
        }, 1000);
    }
}

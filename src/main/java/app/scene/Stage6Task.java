/*
 * Ends the sixth scene and shows the seventh. It starts the current fragment's title fade and end
 * sequence, then, after a 1 s wait and 300 ms rechecks until ready, sets sceneIndex to 6 and shows
 * a SceneFragment with image2, seventhScene and titles.get(6).
 */
package app.scene;

import android.os.Handler;

import com.pantuflas.baseopengl2.MainActivity;
import com.pantuflas.demoeuskal2023.R;

import strings.StringDecoder;

public final class Stage6Task implements Runnable {
    public final MainActivity activity;

    public Stage6Task(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Looked up a single time. Later checks test this same instance.
        SceneFragment currentFragment = (SceneFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragcontenedor);

        if (currentFragment != null) {
            currentFragment.startTextAnimation();
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first check comes 1 s after the animations start and the rest every 300 ms,
                // until ready turns true.
                if (currentFragment != null && !currentFragment.ready) {
                    handler.postDelayed(this, 300);
                } else {
                    // Changed before newInstance so the title comes from index 6.
                    activity.sceneIndex = 6;
                    StringDecoder.decode(-162377283746650L);
                    activity.showFragment(SceneFragment.newInstance(R.drawable.image2, activity.seventhScene,
                            activity.titles.get(activity.sceneIndex)));
                }
            }
        }, 1000);
    }
}

/*
 * Ends the second scene and shows the third. It starts the current fragment's title fade and end
 * sequence, waits until SceneEndTask marks it ready, then sets sceneIndex to 2 and shows a
 * SceneFragment built from image3, thirdScene and the title at index 2.
 */
package app.scene;

import android.os.Handler;

import com.pantuflas.baseopengl2.MainActivity;
import com.pantuflas.demoeuskal2023.R;

import strings.StringDecoder;

public final class Stage2Task implements Runnable {
    public final MainActivity activity;

    public Stage2Task(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Looked up once on the UI thread. The captured reference is what the delayed check below
        // keeps testing.
        SceneFragment currentFragment = (SceneFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragcontenedor);

        if (currentFragment != null) {
            currentFragment.startTextAnimation();
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rechecks every 300 ms after the first 1 s wait, until SceneEndTask sets
                // ready about 2.5 s into the fade-out.
                if (currentFragment != null && !currentFragment.ready) {
                    handler.postDelayed(this, 300);
                } else {
                    // Setting sceneIndex first makes titles.get(activity.sceneIndex) return the
                    // third title, and it also makes EventDispatcher's flash red from now on.
                    activity.sceneIndex = 2;
                    StringDecoder.decode(-162514722700122L);
                    activity.showFragment(SceneFragment.newInstance(R.drawable.image3,  activity.thirdScene,
                            activity.titles.get(activity.sceneIndex)));
                }
            }
        }, 1000);
    }
}

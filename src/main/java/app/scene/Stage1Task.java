/*
 * Ends the first scene and shows the second. It starts the current fragment's title and end
 * animations. After 1 s it checks every 300 ms until that fragment is ready, then sets sceneIndex
 * to 1 and shows a new SceneFragment with image1, secondScene and titles.get(1).
 */
package app.scene;

import android.os.Handler;

import com.pantuflas.baseopengl2.MainActivity;
import com.pantuflas.demoeuskal2023.R;

import strings.StringDecoder;

public final class Stage1Task implements Runnable {
    public final MainActivity activity;

    public Stage1Task(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The fragment is looked up once. The polling below watches this instance, and the cast
        // assumes the container holds a SceneFragment.
        SceneFragment currentFragment = (SceneFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragcontenedor);

        if (currentFragment != null) {
            currentFragment.startTextAnimation();
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no current fragment there is nothing to wait for, so the next scene appears
                // right after the first 1 s delay.
                if (currentFragment != null && !currentFragment.ready) {
                    handler.postDelayed(this, 300);
                } else {
                    // sceneIndex is set before newInstance so the title lookup on the next line
                    // reads index 1.
                    activity.sceneIndex = 1;
                    StringDecoder.decode(-162686521391962L);
                    activity.showFragment(SceneFragment.newInstance(R.drawable.image1,  activity.secondScene,
                            activity.titles.get(activity.sceneIndex)));
                }
            }
        }, 1000);
    }
}

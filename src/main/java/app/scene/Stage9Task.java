/*
 * Runs the closing sequence after the last scene. run waits 10 s before Stage10Task sets
 * sceneIndex to 10 and starts the current fragment's title fade and end sequence. 5 s later,
 * FinishTask stops the player and finishes the activity, about 15 s after run. Each nested task
 * keeps a reference to the one that created it, which is how FinishTask reaches the activity.
 */
package app.scene;

import android.os.Handler;

import com.pantuflas.baseopengl2.MainActivity;
import com.pantuflas.demoeuskal2023.R;

import strings.StringDecoder;

public final class Stage9Task implements Runnable {
    public final MainActivity activity;

    public Stage9Task(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Created inside runOnUiThread, so this handler, and the ones made by the nested tasks,
        // post to the main thread.
        new Handler().postDelayed(new Stage10Task(this), 10000);
    }

    private static final class Stage10Task implements Runnable {
        private final Stage9Task stage;

        Stage10Task(Stage9Task stage) {
            this.stage = stage;
        }

        @Override
        public void run() {
            // No new fragment is shown. The eighth scene's fragment stays on screen while its end
            // animations play until the activity closes.
            stage.activity.sceneIndex = 10;
            StringDecoder.decode(-162720881130330L);

            SceneFragment currentFragment = (SceneFragment) stage.activity.getSupportFragmentManager()
                    .findFragmentById(R.id.fragcontenedor);
            if (currentFragment != null) {
                currentFragment.startTextAnimation();
            }

            // 5 s leaves time for SceneEndTask's roughly 2.5 s fade-out to finish before the
            // activity closes.
            new Handler().postDelayed(new FinishTask(this), 5000);
        }

        private static final class FinishTask implements Runnable {
            private final Stage10Task stage10;

            FinishTask(Stage10Task stage10) {
                this.stage10 = stage10;
            }

            @Override
            public void run() {
                // The player is stopped before finish() closes the activity.
                stage10.stage.activity.player.stop();
                stage10.stage.activity.finish();
            }
        }
    }
}

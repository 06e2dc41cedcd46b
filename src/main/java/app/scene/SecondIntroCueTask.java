package app.scene;

import android.view.View;

/**
 * Second intro cue of scene 0, at 18 s: hides the warning image again.
 */
public final class SecondIntroCueTask implements Runnable {
    public final SceneFragment fragment;

    public SecondIntroCueTask(SceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.warningImage.setVisibility(View.GONE);
    }
}

package app.scene;

import android.view.View;

/**
 * First intro cue of scene 0, at 7.5 s: shows the warning image.
 */
public final class FirstIntroCueTask implements Runnable {
    public final SceneFragment fragment;

    public FirstIntroCueTask(SceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.warningImage.setVisibility(View.VISIBLE);
    }
}

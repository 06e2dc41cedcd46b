package app.scene;

import android.os.Handler;
import android.view.View;

/**
 * Polls the renderer every 10 ms until it has drawn a frame, then shows the background image, so
 * the image never shows before the GL surface.
 */
public final class RenderCheckTask implements Runnable {
    public final SceneFragment fragment;
    public final Handler handler;

    public RenderCheckTask(SceneFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void run() {
        fragment.frameCount = fragment.renderer.frameCount;
        if (fragment.frameCount == 0) {
            handler.postDelayed(this, 10);
        } else {
            fragment.backgroundImage.setVisibility(View.VISIBLE);
        }
    }
}

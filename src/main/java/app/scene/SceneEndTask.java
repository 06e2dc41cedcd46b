/*
 * Ends a scene on a fixed timeline. 500 ms after run, the renderer's FadeState switches to a 1500
 * ms fade-out. When that time is up, the GL view and the image are hidden. 500 ms after that,
 * fragment.ready is set, and the Stage tasks wait for that flag before replacing the fragment. In
 * all, ready turns true about 2.5 s after run.
 */
package app.scene;

import android.os.Handler;

public final class SceneEndTask implements Runnable {
    public final SceneFragment fragment;

    public SceneEndTask(SceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // new Handler() binds to the calling thread's looper. run is reached through
        // runOnUiThread, so every step here runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Start fading the rendered scene out
                    FadeState fade = fragment.renderer.fadeState;
                    // Progress is reset and fadingIn cleared before fadingOut is set, so the
                    // fade-out always starts from its beginning for the full 1500 ms.
                    fade.duration = 1500;
                    fade.progress = 0f;
                    fade.fadingIn = false;
                    fade.fadingOut = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fragment.glView.setAlpha(0f);
                            // When no image was passed (imageResId 0), fadeImage is left alone.
                            // cancel() stops any fade still running on it before alpha is forced
                            // to 0.
                            if (fragment.imageResId != 0) {
                                fragment.fadeImage.animate().cancel();
                                fragment.fadeImage.setAlpha(0f);
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // This is the only place ready becomes true. It happens 500 ms
                                    // after the view is hidden.
                                    fragment.ready = true;
                                }
                            }, 500);
                        }
                    }, 1500);
                } catch (Exception e) {
                    // An exception here is only printed. If it occurs before the inner post, ready
                    // never becomes true and the Stage tasks keep polling.
                    e.printStackTrace();
                }
            }
        }, 500);
    }
}

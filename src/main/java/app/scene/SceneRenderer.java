package app.scene;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the scenes' GL renderer, which is not part of this project: each frame counts itself
 * and clears to a solid colour taken from the scene name, at the alpha that fadeState gives for the
 * time since the last frame.
 */
public final class SceneRenderer implements GLSurfaceView.Renderer {
    public final FadeState fadeState = new FadeState();
    public int frameCount = 0;

    private final int color;
    private long lastFrame = 0;

    public SceneRenderer(Context context, String sceneName) {
        color = sceneName.hashCode();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {}

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        long now = SystemClock.uptimeMillis();
        float alpha = fadeState.step(lastFrame == 0 ? 0 : now - lastFrame);
        lastFrame = now;
        frameCount++;
        GLES20.glClearColor(((color >> 16) & 0xff) / 255f, ((color >> 8) & 0xff) / 255f,
                (color & 0xff) / 255f, alpha);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}

package app.scene;

/**
 * Fade of the rendered scene, advanced by the renderer at each frame. SceneEndTask turns it
 * into a fade-out; a new renderer starts with a 1 s fade-in.
 */
public final class FadeState {
    public long duration = 1000;
    public float progress = 0f;
    public boolean fadingIn = true;
    public boolean fadingOut = false;

    /**
     * Advances progress by elapsed/duration, at most to 1, and gives the alpha to draw with: 1 -
     * progress when fading out, progress when fading in, else 1.
     */
    public float step(long elapsed) {
        progress = Math.min(1f, progress + (float) elapsed / duration);
        if (fadingOut) {
            return 1f - progress;
        }
        return fadingIn ? progress : 1f;
    }
}

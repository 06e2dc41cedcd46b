package app.scene;

/**
 * Fades the background image out over 1 s, 5 s into the scene (7 s in scene 0).
 */
public final class ImageClearTask implements Runnable {
    public final SceneFragment fragment;

    public ImageClearTask(SceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.fadeImage.animate().alpha(0f).setDuration(1000);
    }
}

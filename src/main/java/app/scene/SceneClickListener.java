package app.scene;

import android.view.View;
import android.widget.Toast;

/**
 * A tap on the scene shows a short Toast with the number of frames the renderer has drawn.
 */
public final class SceneClickListener implements View.OnClickListener {
    public final SceneFragment fragment;

    public SceneClickListener(SceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(fragment.activity, String.valueOf(fragment.renderer.frameCount),
                Toast.LENGTH_SHORT).show();
    }
}

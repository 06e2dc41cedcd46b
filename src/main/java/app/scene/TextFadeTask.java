/*
 * Animates a scene's title text out. It walks the children of Layout3 from last to first. Each
 * child with non-blank text fades to alpha 0 while stretching 8× wide and 2× tall over 200 ms,
 * with an ease-in-out interpolator. Start times are staggered 100 ms apart. Blank children are
 * skipped and do not advance the stagger.
 */
package app.scene;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pantuflas.demoeuskal2023.R;

import strings.StringDecoder;

public final class TextFadeTask implements Runnable {
    public final SceneFragment fragment;

    public TextFadeTask(SceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RelativeLayout titleLayout = fragment.vista.findViewById(R.id.Layout3);

        int count = 0;
        for (int i = titleLayout.getChildCount() - 1; i >= 0; i--) {
            // Every child is cast to TextView. Any other view type in Layout3 throws
            // ClassCastException.
            TextView textView = (TextView) titleLayout.getChildAt(i);
            String currentText = textView.getText().toString();
            if(currentText!=null  && !currentText.trim().isEmpty()) {
                StringDecoder.decode(-161513995320154L);
                textView.getText().toString();

                // count only grows for animated views. With three non-blank children, the last
                // starts at 0 ms, the middle at 100 ms and the first at 200 ms, so all finish by
                // 400 ms.
                long delay = (long) count * 100;

                AccelerateDecelerateInterpolator efecto= new AccelerateDecelerateInterpolator();
                int duracion=200;
                // Nothing restores alpha or scale afterwards, so the text stays invisible and
                // stretched in this fragment.
                textView.animate()
                        .alpha(0f)
                        .scaleX(8f)
                        .scaleY(2f)
                        .setDuration(duracion)
                        .setStartDelay(delay)
                        .setInterpolator(efecto);
                count++;
            }
             else
            {
                StringDecoder.decode(-161582714796890L);
                textView.getText().toString();
            }
        }
    }
}

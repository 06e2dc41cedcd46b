/*
 * Second half of the overlay flash. When the 200 ms fade-in started by EventDispatcher ends, a 200
 * ms fade back to alpha 0 starts. When that ends, the layout is set to GONE. The other callbacks
 * do nothing.
 */
package app.scene;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

public final class LayoutFadeListener implements Animator.AnimatorListener {
    public final LinearLayout layout;

    public LayoutFadeListener(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        // A fresh listener is set here because the ViewPropertyAnimator keeps its last listener.
        // Without it, the end of the fade-out would call this method again and start another
        // fade-out.
        layout.animate()
                .alpha(0f)
                .setDuration(200)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {}

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // GONE rather than only alpha 0, so the overlay takes no space until the
                        // next flash makes it VISIBLE again.
                        layout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {}

                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                });
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}
}

/*
 * Drives the app on RunDemo's stepped clock and checks what a shown SceneFragment does: the size
 * it asks of its GL surface, its title, the background image appearing after the first frame and
 * fading out, the warning image in scene 0 only, the timed end sequence and the tap Toast. A
 * custom shadow records the requested surface size so it can be compared with the display.
 */
package app.scene;

import static com.pantuflas.baseopengl2.RunDemo.runUntil;
import static com.pantuflas.baseopengl2.RunDemo.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pantuflas.baseopengl2.MainActivity;
import com.pantuflas.baseopengl2.RunDemo;
import com.pantuflas.demoeuskal2023.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/**
 * Registering the shadow here makes every GLSurfaceView in these tests hand out the recording
 * holder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SceneFragmentTest.ShadowSizedGLSurfaceView.class)
public class SceneFragmentTest {
    /** Keeps the size that the scene asks of its surface, which Robolectric's holder drops. */
    @Implements(GLSurfaceView.class)
    public static class ShadowSizedGLSurfaceView extends ShadowGLSurfaceView {
        /**
         * Stays at 0, 0 unless the scene calls setFixedSize on the holder.
         */
        final Point fixedSize = new Point();
        final SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public void setFixedSize(int width, int height) {
                fixedSize.set(width, height);
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = RunDemo.start();
    }

    /**
     * Relies on the title being the first child of Layout3.
     */
    private static TextView titleView(SceneFragment scene) {
        return (TextView) ((RelativeLayout) scene.vista.findViewById(R.id.Layout3)).getChildAt(0);
    }

    @Test
    public void sceneRendersAtAThirdShowsImageAfterFirstFrameAndFadesItOut() {
        // By 100 ms event 1, due at 0, has shown scene 0.
        runUntil(100);
        SceneFragment scene = shown(activity);
        Point display = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(display);
        ShadowSizedGLSurfaceView surface = Shadow.extract(scene.glView);
        // Integer division of each side, e.g. a 480 by 800 display gives 160 by 266.
        assertEquals(new Point(display.x / 3, display.y / 3), surface.fixedSize);
        assertEquals("Scene 1", titleView(scene).getText().toString());

        // No frame has been drawn yet, so RenderCheckTask keeps reposting and the image stays
        // gone; drawing one frame by hand lets the next 10 ms poll copy frameCount 1 and show it.
        runUntil(1000);
        assertEquals(View.GONE, scene.backgroundImage.getVisibility());
        scene.renderer.onDrawFrame(null);
        runUntil(1020);
        assertEquals(View.VISIBLE, scene.backgroundImage.getVisibility());
        assertEquals(1, scene.frameCount);

        // Scene 0 keeps its image until 7 s, later scenes until 5 s.
        runUntil(6900);
        assertEquals(1f, scene.fadeImage.getAlpha(), 0f);
        // ImageClearTask fires at 7 s in scene 0 and animates alpha to 0 over 1 s, so by 8.1 s it
        // is 0.
        runUntil(8100);
        assertEquals(0f, scene.fadeImage.getAlpha(), 0f);
        // Event 2 fires at 25 s, but the old scene is replaced only after it sets ready, so this
        // steps 10 ms at a time until the shown fragment changes, leaving shownAt within 10 ms of
        // the switch.
        long shownAt = 25000;
        while (shown(activity) == scene) {
            runUntil(shownAt += 10);
        }
        SceneFragment next = shown(activity);
        // A later scene clears its image 5 s after it appears and is done by 6 s; 4.9 and 6.1
        // leave 100 ms either side.
        runUntil(shownAt + 4900);
        assertEquals(1f, next.fadeImage.getAlpha(), 0f);
        runUntil(shownAt + 6100);
        assertEquals(0f, next.fadeImage.getAlpha(), 0f);
    }

    @Test
    public void warningShowsFrom7500To18000InFirstSceneOnly() {
        // The cues are at 7.5 s and 18 s, checked 100 ms before and after.
        runUntil(7400);
        SceneFragment scene = shown(activity);
        assertEquals(View.GONE, scene.warningImage.getVisibility());
        runUntil(7600);
        assertEquals(View.VISIBLE, scene.warningImage.getVisibility());
        runUntil(18100);
        assertEquals(View.GONE, scene.warningImage.getVisibility());

        // By 29 s event 2 plus the end sequence has passed and a later scene is shown; 8 s into
        // it, past the 7.5 s cue time, its warning must still be gone.
        runUntil(29000);
        SceneFragment next = shown(activity);
        runUntil(29000 + 8000);
        assertEquals(View.GONE, next.warningImage.getVisibility());
    }

    @Test
    public void sceneEndFadesTitleAndRendererThenSetsReady() {
        runUntil(1000);
        SceneFragment scene = shown(activity);
        scene.startTextAnimation();
        runUntil(1400);
        assertEquals(0f, titleView(scene).getAlpha(), 0f);
        // The GL view is hidden 500 ms before ready is set, so at 3.4 s the fade-out flag and
        // alpha 0 already hold while ready is still false, and by 3.6 s it is true.
        runUntil(3400);
        assertTrue(scene.renderer.fadeState.fadingOut);
        assertEquals(0f, scene.glView.getAlpha(), 0f);
        assertFalse(scene.ready);
        runUntil(3600);
        assertTrue(scene.ready);

        // Without a title the text is left alone, but the scene still ends.
        activity.showFragment(SceneFragment.newInstance(R.drawable.image1, "untitled", ""));
        runUntil(4000);
        SceneFragment untitled = shown(activity);
        untitled.startTextAnimation();
        runUntil(6600);
        assertEquals(1f, titleView(untitled).getAlpha(), 0f);
        assertTrue(untitled.ready);
    }

    @Test
    public void tapShowsTheNumberOfFramesDrawn() {
        runUntil(100);
        SceneFragment scene = shown(activity);
        // Frames are drawn only by hand here, so the count is exactly three and the Toast shows
        // its decimal text.
        for (int i = 0; i < 3; i++) {
            scene.renderer.onDrawFrame(null);
        }
        scene.glView.performClick();
        assertEquals("3", ShadowToast.getTextOfLatestToast());
    }
}

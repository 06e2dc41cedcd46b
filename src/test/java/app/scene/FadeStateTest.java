/*
 * Steps one FadeState through a 1 s fade-in, the 1.5 s fade-out that SceneEndTask sets up, and the
 * steady state with neither flag set, checking the alpha each step returns.
 */
package app.scene;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FadeStateTest {
    @Test
    public void fadesInFromZeroThenOutWhenAskedAndStopsAtTheEnd() {
        FadeState fade = new FadeState();
        assertEquals(0f, fade.step(0), 0f);
        assertEquals(0.4f, fade.step(400), 1e-6f);
        // 0.4 + 800/1000 = 1.2, clamped to 1.
        assertEquals(1f, fade.step(800), 0f);
        assertEquals(1f, fade.progress, 0f);

        // As SceneEndTask asks for the fade-out.
        fade.duration = 1500;
        fade.progress = 0f;
        fade.fadingIn = false;
        fade.fadingOut = true;
        assertEquals(0.5f, fade.step(750), 1e-6f);
        assertEquals(0f, fade.step(5000), 0f);

        fade.fadingOut = false;
        fade.progress = 0f;
        // With neither flag set the alpha is 1, whatever the progress.
        assertEquals(1f, fade.step(10), 0f);
    }
}

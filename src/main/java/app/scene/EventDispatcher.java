/*
 * Runs the demo's event timeline on a Handler. Each run checks whether the music player has
 * finished. If not, it takes the first entry in activity.events whose time has passed since
 * activity.startTime, removes it from the list, and acts on its id. Id 1 shows the first
 * SceneFragment. Id 1000 shakes the scene container and flashes an overlay, which
 * LayoutFadeListener then fades back out. Ids 2 to 9 post Stage tasks to the UI thread. The method
 * then reposts itself 1 ms later.
 */
package app.scene;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pantuflas.baseopengl2.MainActivity;
import com.pantuflas.demoeuskal2023.R;

import strings.StringDecoder;

public final class EventDispatcher implements Runnable {
    public final MainActivity activity;
    public final Handler handler;

    public EventDispatcher(MainActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Once the playback position reaches the duration, the method returns before the repost at
        // the bottom, so polling stops for good and later events never fire.
        if (activity.player.getDuration() <= activity.player.getCurrentPosition()) {
            return;
        }

        int eventId = -1;
        // Only one due event is taken per run, and removing it inside the loop is fine because the
        // loop breaks at once. For example, if two events at 1000 and 2000 ms are both due at 2500
        // ms elapsed, the one earlier in the list fires on this run and the other about 1 ms
        // later.
        for (int i = 0; i < activity.events.size(); i++) {
            if (System.currentTimeMillis() - activity.startTime >= activity.events.get(i).time) {
                eventId = activity.events.get(i).id;
                activity.events.remove(i);
                break;
            }
        }

        // eventId stays -1 when nothing is due. Ids of 0 or less, and ids without a case, do
        // nothing but still reach the repost.
        if (eventId > 0) {
            switch (eventId) {
                case 1:
                    activity.sceneIndex = 0;
                    StringDecoder.decode(-276387190618970L);
                    activity.showFragment(SceneFragment.newInstance(R.drawable.image6,  activity.firstScene,
                            activity.titles.get(activity.sceneIndex)));
                    break;

                case 1000: {

                    FrameLayout cuadscena = activity.findViewById(R.id.fragcontenedor);
                    Animation animation = AnimationUtils.loadAnimation(activity.context, R.anim.shake_small);
                    cuadscena.startAnimation(animation);

                    final LinearLayout layout = activity.findViewById(R.id.LayoutFlas);
                    // The flash is white during the first scene (sceneIndex 0) and red in every
                    // later scene.
                    int color = activity.sceneIndex == 0 ? Color.WHITE : Color.RED;
                    layout.setBackgroundColor(color);
                    // Alpha is set to 0 before the layout is made VISIBLE, so the overlay fades in
                    // over 200 ms instead of popping in at full strength.
                    layout.setAlpha(0f);
                    layout.setVisibility(View.VISIBLE);
                    layout.animate()
                            .alpha(1f)
                            .setDuration(200)
                            .setListener(new LayoutFadeListener(layout));
                    break;
                }

                case 2:
                    // Ids 2 to 8 each end the current scene and show the next one, setting
                    // sceneIndex to 1 through 7 in turn. Id 9 starts the closing sequence.
                    activity.runOnUiThread(new Stage1Task(activity));
                    break;

                case 3:
                    activity.runOnUiThread(new Stage2Task(activity));
                    break;

                case 4:
                    activity.runOnUiThread(new Stage3Task(activity));
                    break;

                case 5:
                    activity.runOnUiThread(new Stage4Task(activity));
                    break;

                case 6:
                    activity.runOnUiThread(new Stage5Task(activity));
                    break;

                case 7:
                    activity.runOnUiThread(new Stage6Task(activity));
                    break;



                case 8:
                    activity.runOnUiThread(new Stage7Task(activity));
                    break;

                case 9:
                    activity.runOnUiThread(new Stage9Task(activity));
                    break;
            }
        }

        // Reposting with a 1 ms delay keeps polling nearly every looper pass, so an event fires
        // within a few milliseconds of its time.
        handler.postDelayed(this, 1);
    }
}

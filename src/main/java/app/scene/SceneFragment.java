/*
 * Fragment for one scene of the demo. newInstance packs an image resource, a scene name and a
 * title into the arguments, and onCreate reads them back. onCreateView sets the title text and
 * builds a GLSurfaceView with a SceneRenderer, rendering at a third of the screen size. It also
 * schedules timed helper tasks: intro cues on the first scene, an image clear and a render check.
 * The Stage tasks call startTextAnimation to fade the title and start SceneEndTask, which finally
 * sets ready. The public fields are shared state read and written by those helper tasks.
 */
package app.scene;

import android.graphics.PixelFormat;
import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pantuflas.baseopengl2.MainActivity;
import com.pantuflas.demoeuskal2023.R;

import strings.StringDecoder;

public final class SceneFragment extends Fragment {
    static {
        StringDecoder.decode(-162639276751706L);
    }

    public String sceneName = StringDecoder.decode(-161355081530202L);
    public String title;

    /**
     * The render buffer is the screen size divided by this and then scaled up to the view. For
     * example, a 1080×2340 screen renders at 360×780.
     */
    public final int scaleDivisor = 3;

    /**
     * 0 means no image was given. SceneEndTask then skips fadeImage.
     */
    public int imageResId = 0;
    public ImageView fadeImage;

    public MainActivity activity;
    public View vista;
    public GLSurfaceView glView;
    public SceneRenderer renderer;
    /**
     * Set only by SceneEndTask at the end of the fade-out. Each Stage task waits for it before
     * showing the next fragment.
     */
    public boolean ready = false;

    public SceneFragment() {
        // Required empty public constructor
    }

    /**
     * The three bundle keys must match the ones read back in onCreate, or the fragment falls back
     * to its defaults.
     */
    public static SceneFragment newInstance(int imageResId, String sceneName, String title) {
        SceneFragment fragment = new SceneFragment();
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(-161359376497498L), sceneName);
        args.putString(StringDecoder.decode(-161458160745306L), title);
        args.putInt(StringDecoder.decode(-161436685908826L), imageResId);
        // Arguments cannot be replaced once the fragment is active and its state has been saved
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringDecoder.decode(-161226232511322L);
        // Missing arguments fall back to defaults; imageResId 0 means no image, and
        // SceneEndTask skips fadeImage in that case.
        sceneName = getArguments().getString(StringDecoder.decode(-161359376497498L), StringDecoder.decode(-161294951988058L));
        title = getArguments().getString(StringDecoder.decode(-161458160745306L), StringDecoder.decode(-161123153296218L));
        imageResId = getArguments().getInt(StringDecoder.decode(-161436685908826L), 0);
    }


    public int frameCount = 0;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        StringDecoder.decode(-161191872772954L);
        // The host must be a MainActivity, or this cast throws ClassCastException.
        activity = (MainActivity) getActivity();

        vista = inflater.inflate(R.layout.fragescena, container, false);
        ((TextView) ((RelativeLayout) vista.findViewById(R.id.Layout3)).getChildAt(0)).setText(title);
        glView=vista.findViewById(R.id.LayoutGL);
        // Requests an OpenGL ES 2.0 context. Like the config chooser below, it must be set before
        // setRenderer.
        glView.setEGLContextClientVersion(2);
        glView.setAlpha(0f);

        WindowManager windowManager = activity.getWindowManager();
        Point size = new Point();

        windowManager.getDefaultDisplay().getSize(size);
        StringDecoder.decode(-160968534473562L);
        // Integer division truncates, so 1080/3 gives 360 and 1081/3 also gives 360.
        int fixedWidth = size.x / scaleDivisor;
        StringDecoder.decode(-161058728786778L);
        int fixedHeight = size.y / scaleDivisor;

        // Only the surface buffer gets this size. The system scales it up to fill the view.
        glView.getHolder().setFixedSize(fixedWidth, fixedHeight);

        // Putting the surface on top, with an 8-bit alpha channel in both the EGL config and the
        // RGBA_8888 holder format, lets transparent pixels show the views beneath.
        glView.setZOrderOnTop(true);
        glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        glView.getHolder().setFormat(PixelFormat.RGBA_8888);

        renderer = new SceneRenderer(activity, sceneName);
        glView.setRenderer(renderer);
        glView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        glView.setDebugFlags(GLSurfaceView.DEBUG_LOG_GL_CALLS);

        int toClearImage=0;

        // The first scene gets two extra timed cues, at 7.5 s and 18 s, and clears its image after
        // 7 s. Every other scene clears its image after 5 s.
        if(activity.sceneIndex ==0){
            new Handler().postDelayed(new FirstIntroCueTask(this), 7500);

            new Handler().postDelayed(new SecondIntroCueTask(this), 18000);

            toClearImage = 7000;
        }
        else {
            toClearImage = 5000;
        }

        new Handler().postDelayed(new ImageClearTask(this), toClearImage);

        backgroundImage = vista.findViewById(R.id.imagenfondo);
        warningImage =  vista.findViewById(R.id.imagenwarning);
        warningImage.setVisibility(View.GONE);
        backgroundImage.setImageResource(imageResId);
        backgroundImage.setVisibility(View.GONE);
        // The view ends this method fully opaque. SceneEndTask sets it back to 0 when the scene
        // ends.
        glView.setAlpha(1f);

        final Handler checkHandler = new Handler();
        // The render check is given the handler it is posted on, first after 10 ms.
        checkHandler.postDelayed(new RenderCheckTask(this, checkHandler), 10);

        // fadeImage and backgroundImage refer to the same view, R.id.imagenfondo, so hiding one
        // hides the other.
        fadeImage = vista.findViewById(R.id.imagenfondo);

        glView.setOnClickListener(new SceneClickListener(this));

        return vista;
    }

    public ImageView backgroundImage;
    public ImageView warningImage;


    /**
     * The title fade runs only when there is a non-empty title, but the end sequence always runs.
     * Both go through runOnUiThread. From the UI thread they run immediately, in this order.
     */
    public void startTextAnimation() {
        if (title != null && !title.isEmpty()) {
            activity.runOnUiThread(new TextFadeTask(this));
        }

        activity.runOnUiThread(new SceneEndTask(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        StringDecoder.decode(-160646411926362L);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        StringDecoder.decode(-160599167286106L);

    }
}

/*
 * Stand-in for cn.jzvd.Jzvd (JiaoZiVideoPlayer): the base video player, with the members the app
 * calls. It inflates the layout getLayoutId names and plays on android.media.MediaPlayer, showing the
 * picture in a TextureView in the layout's surface container, with a start button, a seek bar, the
 * play time and a full screen button. One player at a time holds a MediaPlayer; the static methods
 * act on that one.
 */
package cn.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public abstract class Jzvd extends FrameLayout implements View.OnClickListener {

    static final int STATE_NORMAL = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSE = 5;
    static final int STATE_AUTO_COMPLETE = 6;
    static final int STATE_ERROR = 7;

    static final int SCREEN_NORMAL = 0;
    static final int SCREEN_FULLSCREEN = 2;

    /**
     * Play time and length of the latest video, as shown ("mm:ss"). They stay after release, and are
     * equal once the video played to its end.
     */
    public static String currentTime = "00:00";
    public static String totalTime = "00:00";

    /** The player that holds the MediaPlayer, or null. */
    static Jzvd CURRENT_JZVD;
    static JZUserAction JZ_USER_EVENT;
    /** 2 fills the area keeping the aspect (crops); any other type stretches the video over its area. */
    static int VIDEO_IMAGE_DISPLAY_TYPE;
    private static boolean pausedByLifecycle;

    public int currentState = STATE_NORMAL;
    public int currentScreen = SCREEN_NORMAL;
    JZDataSource jzDataSource;

    TextView startButton;
    ViewGroup textureViewContainer;
    TextureView textureView;
    ViewGroup bottomContainer;
    SeekBar progressBar;
    TextView timeTextView;
    TextView fullscreenButton;

    private MediaPlayer mediaPlayer;
    private Surface surface;
    private int videoWidth;
    private int videoHeight;
    private boolean seeking;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            updateTimes();
            handler.postDelayed(this, 500);
        }
    };

    // Where the player sat before full screen.
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private Drawable normalBackground;
    private int[][] normalSizes;
    private int normalBarMargin;

    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        startButton = findViewById(R.id.start);
        textureViewContainer = findViewById(R.id.surface_container);
        bottomContainer = findViewById(R.id.layout_bottom);
        progressBar = findViewById(R.id.bottom_seek_progress);
        timeTextView = findViewById(R.id.time);
        fullscreenButton = findViewById(R.id.fullscreen);

        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                if (currentState == STATE_PLAYING || currentState == STATE_PAUSE) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                    onEvent(JZUserAction.ON_SEEK_POSITION);
                }
            }
        });
    }

    public static void setVideoImageDisplayType(int type) {
        VIDEO_IMAGE_DISPLAY_TYPE = type;
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.applyDisplayType();
        }
    }

    /** The listener is kept in JzvdStd.mOnScreenStateChangedListener, where players report to it. */
    public static void setOnScreenStateChangedListener(OnScreenStateChangedListener listener) {
        JzvdStd.mOnScreenStateChangedListener = listener;
    }

    public static void setJzUserAction(JZUserAction jzUserAction) {
        JZ_USER_EVENT = jzUserAction;
    }

    /** Pauses the playing video; goOnPlayOnResume plays it on. */
    public static void goOnPlayOnPause() {
        Jzvd jzvd = CURRENT_JZVD;
        if (jzvd != null && jzvd.currentState == STATE_PLAYING) {
            jzvd.mediaPlayer.pause();
            jzvd.onStatePause();
            pausedByLifecycle = true;
        }
    }

    /** Plays on the video that goOnPlayOnPause paused (not one the user paused). */
    public static void goOnPlayOnResume() {
        Jzvd jzvd = CURRENT_JZVD;
        if (jzvd != null && pausedByLifecycle && jzvd.currentState == STATE_PAUSE) {
            jzvd.mediaPlayer.start();
            jzvd.onStatePlaying();
        }
        pausedByLifecycle = false;
    }

    /** Leaves full screen, releases the MediaPlayer and puts the player back to its start state. */
    public static void releaseAllVideos() {
        Jzvd jzvd = CURRENT_JZVD;
        pausedByLifecycle = false;
        if (jzvd == null) {
            return;
        }
        CURRENT_JZVD = null;
        if (jzvd.currentScreen == SCREEN_FULLSCREEN) {
            jzvd.clearFloatScreen();
        }
        jzvd.releaseMediaPlayer();
        jzvd.onStateNormal();
    }

    public void setUp(JZDataSource jzDataSource, int screen) {
        if (isCurrentPlay()) {
            releaseAllVideos();
        }
        if (currentScreen == SCREEN_FULLSCREEN) {
            clearFloatScreen();
        }
        this.jzDataSource = jzDataSource;
        currentScreen = screen;
        onStateNormal();
    }

    /** Whether this player holds the MediaPlayer. */
    public boolean isCurrentPlay() {
        return CURRENT_JZVD == this;
    }

    /** Starts (or plays on) the video set up, as a click on the start button does. */
    public void play() {
        if (currentState != STATE_PLAYING && currentState != STATE_PREPARING) {
            clickStart();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start) {
            clickStart();
        } else if (id == R.id.fullscreen) {
            if (currentScreen == SCREEN_FULLSCREEN) {
                onEvent(JZUserAction.ON_QUIT_FULLSCREEN);
                clearFloatScreen();
            } else {
                fullScreen();
            }
        }
    }

    void clickStart() {
        if (jzDataSource == null) {
            return;
        }
        switch (currentState) {
            case STATE_NORMAL:
                onEvent(JZUserAction.ON_CLICK_START_ICON);
                startVideo();
                break;
            case STATE_PLAYING:
                onEvent(JZUserAction.ON_CLICK_PAUSE);
                mediaPlayer.pause();
                onStatePause();
                break;
            case STATE_PAUSE:
                onEvent(JZUserAction.ON_CLICK_RESUME);
                mediaPlayer.start();
                onStatePlaying();
                break;
            case STATE_AUTO_COMPLETE:
                onEvent(JZUserAction.ON_CLICK_START_AUTO_COMPLETE);
                startVideo();
                break;
            case STATE_ERROR:
                onEvent(JZUserAction.ON_CLICK_START_ERROR);
                startVideo();
                break;
        }
    }

    /** Prepares the video on a new MediaPlayer; onStatePrepared starts it. */
    void startVideo() {
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            releaseAllVideos();
        }
        releaseMediaPlayer();
        CURRENT_JZVD = this;
        currentTime = totalTime = stringForTime(0);
        final MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setOnPreparedListener(p -> {
            if (p == mediaPlayer) {
                onStatePrepared();
            }
        });
        mp.setOnCompletionListener(p -> {
            if (p == mediaPlayer) {
                onAutoCompletion();
            }
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (p == mediaPlayer) {
                onStateError();
            }
            return true;
        });
        mp.setOnVideoSizeChangedListener((p, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            if (textureView == null && width > 0 && height > 0) {
                addTextureView();
            }
            applyDisplayType();
        });
        if (surface != null) {
            mp.setSurface(surface);
        }
        onStatePreparing();
        try {
            mp.setDataSource(jzDataSource.url);
            mp.prepareAsync();
        } catch (Exception e) {
            onStateError();
        }
    }

    /** Adds the view for the picture once a video has one; playback does not wait for its surface. */
    private void addTextureView() {
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                }
                applyDisplayType();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                applyDisplayType();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                surface.release();
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        textureViewContainer.addView(textureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void releaseMediaPlayer() {
        handler.removeCallbacks(progressTick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        videoWidth = videoHeight = 0;
    }

    void onStateNormal() {
        currentState = STATE_NORMAL;
        progressBar.setProgress(0);
        timeTextView.setText(getContext().getString(R.string.jz_time, stringForTime(0), stringForTime(0)));
        updateControls();
    }

    public void onStatePreparing() {
        currentState = STATE_PREPARING;
        progressBar.setProgress(0);
        updateControls();
    }

    /** Starts the prepared video: when this returns, the state is playing. */
    public void onStatePrepared() {
        progressBar.setMax(Math.max(mediaPlayer.getDuration(), 0));
        mediaPlayer.start();
        onStatePlaying();
    }

    void onStatePlaying() {
        currentState = STATE_PLAYING;
        handler.removeCallbacks(progressTick);
        progressTick.run();
        updateControls();
    }

    public void onStatePause() {
        currentState = STATE_PAUSE;
        handler.removeCallbacks(progressTick);
        updateTimes();
        updateControls();
    }

    void onStateError() {
        currentState = STATE_ERROR;
        releaseMediaPlayer();
        updateControls();
    }

    /** The video played to its end: the play time becomes the length. */
    public void onAutoCompletion() {
        updateTimes();
        handler.removeCallbacks(progressTick);
        currentState = STATE_AUTO_COMPLETE;
        currentTime = totalTime;
        progressBar.setProgress(progressBar.getMax());
        timeTextView.setText(getContext().getString(R.string.jz_time, currentTime, totalTime));
        updateControls();
        onEvent(JZUserAction.ON_AUTO_COMPLETE);
    }

    /** Shows the controls for currentState. */
    void updateControls() {
        if (currentState == STATE_PLAYING || currentState == STATE_PREPARING) {
            startButton.setBackgroundResource(R.drawable.jz_pause);
            startButton.setText(R.string.jz_pause);
        } else if (currentState == STATE_ERROR) {
            startButton.setBackgroundResource(R.drawable.jz_retry);
            startButton.setText(R.string.jz_retry);
        } else {
            startButton.setBackgroundResource(R.drawable.jz_play);
            startButton.setText(currentState == STATE_AUTO_COMPLETE ? R.string.jz_replay : R.string.jz_play);
        }
    }

    /** Reads the play time from the MediaPlayer while playing or paused. */
    void updateTimes() {
        if (currentState != STATE_PLAYING && currentState != STATE_PAUSE) {
            return;
        }
        int position = mediaPlayer.getCurrentPosition();
        int duration = Math.max(mediaPlayer.getDuration(), 0);
        currentTime = stringForTime(position);
        totalTime = stringForTime(duration);
        if (!seeking) {
            progressBar.setProgress(position);
        }
        timeTextView.setText(getContext().getString(R.string.jz_time, currentTime, totalTime));
    }

    /**
     * Negative times give minus signs here, -5000 as "00:-5", where JiaoZiVideoPlayer shows
     * "00:00" for zero or less and for a day or more.
     */
    static String stringForTime(int millis) {
        int seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Reports a user action, with the total and current time, to the handler set. */
    void onEvent(int type) {
        if (JZ_USER_EVENT != null && jzDataSource != null) {
            updateTimes();
            JZ_USER_EVENT.onEvent(type, jzDataSource.url, currentScreen, totalTime, currentTime);
        }
    }

    private void applyDisplayType() {
        if (textureView == null) {
            return;
        }
        int width = textureView.getWidth();
        int height = textureView.getHeight();
        if (videoWidth == 0 || videoHeight == 0 || width == 0 || height == 0) {
            return;
        }
        // A TextureView stretches the video over itself; to crop, scale it back to keep the aspect.
        float scaleX = 1;
        float scaleY = 1;
        // Only type 2 differs here; in JiaoZiVideoPlayer type 0 fits the whole video keeping its
        // aspect and type 3 keeps its own size, while here both stretch.
        if (VIDEO_IMAGE_DISPLAY_TYPE == 2) {
            float scale = Math.max((float) width / videoWidth, (float) height / videoHeight);
            scaleX = videoWidth * scale / width;
            scaleY = videoHeight * scale / height;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, width / 2f, height / 2f);
        textureView.setTransform(matrix);
    }

    /** Goes full screen, as the full screen button does, unless the player is already. */
    public void fullScreen() {
        if (currentScreen != SCREEN_FULLSCREEN) {
            onEvent(JZUserAction.ON_ENTER_FULLSCREEN);
            startWindowFullscreen();
        }
    }

    /** The views that show the video; in full screen they get the whole player above the controls. */
    View[] videoViews() {
        return new View[] {textureViewContainer};
    }

    /**
     * Moves the player over the activity's content, on black, with the video enlarged and the control
     * bar at the left.
     */
    public void startWindowFullscreen() {
        // Unlike JiaoZiVideoPlayer, this does not turn the screen to landscape or hide the system
        // bars.
        ViewGroup content = getRootView().findViewById(android.R.id.content);
        if (content == null || normalParent != null) {
            return;
        }
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalBackground = getBackground();
        normalParent.removeView(this);
        View[] views = videoViews();
        normalSizes = new int[views.length][];
        for (int i = 0; i < views.length; i++) {
            ViewGroup.LayoutParams params = views[i].getLayoutParams();
            normalSizes[i] = new int[] {params.width, params.height};
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            views[i].setLayoutParams(params);
        }
        ViewGroup.MarginLayoutParams barParams = (ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams();
        normalBarMargin = barParams.leftMargin;
        barParams.leftMargin = 0;
        bottomContainer.setLayoutParams(barParams);
        setBackgroundColor(Color.BLACK);
        fullscreenButton.setText(R.string.jz_quit_fullscreen);
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentScreen = SCREEN_FULLSCREEN;
    }

    /** Leaves full screen: puts the player back where it sat, at its size. */
    public void clearFloatScreen() {
        if (normalParent == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        View[] views = videoViews();
        for (int i = 0; i < views.length; i++) {
            ViewGroup.LayoutParams params = views[i].getLayoutParams();
            params.width = normalSizes[i][0];
            params.height = normalSizes[i][1];
            views[i].setLayoutParams(params);
        }
        ViewGroup.MarginLayoutParams barParams = (ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams();
        barParams.leftMargin = normalBarMargin;
        bottomContainer.setLayoutParams(barParams);
        setBackground(normalBackground);
        fullscreenButton.setText(R.string.jz_fullscreen);
        normalParent.addView(this, normalIndex, normalParams);
        normalParent = null;
        normalParams = null;
        normalBackground = null;
        currentScreen = SCREEN_NORMAL;
    }
}

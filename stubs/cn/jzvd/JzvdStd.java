/*
 * Stand-in for cn.jzvd.JzvdStd (JiaoZiVideoPlayer): the standard player on Jzvd. It adds the cover
 * (thumbImageView, shown until the video plays and again after it ends or fails), the title, the
 * clicks on them reported as JZUserActionStd actions, and the static screen state listener.
 */
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class JzvdStd extends Jzvd {

    /** Set by Jzvd.setOnScreenStateChangedListener; subclasses report screen changes to it. */
    public static OnScreenStateChangedListener mOnScreenStateChangedListener;

    public ImageView thumbImageView;
    TextView titleTextView;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImageView = findViewById(R.id.thumb);
        titleTextView = findViewById(R.id.title);
        thumbImageView.setOnClickListener(this);
        textureViewContainer.setOnClickListener(this);
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        titleTextView.setText(jzDataSource.title);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.thumb) {
            // The cover shows while not playing; a click on it starts the video.
            if (jzDataSource != null && currentState != STATE_PREPARING) {
                onEvent(JZUserActionStd.ON_CLICK_START_THUMB);
                startVideo();
            }
        } else if (id == R.id.surface_container) {
            // A click on the playing or paused video hides or shows the controls.
            onEvent(JZUserActionStd.ON_CLICK_BLANK);
            bottomContainer.setVisibility(bottomContainer.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        } else {
            super.onClick(v);
        }
    }

    @Override
    void updateControls() {
        super.updateControls();
        boolean showing = currentState == STATE_PLAYING || currentState == STATE_PAUSE;
        thumbImageView.setVisibility(showing ? View.INVISIBLE : View.VISIBLE);
        if (currentState != STATE_PLAYING) {
            bottomContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    View[] videoViews() {
        return new View[] {textureViewContainer, thumbImageView};
    }
}

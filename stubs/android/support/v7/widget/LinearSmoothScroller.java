/* Stand-in for android.support.v7.widget.LinearSmoothScroller (Android Support Library, recyclerview-v7): the members this app calls. */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

/**
 * Scrolls a list to its target position over time, one step per animation frame on the main
 * looper: toward the target at calculateSpeedPerPixel until its row shows, then on to align it,
 * slowing down at the end.
 */
public class LinearSmoothScroller {
    private final Context mContext;
    private final DecelerateInterpolator mDecelerate = new DecelerateInterpolator();
    private final Runnable mStep = this::step;
    private int mTargetPosition = RecyclerView.NO_POSITION;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayout;
    private float mMillisPerPixel;
    private long mLastFrame;
    private int mDirection;
    /** Once the target row shows: the distance to go, the part done, when and for how long. */
    private boolean mTargetShown;
    private int mDistance;
    private int mDone;
    private long mStart;
    private long mDuration;

    public LinearSmoothScroller(Context context) {
        mContext = context;
    }

    public int getTargetPosition() {
        return mTargetPosition;
    }

    public void setTargetPosition(int targetPosition) {
        mTargetPosition = targetPosition;
    }

    /** Milliseconds to scroll one pixel: 25 ms per inch. */
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 25f / displayMetrics.densityDpi;
    }

    public PointF computeScrollVectorForPosition(int targetPosition) {
        return mLayout == null ? null : mLayout.computeScrollVectorForPosition(targetPosition);
    }

    void start(RecyclerView recyclerView, LinearLayoutManager layout) {
        mRecyclerView = recyclerView;
        mLayout = layout;
        mMillisPerPixel = calculateSpeedPerPixel(mContext.getResources().getDisplayMetrics());
        mLastFrame = AnimationUtils.currentAnimationTimeMillis();
        mDirection = 0;
        mTargetShown = false;
        recyclerView.postOnAnimation(mStep);
    }

    void stop() {
        if (mRecyclerView != null) {
            mRecyclerView.removeCallbacks(mStep);
            if (mRecyclerView.mSmoothScroller == this) {
                mRecyclerView.mSmoothScroller = null;
            }
            mRecyclerView = null;
        }
    }

    private void step() {
        RecyclerView rv = mRecyclerView;
        if (rv == null || mTargetPosition < 0 || mTargetPosition >= rv.getItemCount()) {
            stop();
            return;
        }
        long now = AnimationUtils.currentAnimationTimeMillis();
        if (!mTargetShown) {
            View target = rv.findRowView(mTargetPosition);
            if (target != null) {
                mTargetShown = true;
                mDistance = mLayout.distanceToShow(target, mDirection);
                mDone = 0;
                mStart = now;
                // The slow-down here lasts only the plain time to cover the distance at
                // calculateSpeedPerPixel; the library's LinearSmoothScroller stretches this time,
                // dividing it by about 0.3356, so this stub ends its alignment sooner.
                mDuration = (long) Math.ceil(Math.abs(mDistance) * mMillisPerPixel);
            } else {
                PointF vector = computeScrollVectorForPosition(mTargetPosition);
                if (vector == null) {
                    stop();
                    return;
                }
                mDirection = (int) Math.signum(mLayout.isVertical() ? vector.y : vector.x);
                // While seeking, the stub scrolls only the pixels that the elapsed frame time
                // allows at that speed, at least 1, and gives up when nothing scrolls.
                int pixels = Math.max(1, Math.round((now - mLastFrame) / mMillisPerPixel));
                mLastFrame = now;
                if (mDirection == 0 || mLayout.scrollBy(mDirection * pixels) == 0) {
                    stop();
                } else {
                    rv.postOnAnimation(mStep);
                }
                return;
            }
        }
        float progress = mDuration == 0 ? 1f : Math.min(1f, (now - mStart) / (float) mDuration);
        int wanted = Math.round(mDistance * mDecelerate.getInterpolation(progress)) - mDone;
        int scrolled = mLayout.scrollBy(wanted);
        mDone += scrolled;
        if (progress >= 1f || scrolled != wanted) {
            stop();
        } else {
            rv.postOnAnimation(mStep);
        }
    }
}

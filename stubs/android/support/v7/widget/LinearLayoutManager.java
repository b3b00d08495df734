/* Stand-in for android.support.v7.widget.LinearLayoutManager (Android Support Library, recyclerview-v7): the members this app calls. */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;

/**
 * Rows one after another, top to bottom or left to right. The scroll position is kept as the first
 * row shown and how far it is scrolled out, so a list of Integer.MAX_VALUE rows works as well.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int mOrientation;
    /** Adapter position of the first row shown, and the pixels of it scrolled out of view (>= 0). */
    private int mFirst;
    private int mOffset;
    /** Room for rows along the list, and the measure spec across it (the list's own). */
    private int mExtent;
    private int mCrossSpec;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /** Only reverseLayout = false is laid out. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Throws here; the real manager supports reverse layout and lays rows out from the end.
        if (reverseLayout) {
            throw new UnsupportedOperationException("reverseLayout");
        }
        mOrientation = orientation;
    }

    /** Set before the manager is given to a list. */
    public void setOrientation(int orientation) {
        // Any value but VERTICAL acts as HORIZONTAL here, and no layout is requested; the real
        // manager throws on other values and relays out on a change.
        mOrientation = orientation;
    }

    /** Adapter position of the first row shown, or -1 when none is. */
    public int findFirstVisibleItemPosition() {
        return mRecyclerView == null || mRecyclerView.getChildCount() == 0 ? RecyclerView.NO_POSITION : mFirst;
    }

    /** Which way to scroll to bring a position into view: -1 or 1 along the list's axis. */
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (mRecyclerView == null || mRecyclerView.getChildCount() == 0) {
            return null;
        }
        int direction = targetPosition < mFirst ? -1 : 1;
        return mOrientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public void startSmoothScroll(LinearSmoothScroller smoothScroller) {
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.stopScroll();
        mRecyclerView.mSmoothScroller = smoothScroller;
        smoothScroller.start(mRecyclerView, this);
    }

    // ---- measure, layout and scrolling for RecyclerView

    @Override
    void reset() {
        mFirst = 0;
        mOffset = 0;
    }

    @Override
    boolean isVertical() {
        return mOrientation == VERTICAL;
    }

    @Override
    int[] measureRows(int widthSpec, int heightSpec) {
        RecyclerView rv = mRecyclerView;
        int mainSpec = isVertical() ? heightSpec : widthSpec;
        mCrossSpec = isVertical() ? widthSpec : heightSpec;
        mExtent = View.MeasureSpec.getMode(mainSpec) == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : Math.max(0, View.MeasureSpec.getSize(mainSpec) - mainPadding(rv));
        int main = 0;
        int cross = 0;
        if (rv.getItemCount() > 0) {
            normalize(0);
            for (int pos = mFirst; pos < rv.getItemCount() && main - mOffset < mExtent; pos++) {
                View row = row(pos);
                main += mainSize(row);
                cross = Math.max(cross, crossSize(row));
            }
            main = Math.min(main - mOffset, mExtent);
        }
        return isVertical() ? new int[] {cross, main} : new int[] {main, cross};
    }

    @Override
    void layoutRows() {
        RecyclerView rv = mRecyclerView;
        mExtent = Math.max(0, (isVertical() ? rv.getHeight() : rv.getWidth()) - mainPadding(rv));
        mCrossSpec = View.MeasureSpec.makeMeasureSpec(isVertical() ? rv.getWidth() : rv.getHeight(), View.MeasureSpec.EXACTLY);
        normalize(0);
        placeRows();
    }

    @Override
    int scrollBy(int delta) {
        RecyclerView rv = mRecyclerView;
        if (rv == null || rv.getItemCount() == 0 || !rv.isLaidOut()) {
            return 0;
        }
        int scrolled = normalize(delta);
        placeRows();
        rv.invalidate();
        return scrolled;
    }

    /** Distance to scroll so that a shown row is in view: aligned at the end (forward), the start (back), or the least move (0). */
    int distanceToShow(View row, int direction) {
        RecyclerView rv = mRecyclerView;
        MarginLayoutParams lp = (MarginLayoutParams) row.getLayoutParams();
        int start = isVertical() ? row.getTop() - lp.topMargin - rv.getPaddingTop() : row.getLeft() - lp.leftMargin - rv.getPaddingLeft();
        int end = start + mainSize(row) - mExtent;
        if (direction > 0) {
            return end;
        }
        if (direction < 0 || start < 0) {
            return start;
        }
        return end > 0 ? Math.min(end, start) : 0;
    }

    /**
     * Moves the scroll position by delta, then keeps it inside the content: no gap before the
     * first row nor after the last. Returns how much of delta was scrolled.
     */
    private int normalize(int delta) {
        int count = mRecyclerView.getItemCount();
        if (count == 0) {
            reset();
            return 0;
        }
        if (mFirst >= count) {
            mFirst = count - 1;
            mOffset = 0;
        }
        int scrolled = delta;
        mOffset += delta;
        while (mFirst < count - 1 && mOffset >= mainSize(row(mFirst))) {
            mOffset -= mainSize(row(mFirst));
            mFirst++;
        }
        // a gap after the last row: scroll back by it
        long room = (long) mExtent + mOffset;
        long filled = 0;
        for (int pos = mFirst; pos < count && filled < room; pos++) {
            filled += mainSize(row(pos));
        }
        if (filled < room) {
            int back = (int) (room - filled);
            mOffset -= back;
            scrolled -= back;
        }
        // a gap before the first row: step back to earlier rows, at most to the first one
        while (mOffset < 0 && mFirst > 0) {
            mFirst--;
            mOffset += mainSize(row(mFirst));
        }
        if (mOffset < 0) {
            scrolled -= mOffset;
            mOffset = 0;
        }
        return scrolled;
    }

    /** Lays out the rows from the first one shown until the room is filled; recycles the others. */
    private void placeRows() {
        RecyclerView rv = mRecyclerView;
        int count = rv.getItemCount();
        int at = -mOffset;
        int pos = mFirst;
        for (; pos < count && at < mExtent; pos++) {
            View row = row(pos);
            MarginLayoutParams lp = (MarginLayoutParams) row.getLayoutParams();
            int left = rv.getPaddingLeft() + lp.leftMargin + (isVertical() ? 0 : at);
            int top = rv.getPaddingTop() + lp.topMargin + (isVertical() ? at : 0);
            row.layout(left, top, left + row.getMeasuredWidth(), top + row.getMeasuredHeight());
            at += mainSize(row);
        }
        rv.recycleRowsOutside(mFirst, pos - 1);
    }

    /** The bound row of a position, measured: across by the list's spec, along by its own size (match_parent: the room). */
    private View row(int position) {
        RecyclerView rv = mRecyclerView;
        View row = rv.obtainRow(position).itemView;
        MarginLayoutParams lp = (MarginLayoutParams) row.getLayoutParams();
        int crossUsed = isVertical() ? rv.getPaddingLeft() + rv.getPaddingRight() + lp.leftMargin + lp.rightMargin
                : rv.getPaddingTop() + rv.getPaddingBottom() + lp.topMargin + lp.bottomMargin;
        // No item decoration insets are added here, unlike the real manager.
        int crossSpec = ViewGroup.getChildMeasureSpec(mCrossSpec, crossUsed, isVertical() ? lp.width : lp.height);
        int mainDimension = isVertical() ? lp.height : lp.width;
        int mainMargins = isVertical() ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
        int mainSpec;
        if (mainDimension >= 0) {
            mainSpec = View.MeasureSpec.makeMeasureSpec(mainDimension, View.MeasureSpec.EXACTLY);
        } else if (mainDimension == ViewGroup.LayoutParams.MATCH_PARENT && mExtent != Integer.MAX_VALUE) {
            mainSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, mExtent - mainMargins), View.MeasureSpec.EXACTLY);
        } else {
            mainSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        if (isVertical()) {
            row.measure(crossSpec, mainSpec);
        } else {
            row.measure(mainSpec, crossSpec);
        }
        return row;
    }

    private int mainSize(View row) {
        MarginLayoutParams lp = (MarginLayoutParams) row.getLayoutParams();
        return isVertical() ? row.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                : row.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private int crossSize(View row) {
        MarginLayoutParams lp = (MarginLayoutParams) row.getLayoutParams();
        return isVertical() ? row.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
                : row.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    private int mainPadding(RecyclerView rv) {
        return isVertical() ? rv.getPaddingTop() + rv.getPaddingBottom() : rv.getPaddingLeft() + rv.getPaddingRight();
    }
}

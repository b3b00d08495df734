/* Stand-in for android.support.v7.widget.RecyclerView (Android Support Library, recyclerview-v7): the members this app calls. */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A scrolling list that binds only the rows that show and reuses the holders of rows scrolled out.
 * Its layout manager places the rows; a touch drag scrolls them and offers the scroll to nested
 * scrolling parents first (pre-scroll) and then what is left over (scroll).
 */
public class RecyclerView extends ViewGroup {
    static final int NO_POSITION = -1;
    private static final String AUTO_NS = "http://schemas.android.com/apk/res-auto";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final State mState = new State();
    private Adapter mAdapter;
    private LayoutManager mLayout;
    private boolean mLayoutFrozen;
    LinearSmoothScroller mSmoothScroller;

    /** Rows attached as children; a holder whose position is NO_POSITION waits to be bound again. */
    private final ArrayList<ViewHolder> mShown = new ArrayList<>();
    /** Holders of rows scrolled out, ready for other positions (the app's adapters have one view type). */
    private final ArrayList<ViewHolder> mPool = new ArrayList<>();

    private final int mTouchSlop;
    private float mLastX, mLastY;
    private boolean mDragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setNestedScrollingEnabled(true);
        String name = attrs == null ? null : attrs.getAttributeValue(AUTO_NS, "layoutManager");
        if (name != null && !name.isEmpty()) {
            setLayoutManager(createLayoutManager(context, name,
                    attrs.getAttributeIntValue(ANDROID_NS, "orientation", LinearLayoutManager.VERTICAL)));
        }
    }

    /** app:layoutManager: the full class name of a layout manager with a (Context) constructor. */
    private static LayoutManager createLayoutManager(Context context, String name, int orientation) {
        try {
            // Only a (Context) constructor is tried here, and a name starting with "." is not
            // resolved; the real list tries (Context, AttributeSet, int, int), then a no-argument
            // one.
            LayoutManager layout = Class.forName(name, false, context.getClassLoader())
                    .asSubclass(LayoutManager.class).getConstructor(Context.class).newInstance(context);
            if (layout instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layout).setOrientation(orientation);
            }
            return layout;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create layout manager " + name, e);
        }
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(Adapter adapter) {
        stopScroll();
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
        }
        removeAllRows();
        mPool.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
        }
        if (mLayout != null) {
            mLayout.reset();
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setLayoutManager(LayoutManager layout) {
        stopScroll();
        removeAllRows();
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
            layout.reset();
        }
        requestLayout();
    }

    /** While frozen the list ignores touch scrolling and smooth scrolls; it is still laid out. */
    public void setLayoutFrozen(boolean frozen) {
        if (frozen) {
            stopScroll();
            mDragging = false;
        }
        // The real list also holds back layout requests while frozen and runs them on unfreeze.
        mLayoutFrozen = frozen;
    }

    public boolean isLayoutFrozen() {
        return mLayoutFrozen;
    }

    public void smoothScrollToPosition(int position) {
        if (mLayoutFrozen || mLayout == null) {
            return;
        }
        mLayout.smoothScrollToPosition(this, mState, position);
    }

    void stopScroll() {
        if (mSmoothScroller != null) {
            mSmoothScroller.stop();
        }
    }

    int getItemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    // ---- rows

    /** The row shown for a position, binding one (a stale row, a pooled one or a new one) if none is. */
    @SuppressWarnings("unchecked")
    ViewHolder obtainRow(int position) {
        ViewHolder stale = null;
        for (ViewHolder holder : mShown) {
            if (holder.mPosition == position) {
                return holder;
            }
            if (stale == null && holder.mPosition == NO_POSITION) {
                stale = holder;
            }
        }
        ViewHolder holder = stale;
        if (holder == null) {
            // The view type is always 0 here; the real list asks the adapter's getItemViewType and
            // pools by type.
            holder = mPool.isEmpty() ? mAdapter.onCreateViewHolder(this, 0) : mPool.remove(mPool.size() - 1);
            LayoutParams params = holder.itemView.getLayoutParams();
            addViewInLayout(holder.itemView, -1, params != null ? params : generateDefaultLayoutParams(), true);
            mShown.add(holder);
        }
        holder.mPosition = position;
        // Binds again even when the row is already shown for this position; the real list binds a
        // holder only when it is new or invalid.
        mAdapter.onBindViewHolder(holder, position);
        return holder;
    }

    /** The view of the row at a position when that row is shown, else null. */
    View findRowView(int position) {
        for (ViewHolder holder : mShown) {
            if (holder.mPosition == position) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Detaches the rows outside first..last (and stale ones) and keeps their holders for reuse. */
    void recycleRowsOutside(int first, int last) {
        for (int i = mShown.size() - 1; i >= 0; i--) {
            ViewHolder holder = mShown.get(i);
            if (holder.mPosition < first || holder.mPosition > last) {
                mShown.remove(i);
                removeViewInLayout(holder.itemView);
                holder.mPosition = NO_POSITION;
                mPool.add(holder);
            }
        }
    }

    private void removeAllRows() {
        recycleRowsOutside(0, -1);
    }

    /** The adapter's data changed: every shown row is bound again on the next layout. */
    void onDataSetChanged() {
        for (ViewHolder holder : mShown) {
            holder.mPosition = NO_POSITION;
        }
        requestLayout();
    }

    // ---- measure and layout (the layout manager places the rows)

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (mLayout != null && mAdapter != null) {
            int[] content = mLayout.measureRows(widthSpec, heightSpec);
            width += content[0];
            height += content[1];
        }
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout != null && mAdapter != null) {
            mLayout.layoutRows();
        } else {
            removeAllRows();
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- touch scrolling with nested scrolling

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLayoutFrozen || mLayout == null || mAdapter == null) {
            return false;
        }
        track(e);
        return true;
    }

    /** Follows a drag (in screen coordinates, so a parent moving this list does not disturb it); true while dragging. */
    private boolean track(MotionEvent e) {
        if (mLayoutFrozen || mLayout == null || mAdapter == null) {
            return false;
        }
        boolean vertical = mLayout.isVertical();
        float x = e.getRawX();
        float y = e.getRawY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScroll();
                mLastX = x;
                mLastY = y;
                mDragging = false;
                startNestedScroll(vertical ? SCROLL_AXIS_VERTICAL : SCROLL_AXIS_HORIZONTAL);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    if (Math.abs(vertical ? y - mLastY : x - mLastX) <= mTouchSlop) {
                        break;
                    }
                    mDragging = true;
                    mLastX = x;
                    mLastY = y;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                }
                int dx = Math.round(mLastX - x);
                int dy = Math.round(mLastY - y);
                mLastX -= dx;
                mLastY -= dy;
                int[] consumed = new int[2];
                if (dispatchNestedPreScroll(dx, dy, consumed, null)) {
                    dx -= consumed[0];
                    dy -= consumed[1];
                }
                int scrolled = mLayout.scrollBy(vertical ? dy : dx);
                int scrolledX = vertical ? 0 : scrolled;
                int scrolledY = vertical ? scrolled : 0;
                dispatchNestedScroll(scrolledX, scrolledY, dx - scrolledX, dy - scrolledY, null);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // No fling here; the real list flings with the release velocity.
                mDragging = false;
                stopNestedScroll();
                break;
        }
        return mDragging;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    // ---- nested types

    /** Gives rows: how many, a holder for a new row, and the binding of a holder to a position. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> mRecyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /** No stable ids here: NO_ID. */
        public long getItemId(int position) {
            return -1;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : mRecyclerViews) {
                recyclerView.onDataSetChanged();
            }
        }
    }

    /** One row's view, reused for other positions when its row scrolls out. */
    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Places the rows of a RecyclerView and scrolls them. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public abstract void smoothScrollToPosition(RecyclerView recyclerView, State state, int position);

        /** Back to the first row, as after a new adapter. */
        abstract void reset();

        abstract boolean isVertical();

        /** Binds and measures the rows that fit the specs; returns their width and height without padding. */
        abstract int[] measureRows(int widthSpec, int heightSpec);

        abstract void layoutRows();

        /** Scrolls by delta pixels (positive shows later rows); returns the pixels scrolled. */
        abstract int scrollBy(int delta);
    }

    /** What a layout manager is told about the list being scrolled. */
    public static class State {
    }

    /** Base class of item decorations; the app's only one adds nothing, so none is applied. */
    public abstract static class ItemDecoration {
    }
}

/*
 * Stand-in for android.support.design.widget.CoordinatorLayout (Android Design Support Library):
 * the members this app calls. Lays an AppBarLayout child at the top and every other child below
 * it, sized to fill the space under the collapsed bar; all move up with the bar's offset. Vertical
 * nested scrolling from a descendant (framework nested scrolling) collapses the bar before the
 * content scrolls up, and expands it when the content, already at its top, is pulled down.
 * Without an AppBarLayout child it is a FrameLayout.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * This ignores layout_behavior; the library places and scrolls children through the behavior each
 * names.
 */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppBarLayout bar = appBar();
        if (bar == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        measureChildWithMargins(bar, widthMeasureSpec, 0, heightMeasureSpec, 0);
        int barHeight = bar.getMeasuredHeight() + margins(bar);
        int below = barHeight - bar.getTotalScrollRange();
        int width = bar.getMeasuredWidth() + ((LayoutParams) bar.getLayoutParams()).leftMargin
                + ((LayoutParams) bar.getLayoutParams()).rightMargin;
        int height = barHeight;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != bar && child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, below);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                height = Math.max(height, barHeight + child.getMeasuredHeight() + margins(child));
            }
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        AppBarLayout bar = appBar();
        if (bar == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int y = getPaddingTop();
        layoutChild(bar, y);
        y += bar.getMeasuredHeight() + margins(bar);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != bar && child.getVisibility() != GONE) {
                layoutChild(child, y);
            }
        }
        moveTo(bar, bar.getOffset());
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return appBar() != null && (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    /**
     * Nested flings are not handled here, so a fling neither collapses nor expands the bar, unlike
     * the library.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        AppBarLayout bar = appBar();
        if (bar != null && dy > 0) {
            int before = bar.getOffset();
            moveTo(bar, before - dy);
            consumed[1] = before - bar.getOffset();
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        AppBarLayout bar = appBar();
        if (bar != null && dyUnconsumed < 0) {
            moveTo(bar, bar.getOffset() - dyUnconsumed);
        }
    }

    /** Sets the bar's offset and moves every child by it. */
    private void moveTo(AppBarLayout bar, int offset) {
        bar.setOffset(offset);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(bar.getOffset());
        }
    }

    private void layoutChild(View child, int y) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int childLeft = getPaddingLeft() + lp.leftMargin;
        int childTop = y + lp.topMargin;
        child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
    }

    private static int margins(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return lp.topMargin + lp.bottomMargin;
    }

    private AppBarLayout appBar() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AppBarLayout) {
                return (AppBarLayout) getChildAt(i);
            }
        }
        return null;
    }
}

/*
 * Stand-in for android.support.design.widget.AppBarLayout (Android Design Support Library): the
 * members this app calls. A vertical LinearLayout with a vertical offset, from 0 (expanded) to
 * -getTotalScrollRange() (collapsed), that a CoordinatorLayout parent moves as its content scrolls.
 * Every child scrolls away but for its minimum height.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
    private int offset;
    private boolean dispatched;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.add(listener);
    }

    /** How far the bar can scroll up: each child's measured height and margins less its minimum height. */
    public final int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                // Every child counts here; the library stops at the first child lacking the scroll
                // flag and subtracts minimum height only under exitUntilCollapsed.
                range += Math.max(0, height - child.getMinimumHeight());
            }
        }
        return range;
    }

    int getOffset() {
        return offset;
    }

    /**
     * Sets the offset, kept within [-range, 0], and tells children and listeners when it changed.
     * The CoordinatorLayout parent calls it after each layout too: the first reports the starting
     * offset, and a smaller range pulls the offset back in.
     */
    void setOffset(int newOffset) {
        newOffset = Math.max(-getTotalScrollRange(), Math.min(0, newOffset));
        if (newOffset == offset && dispatched) {
            return;
        }
        offset = newOffset;
        dispatched = true;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CollapsingToolbarLayout) {
                ((CollapsingToolbarLayout) getChildAt(i)).onOffsetChanged(this, offset);
            }
        }
        for (OnOffsetChangedListener listener : new ArrayList<>(listeners)) {
            listener.onOffsetChanged(this, offset);
        }
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}

/*
 * Stand-in for android.support.design.widget.CollapsingToolbarLayout (Android Design Support
 * Library): the members this app calls. A FrameLayout inside an AppBarLayout; it collapses down to
 * its Toolbar child, which stays pinned at the top of what is left in view. Its title is shown large
 * at the bottom-left while not collapsed, and as the Toolbar's title once collapsed.
 */
package android.support.design.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toolbar;

public class CollapsingToolbarLayout extends FrameLayout {
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float titleMargin;
    private CharSequence title;
    private boolean collapsed;

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 34, getResources().getDisplayMetrics()));
        titleMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        showTitle();
    }

    public void setCollapsedTitleTextColor(int color) {
        // This also colors the large title; the library keeps a separate expanded title color.
        titlePaint.setColor(color);
        Toolbar toolbar = toolbar();
        if (toolbar != null) {
            toolbar.setTitleTextColor(color);
        }
        invalidate();
    }

    /** Collapses down to the Toolbar (and its top margin), or to android:minHeight if larger. */
    @Override
    public int getMinimumHeight() {
        Toolbar toolbar = toolbar();
        int pinned = toolbar == null ? 0
                : toolbar.getMeasuredHeight() + ((LayoutParams) toolbar.getLayoutParams()).topMargin;
        return Math.max(super.getMinimumHeight(), pinned);
    }

    /** Called by the AppBarLayout parent whenever its offset changes. */
    void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        Toolbar toolbar = toolbar();
        if (toolbar != null) {
            // Keep the Toolbar's top at or below the top of the part still in view.
            int hidden = -offset - getTop();
            int top = toolbar.getTop() - ((LayoutParams) toolbar.getLayoutParams()).topMargin;
            toolbar.setTranslationY(Math.max(0, hidden - top));
        }
        // The title switches only at full collapse; the library moves and scales it along with the
        // offset.
        collapsed = appBarLayout.getTotalScrollRange() > 0 && -offset >= appBarLayout.getTotalScrollRange();
        showTitle();
    }

    private void showTitle() {
        Toolbar toolbar = toolbar();
        if (title != null && toolbar != null) {
            CharSequence shown = collapsed ? title : null;
            if (!TextUtils.equals(toolbar.getTitle(), shown)) {
                toolbar.setTitle(shown);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!collapsed && !TextUtils.isEmpty(title)) {
            canvas.drawText(title, 0, title.length(), titleMargin, getHeight() - titleMargin, titlePaint);
        }
    }

    private Toolbar toolbar() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Toolbar) {
                return (Toolbar) child;
            }
        }
        return null;
    }
}

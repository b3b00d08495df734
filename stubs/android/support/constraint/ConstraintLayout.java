/*
 * Stand-in for android.support.constraint.ConstraintLayout (ConstraintLayout library): a
 * RelativeLayout; its children are placed with RelativeLayout attributes.
 */
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Constraint attributes are ignored.
 */
public class ConstraintLayout extends RelativeLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

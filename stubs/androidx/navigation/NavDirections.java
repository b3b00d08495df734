/*
 * Stand-in for androidx.navigation.NavDirections (Navigation component): an action id and the
 * arguments it carries to the action's destination.
 */
package androidx.navigation;

import android.os.Bundle;

public interface NavDirections {
    int getActionId();

    Bundle getArguments();
}

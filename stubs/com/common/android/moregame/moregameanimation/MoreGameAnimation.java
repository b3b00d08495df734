/* Stand-in for the SDK's more-games animations (com.common.android.moregame.moregameanimation). */
package com.common.android.moregame.moregameanimation;

public enum MoreGameAnimation {
    MGAT_BOUNCE
}

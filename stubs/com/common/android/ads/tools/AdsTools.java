/* Stand-in for the SDK's ads tools (com.common.android.ads.tools.AdsTools): the tablet test. */
package com.common.android.ads.tools;

import android.content.Context;

public class AdsTools {
    /** A tablet has a smallest width of 600 dp or more. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}

/* Stand-in for the SDK's more-games Cocos2d-x bridge (com.common.android.moregame.MoreGamesJni): logs the set-up. */
package com.common.android.moregame;

import android.content.Context;
import android.util.Log;

public class MoreGamesJni {
    public static void setup(Context context, int storeCode) {
        Log.d("MoreGamesJni", "setup store " + storeCode);
    }
}

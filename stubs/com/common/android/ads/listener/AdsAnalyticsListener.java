/* Stand-in for the SDK's ads analytics callback (com.common.android.ads.listener). */
package com.common.android.ads.listener;

import java.util.HashMap;

public interface AdsAnalyticsListener {
    void onAdsAnalytics(HashMap<String, Object> map);
}

/* Stand-in for the SDK's ad type flags (com.common.android.ads.AdType): the one the app names. */
package com.common.android.ads;

public enum AdType {
    AdTypeBannerAds(1);

    public final int value;

    AdType(int value) {
        this.value = value;
    }
}

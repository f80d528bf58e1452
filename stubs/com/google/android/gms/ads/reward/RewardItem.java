// Stand-in for Google Mobile Ads; it never loads an ad.

package com.google.android.gms.ads.reward;

public interface RewardItem {
}

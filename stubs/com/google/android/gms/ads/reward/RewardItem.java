// Stand-in for the Google Mobile Ads SDK: no ad network; the reward carries nothing anyone reads.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}

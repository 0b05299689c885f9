// Stand-in for the Google Mobile Ads SDK: no ad network; the status carries nothing anyone reads.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

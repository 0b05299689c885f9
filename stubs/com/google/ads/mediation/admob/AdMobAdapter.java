// Stand-in for the AdMob mediation adapter: no ad network; only its class is named in ad requests.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}

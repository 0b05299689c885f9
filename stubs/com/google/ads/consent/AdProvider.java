// Stand-in for the Google consent SDK: an ad provider listed in the privacy dialog.
package com.google.ads.consent;

public interface AdProvider {
    String getName();

    String getPrivacyPolicyUrlString();
}

// Stand-in for the Google consent SDK: no server, so the user's location is unknown and no ad
// provider is known; the consent status is kept in SharedPreferences.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class ConsentInformation {
    private static final String PREFS = "consent_stand_in";
    private static final String STATUS = "consent_status";
    private static ConsentInformation instance;

    private final Context appContext;

    private ConsentInformation(Context appContext) {
        this.appContext = appContext;
    }

    // One instance per application; a new application (e.g. the next test) gets a new one.
    public static synchronized ConsentInformation getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new ConsentInformation(app);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(String[] publisherIds,
            ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(getConsentStatus());
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    public List<AdProvider> getAdProviders() {
        return new ArrayList<>();
    }

    public void setConsentStatus(ConsentStatus status) {
        prefs().edit().putString(STATUS, status.name()).apply();
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs().getString(STATUS, ConsentStatus.UNKNOWN.name()));
    }
}

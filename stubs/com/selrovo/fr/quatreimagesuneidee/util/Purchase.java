// Stand-in for the in-app billing helper's purchase: the stand-in billing makes none; tests may.
package com.selrovo.fr.quatreimagesuneidee.util;

public class Purchase {
    private final String sku;
    private final String developerPayload;

    public Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}

// Stand-in for the in-app billing helper's inventory: nothing has been bought.
package com.selrovo.fr.quatreimagesuneidee.util;

public class Inventory {
    public Purchase getPurchase(String sku) {
        return null;
    }
}

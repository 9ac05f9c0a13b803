/*
 * Maps a Sku to a purchase type by looking at its first dot-separated segment.
 */
package com.obrono.intelli.purchase;

import com.obrono.intelli.enumerations.Enumeration;

public class PurchaseUtils {

    /**
     * identifies Purchase type
     *
     * @return PurchaseType
     * @param: Sku
     */
    public static Enumeration.PurchaseType iPlanType(final String Sku) {

        Enumeration.PurchaseType oPurchaseType = Enumeration.PurchaseType.Plan_sub;

        // Sku must be non-null; for example "s.monthly" gives parts[0] "s". Both the "s" case and
        // the default leave Plan_sub, so every Sku yields Plan_sub.
        String[] parts = Sku.split("\\.");

        if (parts.length > 0) {
            String oIdentifier = parts[0];
            switch (oIdentifier) {
                case "s": {
                    oPurchaseType = Enumeration.PurchaseType.Plan_sub;
                    break;
                }
                default: {
                    // DO NOTHING
                }

            }

        }

        return oPurchaseType;
    }
}

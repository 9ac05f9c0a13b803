/*
 * Defines the store subscription SKUs and a catalogue of storage plans, and works out the price
 * shown for each plan. A price comes first from SKU details already loaded into
 * BillingHelper.skuDetailsListMap or G9Application.skuDetailsList, and otherwise from the fixed
 * strings held in the Plans constants. updatePlanPricesFromGooglePlay writes store prices into
 * those constants, which are shared, mutable enum state, so later reads of a plan's price see the
 * store value. getSkuName builds display names for the same SKUs from string resources.
 */
package com.obrono.intelli.utility;

import android.content.Context;

import com.android.billingclient.api.SkuDetails;
import com.obrono.intelli.R;
import com.obrono.intelli.billing.BillingHelper;
import com.obrono.intelli.constants.AppConstants;
import com.obrono.intelli.entities.G9Application;

public class StorePlans {

    /**
     * SKUs For Subscriptions
     **/

    public static final String PURCHASE_SPECIAL_OFFER_100GB_YEARLY = "s.1.m.100gb.5";

    /**
     * These SKU strings are keys into the loaded SKU detail maps and labels in the switches of
     * getSkuPrice and getSkuName, so changing one changes every lookup that uses it.
     */
    public static final String PURCHASE_16GB_MONTHLY = "s.5.m.16gb.4";
    public static final String PURCHASE_16GB_YEARLY = "s.5.y.16gb.4";
    public static final String PURCHASE_100GB_MONTHLY = "s.1.m.100gb.4";
    public static final String PURCHASE_100GB_YEARLY = "s.1.y.100gb.4";
    public static final String PURCHASE_500GB_MONTHLY = "s.2.m.500gb.4";
    public static final String PURCHASE_500GB_YEARLY = "s.2.y.500gb.4";
    public static final String PURCHASE_1TB_MONTHLY = "s.3.m.1000gb.4";
    public static final String PURCHASE_1TB_YEARLY = "s.3.y.1000gb.4";


    /**
     * Each plan holds a name string resource, a server plan id (blank for every constant here), a
     * capacity in bytes, fallback monthly and yearly price strings, two feature array resources,
     * and its monthly and yearly SKUs.
     */
    public enum Plans {
        /**
         * Placeholder with zero resource IDs and empty SKUs; the price helpers return its stored
         * prices, and updatePlanPricesFromGooglePlay skips it.
         */
        NOT_SET(0, "", 0, "0", "0", 0, 0, "", ""),
        PLAN_16GB(R.string.plan_16GB_name, "", AppConstants._1_GB_In_Bytes * 16L, "$0.99", "$11.88", R.array.plan_100GB_features, R.array.plan_16GB_hidden_features, PURCHASE_16GB_MONTHLY, PURCHASE_16GB_YEARLY),
        /**
         * Capacities here are multiples of 1073741824 bytes: 100 × 1073741824 = 107374182400, 500
         * × 1073741824 = 536870912000, and PLAN_1TB uses 1000 × 1073741824 = 1073741824000.
         */
        PLAN_100GB(R.string.plan_100GB_name, "", 107374182400L, "$2.49", "$29.88", R.array.plan_100GB_features, R.array.plan_100GB_hidden_features, PURCHASE_100GB_MONTHLY, PURCHASE_100GB_YEARLY),
        PLAN_500GB(R.string.plan_500GB_name, "", 536870912000L, "$5.49", "$65.88", R.array.plan_500GB_features, R.array.plan_500GB_hidden_features, PURCHASE_500GB_MONTHLY, PURCHASE_500GB_YEARLY),
        PLAN_1TB(R.string.plan_1TB_name, "", 1073741824000L, "$9.99", "$99.9", R.array.plan_1TB_features, R.array.plan_1TB_hidden_features, PURCHASE_1TB_MONTHLY, PURCHASE_1TB_YEARLY);

        // Res string id for the name of the plan
        private int resIDPlanName;
        // the plan id on the server
        private String planIDOnServer;
        // plan capacity  in bytes
        private long planCapacity;
        // plan prices
        private String planMonthlyPrice;
        /**
         * Fallback prices are preformatted display strings, not numbers. For PLAN_100GB, the
         * yearly "$29.88" is 12 × 2.49. The setters replace these strings with the store's
         * formatted price.
         */
        private String planYearlyPrice;
        // Resource array id for String resources that lists the plan features.
        private int resIDPlanFeatures;
        /**
         * Second feature array resource, exposed through getResIDPlanHiddenFeatures and its
         * setter.
         */
        private int resIDPlanHiddenFeatures;

        //sku for monthly
        private String monthlySKU;
        //sku for yearly
        private String yearlySKY;

        /**
         * Values are set per constant. Prices and the hidden-feature resource can be changed later
         * through setters, and because enum constants are process-wide singletons, every reader
         * sees the change.
         */
        Plans(int resIDPlanName, String planIDOnServer, long planCapacity, String planMonthlyPrice, String planYearlyPrice, int resIDPlanFeatures, int resIDPlanHiddenFeatures, String monthlySKU, String yearlySKY) {
            this.resIDPlanName = resIDPlanName;
            this.planIDOnServer = planIDOnServer;
            this.planCapacity = planCapacity;
            this.planMonthlyPrice = planMonthlyPrice;
            this.planYearlyPrice = planYearlyPrice;
            this.resIDPlanFeatures = resIDPlanFeatures;
            this.monthlySKU = monthlySKU;
            this.yearlySKY = yearlySKY;
            this.resIDPlanHiddenFeatures = resIDPlanHiddenFeatures;
        }

        public int getResIDPlanHiddenFeatures() {
            return resIDPlanHiddenFeatures;
        }

        public void setResIDPlanHiddenFeatures(int resIDPlanHiddenFeatures) {
            this.resIDPlanHiddenFeatures = resIDPlanHiddenFeatures;
        }

        public int getPlanNameResID() {
            return resIDPlanName;
        }

        public String getPlanIDOnServer() {
            return planIDOnServer;
        }

        public long getPlanCapacity() {
            return planCapacity;
        }

        public String getPlanMonthlyPrice() {
            return planMonthlyPrice;
        }

        public String getPlanYearlyPrice() {
            return planYearlyPrice;
        }

        public int getPlanFeaturesArrayID() {
            return resIDPlanFeatures;
        }

        public String getMonthlySKU() {
            return monthlySKU;
        }

        public String getYearlySKU() {
            return yearlySKY;
        }

        public void setPlanMonthlyPrice(String planMonthlyPrice) {
            this.planMonthlyPrice = planMonthlyPrice;
        }

        public void setPlanYearlyPrice(String planYearlyPrice) {
            this.planYearlyPrice = planYearlyPrice;
        }
    }

    /**
     * method to get actual price for skuID. this is used to obtain
     * price from static key-pairs. as apps may change price with theri UI
     *
     * @param SkuID
     * @return return the actual price for the passed sku or zero(not set)
     */
    public static String getSkuPrice(String SkuID) {
        // A loaded store price takes priority; otherwise the fixed fallback is used. For example,
        // PURCHASE_500GB_YEARLY with no loaded details returns PLAN_500GB's yearly string, which
        // is "$65.88" unless updatePlanPricesFromGooglePlay has replaced it.
        String price;
        price = getPriceFromGooglePlay(SkuID);
        if (price != null)
            return price;

        // SkuID must be non-null here, because switching on a null String throws
        // NullPointerException. SKUs without a case, such as the 16GB and special-offer ones, fall
        // to default and return "0.0".
        switch (SkuID) {
            case PURCHASE_100GB_MONTHLY:
                return Plans.PLAN_100GB.getPlanMonthlyPrice();

            case PURCHASE_100GB_YEARLY:
                return Plans.PLAN_100GB.getPlanYearlyPrice();

            case PURCHASE_500GB_MONTHLY:
                return Plans.PLAN_500GB.getPlanMonthlyPrice();

            case PURCHASE_500GB_YEARLY:
                return Plans.PLAN_500GB.getPlanYearlyPrice();

            case PURCHASE_1TB_MONTHLY:
                return Plans.PLAN_1TB.getPlanMonthlyPrice();

            case PURCHASE_1TB_YEARLY:
                return Plans.PLAN_1TB.getPlanYearlyPrice();

            default:
            case "":
                return "0.0";
        }
    }

    /**
     * method to get the display name (plan name and billing interval) for skuID.
     *
     * @param SkuID
     * @return the plan name and interval for the passed sku, or a blank name if unknown
     */
    public static String getSkuName(Context context, String SkuID) {
        // Unmatched SKUs leave both parts empty, so the result is a single space.
        // PURCHASE_1TB_MONTHLY gives the 1TB plan name, a space, then the monthly label.
        String Name = "";
        String interval = "";
        switch (SkuID) {
            case PURCHASE_100GB_MONTHLY:
                Name = context.getString(R.string.plan_100GB_name);
                interval = context.getString(R.string.plan_frequency_monthly);
                break;
            case PURCHASE_100GB_YEARLY:
                Name = context.getString(R.string.plan_100GB_name);
                interval = context.getString(R.string.plan_frequency_yearly);
                break;
            case PURCHASE_500GB_MONTHLY:
                Name = context.getString(R.string.plan_500GB_name);
                interval = context.getString(R.string.plan_frequency_monthly);
                break;
            case PURCHASE_500GB_YEARLY:
                Name = context.getString(R.string.plan_500GB_name);
                interval = context.getString(R.string.plan_frequency_yearly);
                break;
            case PURCHASE_1TB_MONTHLY:
                Name = context.getString(R.string.plan_1TB_name);
                interval = context.getString(R.string.plan_frequency_monthly);
                break;
            case PURCHASE_1TB_YEARLY:
                Name = context.getString(R.string.plan_1TB_name);
                interval = context.getString(R.string.plan_frequency_yearly);
                break;
        }

        return Name + " " + interval;
    }

    /**
     * Uses the loaded store price for the plan's monthly SKU when there is one, otherwise the
     * plan's stored price. A null plan gives "0.0", and a plan with an empty SKU, such as NOT_SET,
     * gives its stored price.
     */
    public static String getPlanMonthlyPriceFromGooglePlay(Plans plan) {
        if (plan == null || plan.getMonthlySKU() == null || plan.getMonthlySKU().isEmpty())
            return plan != null ? plan.getPlanMonthlyPrice() : "0.0";
        else {
            String price = getPriceFromGooglePlay(plan.getMonthlySKU());
            if (price == null) return plan.getPlanMonthlyPrice();
            else return price;
        }
    }

    /**
     * Same rules as the monthly variant, applied to the yearly SKU and the yearly price.
     */
    public static String getPlanYearlyPriceFromGooglePlay(Plans plan) {
        if (plan == null || plan.getYearlySKU() == null || plan.getYearlySKU().isEmpty())
            return plan != null ? plan.getPlanYearlyPrice() : "0.0";
        else {
            String price = getPriceFromGooglePlay(plan.getYearlySKU());
            if (price == null) return plan.getPlanYearlyPrice();
            else return price;
        }
    }

    /**
     * Copies each loaded store price into its plan constant. SKUs without loaded details keep
     * their current price, so calling this before SKU details are fetched changes nothing.
     */
    public static void updatePlanPricesFromGooglePlay() {
        for (Plans plan : Plans.values()) {

            if (plan != Plans.NOT_SET) {
                String price;
                price = getPriceFromGooglePlay(plan.getMonthlySKU());
                if (price != null) plan.setPlanMonthlyPrice(price);

                price = getPriceFromGooglePlay(plan.getYearlySKU());
                if (price != null) plan.setPlanYearlyPrice(price);
            }
        }
    }

    /**
     * Returns null when the key is null or empty, or when neither source holds non-null details
     * for it.
     */
    public static String getPriceFromGooglePlay(String SkuKey) {
        String Price;
        if (SkuKey != null && !SkuKey.isEmpty()) {
            // BillingHelper's map, which holds Play Billing library SkuDetails, is checked first,
            // so its price wins when both sources hold the SKU.
            if (BillingHelper.skuDetailsListMap != null && BillingHelper.skuDetailsListMap.containsKey(SkuKey)) {
                SkuDetails details = BillingHelper.skuDetailsListMap.get(SkuKey);
                if (details != null) {
                    Price = details.getPrice();
                    return Price;
                }
            }

            // Second source, using the app's own SkuDetails type, with the same key and the same
            // null checks.
            if (G9Application.skuDetailsList != null && G9Application.skuDetailsList.containsKey(SkuKey)) {
                com.obrono.intelli.purchase.SkuDetails details = G9Application.skuDetailsList.get(SkuKey);
                if (details != null) {
                    Price = details.getPrice();
                    return Price;
                }
            }

        }
        return null;
    }
}

/*
 * Holds one plan's store data, filled in through setters: the type fixed at construction, name,
 * capacity, server id, display prices, the monthly and yearly SKUs and the feature lines.
 */
package com.obrono.intelli.entities;

import android.content.Context;

import com.obrono.intelli.enumerations.Enumeration;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A storage plan offered in the store: its name, capacity, prices, store SKUs and the features
 * listed for it.
 */
public class G9PurchasePlan {
    private Enumeration.PlanType planType;
    private String planName;
    private long planCapacity;
    private String planIDOnServer;
    private String monthlyPrice;
    private String yearlyPrice;
    private String monthlySKU;
    private String yearlySKU;
    /**
     * Starts empty, so a plan that is never given a features resource has an empty list rather
     * than null.
     */
    private ArrayList<String> planFeatures = new ArrayList<>();

    public G9PurchasePlan(Enumeration.PlanType planType) {
        this.planType = planType;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPlanCapacity(long planCapacity) {
        this.planCapacity = planCapacity;
    }

    public void setPlanIDOnServer(String planIDOnServer) {
        this.planIDOnServer = planIDOnServer;
    }

    public void setMonthlyPrice(String monthlyPrice) {
        this.monthlyPrice = monthlyPrice;
    }

    public void setYearlyPrice(String yearlyPrice) {
        this.yearlyPrice = yearlyPrice;
    }

    /**
     * The features are the items of the given string array resource.
     */
    public void setPlanFeatures(Context context, int featuresArrayResId) {
        // Arrays.asList gives a fixed-size view; copying it into a new ArrayList makes the list
        // growable, and it replaces any earlier features rather than adding to them.
        planFeatures = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(featuresArrayResId)));
    }

    public void setMonthlySKU(String monthlySKU) {
        this.monthlySKU = monthlySKU;
    }

    public void setYearlySKU(String yearlySKU) {
        this.yearlySKU = yearlySKU;
    }
}

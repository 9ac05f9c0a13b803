/*
 * Gson fills every field from the offer's JSON keys. With no setters, an offer cannot be changed
 * after parsing, and being Serializable, it can be written out and read back whole.
 */
package com.obrono.intelli.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A time-limited store offer, sent as JSON in the DynamicOffer push message and kept on disk until
 * the user sees it.
 */
public class DynamicOffer implements Serializable {
    /**
     * Each text field is null when its key is absent from the JSON, so views that read them need a
     * null check or a fallback.
     */
    @SerializedName("OfferTitle")
    @Expose
    private String OfferTitle;
    @SerializedName("OfferDescription")
    @Expose
    private String OfferDescription;
    @SerializedName("ButtonText")
    @Expose
    private String ButtonText;
    @SerializedName("OfferFooterNote")
    @Expose
    private String OfferFooterNote;
    @SerializedName("OfferImage")
    @Expose
    private String OfferImage;
    @SerializedName("PlanProductID")
    @Expose
    private String PlanProductID;
    /**
     * Hours the offer stays valid from the moment it arrives.
     */
    @SerializedName("ValidityPeriod")
    @Expose
    private long ValidityPeriod;
    /**
     * Missing in the JSON, this stays false.
     */
    @SerializedName("ShowCountDownTimer")
    @Expose
    private boolean ShowCountDownTimer;

    public String getOfferTitle() {
        return OfferTitle;
    }

    public String getOfferDescription() {
        return OfferDescription;
    }

    public String getButtonText() {
        return ButtonText;
    }

    public String getOfferFooterNote() {
        return OfferFooterNote;
    }

    public String getOfferImage() {
        return OfferImage;
    }

    public String getPlanProductID() {
        return PlanProductID;
    }

    public long getValidityPeriod() {
        return ValidityPeriod;
    }

    public boolean isShowCountDownTimer() {
        return ShowCountDownTimer;
    }
}

/*
 * Keeps the account's reseller data in the app's shared preferences, with one preference key per
 * field, so the values outlive this object. Any instance made from a Context reads what another
 * instance wrote. Each getter reads its key with a default for when nothing was stored: 0 for the
 * ID, an empty string for text, Partner for the type and Blue for the theme colour. The two enum
 * values are stored as ints and turned back into enums by position in values().
 */
package com.obrono.intelli.utility.SessionInfoUtils;

import android.content.Context;

import com.obrono.intelli.enumerations.Enumeration;
import com.myapp.base.utils.MySharedPreferences;

import java.io.Serializable;

/**
 * The reseller of the account as GetUserInfo_API parses it from the Reseller node. The branding
 * fields are filled only for branded partners on builds that carry reseller data.
 */
public class ResellerInfoUtil implements Serializable {

    /**
     * Obtained once in the constructor; every getter and setter reads or writes through it, and no
     * value is cached in a field of this class.
     */
    private MySharedPreferences mySharedPreferences;

    /**
     * Each field holds the preference key its value is stored under. A stored value is found again
     * only while the key text stays the same, so renaming a key makes its old value read back as
     * the default.
     */
    String //reseller
            rslResellerID = "rslResellerID",
            rslResellerType = "rslResellerType",
            rslWebsite = "rslWebsite",
            rslBrandName = "rslBrandName",
            rslContactSales = "rslContactSales",
            rslContactSupport = "rslContactSupport",
            rslOnlineHelp = "rslOnlineHelp",
            rslUpgrade = "rslUpgrade",
            rslResetPassword = "rslResetPassword",
            rslAboutProduct = "rslAboutProduct",
            rslSignupURL = "rslSignupURL",
            rslTermsOfService = "rslTermsOfService",
            rslProductAgreement = "rslProductAgreement",
            rslPrivacyPolicy = "rslPrivacyPolicy",
            rslAppCompanyName = "rslAppCompanyName",
            rslAppCompanyDescription = "rslAppCompanyDescription",
            rslAppLogoURL = "rslAppLogoURL",
            rslAppThemeColor = "rslAppThemeColor",
            rslDomainURL = "rslDomainURL";

    /**
     * The context is used only to reach the preference store and is not kept.
     */
    public ResellerInfoUtil(Context context) {
        mySharedPreferences = MySharedPreferences.getInstance(context);
    }

    public long getResellerID() {
        // Returns 0 until setResellerID has stored a value.
        return mySharedPreferences.GetLongPreferences(rslResellerID, 0);
    }

    public void setResellerID(long resellerID) {
        mySharedPreferences.SetLongPreferences(rslResellerID, resellerID);
    }

    public Enumeration.ResellerType getResellerType() {
        // The stored int is used as an index into ResellerType.values(), so it must be an ordinal
        // of that enum or the lookup throws ArrayIndexOutOfBoundsException. With nothing stored,
        // Partner's ordinal is read and Partner comes back. A stored 0 gives the first constant in
        // declaration order.
        return Enumeration.ResellerType.values()[mySharedPreferences.GetIntPreferences(rslResellerType, Enumeration.ResellerType.Partner.ordinal())];
    }

    /**
     * Takes the raw int, not the enum, and stores it without a range check; getResellerType can
     * read it back only if it is an ordinal of ResellerType.
     */
    public void setResellerType(int resellerType) {
        mySharedPreferences.SetIntPreferences(rslResellerType, resellerType);
    }

    public void setWebsite(String website) {
        mySharedPreferences.SetStringPreferences(rslWebsite, website);
    }

    public String getBrandName() {
        // Like the other text getters here, returns an empty string rather than null when the key
        // was never written.
        return mySharedPreferences.GetStringPreferences(rslBrandName, "");
    }

    public void setBrandName(String brandName) {
        mySharedPreferences.SetStringPreferences(rslBrandName, brandName);
    }

    public void setContactSales(String contactSales) {
        mySharedPreferences.SetStringPreferences(rslContactSales, contactSales);
    }

    public String getContactSupport() {
        return mySharedPreferences.GetStringPreferences(rslContactSupport, "");
    }

    public void setContactSupport(String contactSupport) {
        mySharedPreferences.SetStringPreferences(rslContactSupport, contactSupport);
    }

    public void setOnlineHelp(String onlineHelp) {
        mySharedPreferences.SetStringPreferences(rslOnlineHelp, onlineHelp);
    }

    public String getUpgrade() {
        return mySharedPreferences.GetStringPreferences(rslUpgrade, "");
    }

    public void setUpgrade(String upgrade) {
        mySharedPreferences.SetStringPreferences(rslUpgrade, upgrade);
    }

    public void setResetPassword(String resetPassword) {
        mySharedPreferences.SetStringPreferences(rslResetPassword, resetPassword);
    }

    public void setAboutProduct(String aboutProduct) {
        mySharedPreferences.SetStringPreferences(rslAboutProduct, aboutProduct);
    }

    public void setSignupURL(String signupURL) {
        mySharedPreferences.SetStringPreferences(rslSignupURL, signupURL);
    }

    public void setTermsOfService(String termsOfService) {
        mySharedPreferences.SetStringPreferences(rslTermsOfService, termsOfService);
    }

    public void setProductAgreement(String productAgreement) {
        mySharedPreferences.SetStringPreferences(rslProductAgreement, productAgreement);
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        mySharedPreferences.SetStringPreferences(rslPrivacyPolicy, privacyPolicy);
    }

    public String getAppCompanyName() {
        return mySharedPreferences.GetStringPreferences(rslAppCompanyName, "");
    }

    public void setAppCompanyName(String appCompanyName) {
        mySharedPreferences.SetStringPreferences(rslAppCompanyName, appCompanyName);
    }

    public String getAppCompanyDescription() {
        return mySharedPreferences.GetStringPreferences(rslAppCompanyDescription, "");
    }

    public void setAppCompanyDescription(String appCompanyDescription) {
        mySharedPreferences.SetStringPreferences(rslAppCompanyDescription, appCompanyDescription);
    }

    public String getAppLogoURL() {
        return mySharedPreferences.GetStringPreferences(rslAppLogoURL, "");
    }

    public void setAppLogoURL(String appLogoURL) {
        mySharedPreferences.SetStringPreferences(rslAppLogoURL, appLogoURL);
    }

    public Enumeration.AppThemeColors getAppThemeColor() {
        // Same scheme as getResellerType: the stored int indexes AppThemeColors.values(), must be
        // within that enum's range, and defaults to Blue when nothing was stored.
        return Enumeration.AppThemeColors.values()[mySharedPreferences.GetIntPreferences(rslAppThemeColor, Enumeration.AppThemeColors.Blue.ordinal())];
    }

    public void setAppThemeColor(int appThemeColor) {
        // Stored unchecked; it must be an AppThemeColors ordinal for getAppThemeColor to read it
        // back.
        mySharedPreferences.SetIntPreferences(rslAppThemeColor, appThemeColor);
    }

    public void setDomainURL(String domainURL) {
        mySharedPreferences.SetStringPreferences(rslDomainURL, domainURL);
    }
}

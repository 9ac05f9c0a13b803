/*
 * Stores the tenant branding, contact and link values in the shared preferences, each under a key
 * equal to its field's name. Only the tenant id, support contact, upgrade link and company name
 * can be read back here; the rest are written for use elsewhere. Reads fall back to 0 or "" when
 * nothing was saved, so callers must treat those as "not provided".
 */
package com.obrono.intelli.utility.SessionInfoUtils;

import android.content.Context;

import com.myapp.base.utils.MySharedPreferences;

import java.io.Serializable;

/**
 * The tenant of the account as GetUserInfo_API parses it from the MultiTenant node. Values are
 * kept as the server sent them.
 */
public class MultiTenantInfoUtil implements Serializable {

    /**
     * Taken in the constructor and shared by all accessors.
     */
    private MySharedPreferences mySharedPreferences;

    /**
     * Each string is a preference key; the setters below pass these fields directly because their
     * parameters use different names.
     */
    String //multi tenant
            mtnMultiTenantId = "mtnMultiTenantId",
            mtnMultiTenantType = "mtnMultiTenantType",
            mtnContactSalesEmail = "mtnContactSalesEmail",
            mtnContactSupportEmail = "mtnContactSupportEmail",
            mtnBrandName = "mtnBrandName",
            mtnDomain = "mtnDomain",
            mtnWebsite = "mtnWebsite",
            mtnContactSales = "mtnContactSales",
            mtnContactSupport = "mtnContactSupport",
            mtnOnlineHelp = "mtnOnlineHelp",
            mtnUpgrade = "mtnUpgrade",
            mtnResetPassword = "mtnResetPassword",
            mtnAboutProduct = "mtnAboutProduct",
            mtnSignupURL = "mtnSignupURL",
            mtnTermsOfService = "mtnTermsOfService",
            mtnProductAgreement = "mtnProductAgreement",
            mtnPrivacyPolicy = "mtnPrivacyPolicy",
            mtnAppCompanyName = "mtnAppCompanyName",
            mtnAppCompanyDescription = "mtnAppCompanyDescription",
            mtnAppLogoURL = "mtnAppLogoURL",
            mtnAppThemeColor = "mtnAppThemeColor",
            mtnDataProcessingAgreement = "mtnDataProcessingAgreement";

    public MultiTenantInfoUtil(Context context) {
        mySharedPreferences = MySharedPreferences.getInstance(context);
    }

    public long getMultiTenantId() {
        // 0 when no tenant id has been stored.
        return mySharedPreferences.GetLongPreferences(mtnMultiTenantId, 0);
    }

    public void setMultiTenantId(long multiTenantId) {
        // Stored as a long; no check is made on the value.
        mySharedPreferences.SetLongPreferences(mtnMultiTenantId, multiTenantId);
    }

    public void setMultiTenantType(String multiTenantType) {
        // The type stays a string, not mapped to an enum.
        mySharedPreferences.SetStringPreferences(mtnMultiTenantType, multiTenantType);
    }

    public void setContactSalesEmail(String contactSalesEmail) {
        // Email addresses are stored as given, without validation.
        mySharedPreferences.SetStringPreferences(mtnContactSalesEmail, contactSalesEmail);
    }

    public void setContactSupportEmail(String contactSupportEmail) {
        mySharedPreferences.SetStringPreferences(mtnContactSupportEmail, contactSupportEmail);
    }

    public void setBrandName(String brandName) {
        // Brand and domain are kept unchanged from the caller.
        mySharedPreferences.SetStringPreferences(mtnBrandName, brandName);
    }

    public void setDomain(String domain) {
        mySharedPreferences.SetStringPreferences(mtnDomain, domain);
    }

    public void setWebsite(String website) {
        mySharedPreferences.SetStringPreferences(mtnWebsite, website);
    }

    public void setContactSales(String contactSales) {
        // Stored as a string; this class has no getter for it.
        mySharedPreferences.SetStringPreferences(mtnContactSales, contactSales);
    }

    public String getContactSupport() {
        // Empty string when no support contact was saved, so callers should check for "" before
        // using it.
        return mySharedPreferences.GetStringPreferences(mtnContactSupport, "");
    }

    public void setContactSupport(String contactSupport) {
        mySharedPreferences.SetStringPreferences(mtnContactSupport, contactSupport);
    }

    public void setOnlineHelp(String onlineHelp) {
        // Links such as help, reset password and about are stored without parsing.
        mySharedPreferences.SetStringPreferences(mtnOnlineHelp, onlineHelp);
    }

    public String getUpgrade() {
        // Empty string when no upgrade link exists.
        return mySharedPreferences.GetStringPreferences(mtnUpgrade, "");
    }

    public void setUpgrade(String upgrade) {
        mySharedPreferences.SetStringPreferences(mtnUpgrade, upgrade);
    }

    public void setResetPassword(String resetPassword) {
        // No getter is provided here for this link.
        mySharedPreferences.SetStringPreferences(mtnResetPassword, resetPassword);
    }

    public void setAboutProduct(String aboutProduct) {
        mySharedPreferences.SetStringPreferences(mtnAboutProduct, aboutProduct);
    }

    public void setSignupURL(String signupURL) {
        // Saved as received; no URL check is done.
        mySharedPreferences.SetStringPreferences(mtnSignupURL, signupURL);
    }

    public void setTermsOfService(String termsOfService) {
        // The agreement and policy links below are each written under their own key and not read
        // back in this class.
        mySharedPreferences.SetStringPreferences(mtnTermsOfService, termsOfService);
    }

    public void setProductAgreement(String productAgreement) {
        mySharedPreferences.SetStringPreferences(mtnProductAgreement, productAgreement);
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        mySharedPreferences.SetStringPreferences(mtnPrivacyPolicy, privacyPolicy);
    }

    public String getAppCompanyName() {
        // Empty string when no company name was stored.
        return mySharedPreferences.GetStringPreferences(mtnAppCompanyName, "");
    }

    public void setAppCompanyName(String appCompanyName) {
        mySharedPreferences.SetStringPreferences(mtnAppCompanyName, appCompanyName);
    }

    public void setAppCompanyDescription(String appCompanyDescription) {
        // Description text is stored unchanged.
        mySharedPreferences.SetStringPreferences(mtnAppCompanyDescription, appCompanyDescription);
    }

    public void setAppLogoURL(String appLogoURL) {
        // The logo URL is kept as text and not fetched or checked here.
        mySharedPreferences.SetStringPreferences(mtnAppLogoURL, appLogoURL);
    }

    public void setAppThemeColor(String appThemeColor) {
        // The theme colour is stored as a string and not parsed into a colour value here.
        mySharedPreferences.SetStringPreferences(mtnAppThemeColor, appThemeColor);
    }

    public void setDataProcessingAgreement(String dataProcessingAgreement) {
        // Written under its own key; nothing here reads it back.
        mySharedPreferences.SetStringPreferences(mtnDataProcessingAgreement, dataProcessingAgreement);
    }
}

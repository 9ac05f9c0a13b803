package com.obrono.intelli.utility;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Manager class to handle user consent for Google Mobile Ads SDK
 * Manages consent forms and ad requests based on user consent
 */
public class ConsentManager {
    private static final String TAG = "ConsentManager";
    
    /**
     * Lazily created singleton; the consent state and the "ads initialized" flag are therefore
     * shared by every caller.
     */
    private static ConsentManager instance;
    private ConsentInformation consentInformation;
    private ConsentForm consentForm;
    /**
     * Guards against initializing the Mobile Ads SDK more than once, since several consent paths
     * can reach initializeMobileAdsSdk.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    public interface OnConsentUpdateListener {
        void onConsentUpdated(boolean canRequestAds);
        void onConsentError(String error);
        void onConsentFormDismissed();
    }

    private ConsentManager() {
        // Private constructor for singleton pattern
    }

    /**
     * Get singleton instance of ConsentManager
     */
    public static synchronized ConsentManager getInstance() {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    /**
     * Initialize and request consent information
     *
     * @param activity Activity for consent form display
     * @param listener Callback for consent updates
     */
    public void initializeConsent(Activity activity, OnConsentUpdateListener listener) {
        Log.d(TAG, "Initializing consent management");
        
        // Create a ConsentInformation instance
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);

        // Debug settings with test device IDs (built but not applied to the request)
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("DFA9B6029B5223A16F9199C338D69103")
                .addTestDeviceHashedId("ea4bbb194a727fbe")
                .build();

        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        // Update user consent information
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> {
                    // Consent info updated successfully
                    Log.d(TAG, "Consent info update success");
                    if (consentInformation.isConsentFormAvailable()) {
                        Log.d(TAG, "Consent form is available");
                        loadAndShowConsentFormIfRequired(activity, listener);
                    } else {
                        Log.d(TAG, "Consent form not available");
                        // No form means nothing to ask the user, so ads start directly.
                        initializeMobileAdsSdk(activity, listener);
                    }
                },
                formError -> {
                    // Consent info update failed - try to initialize anyway
                    Log.e(TAG, "Consent info update failed: " + formError.getMessage());
                    // Even on failure the SDK is started so previously stored consent can still
                    // serve ads; the error is reported afterwards.
                    initializeMobileAdsSdk(activity, listener);
                    if (listener != null) {
                        listener.onConsentError(formError.getMessage());
                    }
                }
        );

        // Initialize Mobile Ads SDK if consent already obtained
        if (consentInformation.canRequestAds()) {
            Log.d(TAG, "Can request ads with current consent status");
            initializeMobileAdsSdk(activity, listener);
        }
    }

    /**
     * Load and show consent form if required
     */
    private void loadAndShowConsentFormIfRequired(Activity activity, OnConsentUpdateListener listener) {
        Log.d(TAG, "Loading consent form");
        
        // Loads a consent form, then shows it if required
        UserMessagingPlatform.loadConsentForm(
                activity,
                consentForm -> {
                    // Consent form loaded successfully
                    Log.d(TAG, "Consent form loaded successfully");
                    // Kept so showConsentForm can present it; it is cleared once the form is
                    // dismissed.
                    this.consentForm = consentForm;
                    
                    // Check consent status to determine if we need to show the form
                    int consentStatus = consentInformation.getConsentStatus();
                    Log.d(TAG, "Current consent status: " + consentStatus);

                    switch (consentStatus) {
                        case ConsentInformation.ConsentStatus.REQUIRED:
                            Log.d(TAG, "Consent required, showing form");
                            showConsentForm(activity, listener);
                            break;
                        case ConsentInformation.ConsentStatus.OBTAINED:
                            Log.d(TAG, "Consent already obtained");
                            initializeMobileAdsSdk(activity, listener);
                            break;
                        case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                        // UNKNOWN is treated the same as not required and starts the SDK.
                        case ConsentInformation.ConsentStatus.UNKNOWN:
                        default:
                            Log.d(TAG, "Consent not required");
                            initializeMobileAdsSdk(activity, listener);
                            break;
                    }
                },
                formError -> {
                    // Consent form failed to load
                    Log.e(TAG, "Failed to load consent form: " + formError.getMessage());
                    
                    // Still initialize the SDK
                    initializeMobileAdsSdk(activity, listener);
                    
                    if (listener != null) {
                        listener.onConsentError(formError.getMessage());
                    }
                }
        );
    }

    /**
     * Show the loaded consent form
     */
    private void showConsentForm(Activity activity, OnConsentUpdateListener listener) {
        if (consentForm != null) {
            Log.d(TAG, "Showing consent form");
            consentForm.show(
                    activity,
                    formError -> {
                        // A null error means the user dismissed the form normally.
                        if (formError != null) {
                            // Handle the error
                            Log.e(TAG, "Error showing consent form: " + formError.getMessage());
                            if (listener != null) {
                                listener.onConsentError(formError.getMessage());
                            }
                        } else {
                            // Consent form was dismissed
                            Log.d(TAG, "Consent form dismissed");
                            
                            // Check if we can now request ads
                            if (consentInformation.canRequestAds()) {
                                Log.d(TAG, "Can request ads after form dismissal");
                                initializeMobileAdsSdk(activity, listener);
                            }
                            
                            if (listener != null) {
                                listener.onConsentFormDismissed();
                            }
                        }

                        // Consent form has been dismissed
                        consentForm = null;
                        
                        // Load another consent form if needed
                        if (formError == null && consentInformation.isConsentFormAvailable()) {
                            loadAndShowConsentFormIfRequired(activity, listener);
                        }
                    }
            );
        } else {
            Log.w(TAG, "Consent form is null, cannot show");
        }
    }

    /**
     * Initialize Mobile Ads SDK once
     */
    private void initializeMobileAdsSdk(Context context, OnConsentUpdateListener listener) {
        // Check if the Mobile Ads SDK is initialized
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            Log.d(TAG, "Mobile Ads SDK already initialized");
            return;
        }

        Log.d(TAG, "Initializing Mobile Ads SDK");

        // Check consent status
        boolean canShowPersonalizedAds = canShowPersonalizedAds();
        Log.d(TAG, "Can show personalized ads: " + canShowPersonalizedAds);

        // Set test device configuration before initializing SDK
        List<String> testDeviceIds = Arrays.asList(
                "95aaa3c8ba0f308d",
                "ea4bbb194a727fbe"
        );
        
        RequestConfiguration.Builder builder = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds);
        
        // Only logs; the builder is not changed, so requests are the same either way.
        if (!canShowPersonalizedAds) {
            Log.d(TAG, "Setting non-personalized ads flag");
        }
        
        // Apply the configuration
        MobileAds.setRequestConfiguration(builder.build());

        // Initialize the Mobile Ads SDK
        MobileAds.initialize(context, initializationStatus -> {
            Log.d(TAG, "Mobile Ads SDK initialized");
            Log.d(TAG, "Initialization status: " + initializationStatus.toString());
            
            // Notify listener about consent status
            if (listener != null) {
                listener.onConsentUpdated(canRequestAds());
            }
        });
    }

    /**
     * Check if we can request personalized ads based on consent
     */
    public boolean canShowPersonalizedAds() {
        // Before initializeConsent has run, every query reports false.
        if (consentInformation == null) {
            Log.w(TAG, "Consent information not initialized");
            return false;
        }

        int consentStatus = consentInformation.getConsentStatus();
        boolean canRequestAds = consentInformation.canRequestAds();

        Log.d(TAG, "Consent status: " + consentStatus + ", Can request ads: " + canRequestAds);

        // Can show personalized ads if:
        // 1. User has given consent (OBTAINED)
        // 2. We can request ads
        return consentStatus == ConsentInformation.ConsentStatus.OBTAINED && canRequestAds;
    }

    /**
     * Check if ads can be requested (according to consent)
     */
    public boolean canRequestAds() {
        if (consentInformation == null) {
            Log.w(TAG, "Consent information not initialized");
            return false;
        }

        return consentInformation.canRequestAds();
    }

    /**
     * Build a basic AdRequest, logging the consent status
     */
    public AdRequest createAdRequest() {
        // The request is identical whichever branch is logged below.
        AdRequest.Builder builder = new AdRequest.Builder();
        
        if (!canShowPersonalizedAds()) {
            Log.d(TAG, "Creating non-personalized ad request");
        } else {
            Log.d(TAG, "Creating personalized ad request");
        }
        
        return builder.build();
    }

    /**
     * Reset consent (useful for testing)
     */
    public void resetConsent() {
        if (consentInformation != null) {
            Log.d(TAG, "Resetting consent information");
            consentInformation.reset();
            // Clearing the flag lets the next consent pass initialize the SDK again.
            isMobileAdsInitializeCalled.set(false);
        }
    }

    /**
     * Manually show the privacy options form
     */
    public void showPrivacyOptionsForm(Activity activity, OnConsentUpdateListener listener) {
        Log.d(TAG, "Attempting to show privacy options form");
        
        // Always try to show the privacy options form, even if not required
        UserMessagingPlatform.showPrivacyOptionsForm(
                activity,
                formError -> {
                    if (formError != null) {
                        Log.e(TAG, "Error showing privacy options: " + formError.getMessage());
                        if (listener != null) {
                            listener.onConsentError(formError.getMessage());
                        }
                    } else {
                        Log.d(TAG, "Privacy options form closed");
                        if (listener != null) {
                            listener.onConsentFormDismissed();
                            // Rechecks consent after the user may have changed choices in the
                            // form.
                            listener.onConsentUpdated(canRequestAds());
                        }
                    }
                }
        );
    }
    
    /**
     * Check if privacy options are required (for UI display logic)
     */
    public boolean isPrivacyOptionsRequired() {
        if (consentInformation == null) {
            return false;
        }
        
        return consentInformation.getPrivacyOptionsRequirementStatus() ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }
}

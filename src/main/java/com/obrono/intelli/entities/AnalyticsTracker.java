/*
 * Sends Google Analytics hits for the app: screen views, setting and button events, purchase
 * transactions and exception reports. One Tracker, taken from the application object in the
 * constructor, is shared by all methods, and each register method skips sending when it is null.
 * The string constants supply the category, action, label and screen names that callers pass in.
 * Purchase reporting resolves a name and price for the SKU, prefers the store-loaded price when
 * available, and parses the price text into a number before sending linked transaction and item
 * hits.
 */
package com.obrono.intelli.entities;

import android.content.Context;

import com.obrono.intelli.purchase.Purchase;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.StorePlans;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Holds no state besides the tracker; build it with any Context whose application context is the
 * app's G9Application.
 */
public class AnalyticsTracker {

    //Action keys
    public  static final String ACTION_CAST_OPENED = "Cast Opened";

    //Categories keys
    public static final String category_DashBoard = "DashBoard";
    public static final String category_Discover = "Discover";
    public static final String CATEGORY_SPECIAL_OFFER_DIALOG = "Special Offer Dialog";
    public static final String CATEGORY_FULL_STORAGE_DIALOG = "Full Storage Dialog";
    public static final String CATEGORY_ALMOST_FULL_STORAGE_DIALOG = "Almost Full Storage Dialog";
    public static final String category_Faces = "Faces";
    public static final String category_Faces_Browse = "Faces Browse";
    public static final String category_purchase = "Purchase";
    public static final String category_EarnFreeSpace = "Earn Free Space";
    public static final String category_BottomFiltersMenu = "Bottom Filters Menu";
    public static final String category_Things = "Things Browse";
    public static final String category_settings = "Settings";
    public static final String category_AI = "A.I.";
    public static final String category_AI_Descriptions = "A.I. Descriptions";
    public static final String category_Possible_Matches = "Possible Matches";

    public static final String Category_Invite_Friends = "Invite Friends";

    public static final String Action_Unfavorite = "Unfavorite";
    public static final String Action_Change_Favorites_Size = "Change Favorites Size";
    public static final String Action_Change_Favorites_Path = "Change Favorites Path";

    //Screens keys
    public static final String screen_account_settings = "Account Settings Screen";
    public static final String screen_Restore_browse = "Restore BROWSE Screen";
    public static final String screen_Restore_download = "Restore DOWNLOADING Screen";
    public static final String screen_Dashboard = "Dashboard Page";
    public static final String screen_DataSelections = "Data Selections Screen";
    public static final String screen_SearchEmojis = "SearchEmojis Screen";
    public static final String screen_DataSelections_initial_wizard = "Data Selections - InitialWizard Screen";
    public static final String screen_EarnFreeSpace = "Earn Free Space Screen";
    public static final String screen_activate_device = "Activate Device Screen";
    public static final String screen_AutoUpload = "Auto Upload Screen";
    public static final String screen_resume_device = "Resuming Device Screen";
    public static final String screen_replace_or_add_device = "Replace OR Add Device Screen";
    public static final String screen_replace_device_list = "Replace Device List Screen";
    public static final String screen_restore_completed = "Restore Complete Screen";
    public static final String screen_schedule_dialog = "Schedule Dialog Screen";
    public static final String screen_Settings = "Settings Screen";
    public static final String screen_Store = "Store Screen";
    public static final String screen_store_frequency = "Store Subscription Frequency Screen";
    public static final String screen_Signup = "Sign Up Screen";
    public static final String screen_SignIn = "Sign In Screen";
    public static final String screen_DiscoverPage = "Discover Page";
    public static final String AI_Image_Descriptions_Screen = "Ai Image Descriptions Screen";
    public static final String screen_Dynamic_Offer = "Dynamic Offer Screen";
    public static final String screen_AIThings = "AI Things Screen ";
    public static final String screen_Easter_Egg = "Easter Egg Screen";
    public static final String screen_Possible_Matches = "Possible Matches Screen";
    /**
     * Has the same value as Favorites_Screen below, so screen hits logged with either constant are
     * reported under one name.
     */
    public static final String screen_Favorites = "Favorites Screen";
    public static final String Favorites_Screen = "Favorites Screen";
    public static final String Favorites_Settings_Screen = "Favorites Settings Screen";

    public static final String screen_Ai_Faces = "AI Faces Screen";
    public static final String screen_Ai_Faces_Browse = "AI Faces Browse Screen";
    public static final String screen_Ai_Things_Browse = "AI Things Browse Screen";
    public static final String screen_full_image_view = "Full Image View Screen";

    public static final String Invite_Friends_Screen = "Invite Friends Screen";

    public static final String SPECIAL_OFFER = "Special Offer";

    public static final String EMOJI_SELECTED = "emoji_selected";
    public static final String FACE_SELECTED = "face_selected";
    public static final String MACHINE_SELECTED = "machine_selected";
    public static final String MEDIA_SELECTED = "media_selected";
    public static final String ADD_SERVICES_SELECTED = "add_services_selected";
    public static final String MORE_FACES_SELECTED = "more_faces_selected";
    public static final String SEARCH_EMOJI_SELECTED = "search_emoji_selected";
    public static final String DYNAMIC_OFFER_PURCHASED = "Dynamic Offer Purchased";

    //Buttons - Actions keys
    public static final String Earn_Facebook_Like = "Facebook Like";
    public static final String Earn_RateUs = "Rate Us";
    public static final String Earn_Twitter_follow = "Twitter Follow";

    //Settings checkbox - Actions keys
    public static final String Settings_AutoUpload = "AutoUpload Toggle";
    public static final String Settings_AutoDeleteDialogConfirmed = "Auto Delete Dialog confirmed";
    public static final String Settings_AutoDeleteDialogCanceled = "Auto Delete Dialog canceled";
    public static final String Settings_Notifications = "Notifications Setting";
    public static final String Settings_AnyConnection = "Use Any Connection Type Setting";
    public static final String Settings_OnlyWifi = "Only Wifi Setting";
    public static final String Settings_Charging = "IsCharging Setting";
    public static final String Settings_Schedule_Toggle = "On Schedule Setting";
    public static final String Setting_onChargeSchedule = "Charging With Schedule Toggle";
    public static final String Settings_Daily_Gift_Notifications = "Daily Gift Notifications Setting";
    public static final String Settings_EnableLogs = "Debug Logs Setting";
    public static final String Settings_AutoDelete = "Auto Delete Setting";
    public static final String Settings_Help = "Help Center Option";
    public static final String Settings_RateUs = "Rate Us Option";
    public static final String Settings_AboutApp = "About Zoolz Intelligent Option";
    public static final String Settings_Combine_Faces = "Combine Faces";
    public static final String Settings_Show_hidden_Faces = "Show Hidden Faces";

    /**
     * May be null; the register methods check it and silently send nothing when it is.
     */
    Tracker tracker;

    public AnalyticsTracker(Context context)
    {
        // The application context is cast directly, so the constructor throws ClassCastException
        // if the application is any other class.
        G9Application application = (G9Application) context.getApplicationContext();
        tracker = application.getDefaultTracker();
    }

    public void registerScreen(String Screen)
    {
        if(tracker!=null)
        {
            // The screen name stays set on the tracker, so later hits from it also carry this name
            // until another screen is registered.
            tracker.setScreenName(Screen);
            tracker.send(new HitBuilders.AppViewBuilder().build());
        }
    }

    /**
     * Logs under the Settings category with the fixed action Setting_Checked; the Action argument
     * becomes the event label and the Long argument the event value, e.g. (Settings_OnlyWifi, 1L)
     * sends label "Only Wifi Setting" with value 1.
     */
    public void registerSettingChanged( String Action, Long label) {
        if(tracker!=null)
        {

            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category_settings)
                    .setAction("Setting_Checked")
                    .setLabel(Action)
                    .setValue(label)
                    .build());
        }

    }

    /**
     * Same event shape as the overload above, but with a category chosen by the caller, e.g.
     * category_Faces with Settings_Combine_Faces.
     */
    public void registerSettingChanged(String Category, String Action, Long label) {
        if(tracker!=null)
        {

            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(Category)
                    .setAction("Setting_Checked")
                    .setLabel(Action)
                    .setValue(label)
                    .build());
        }
    }

    /**
     * Records a tap as action "Button Tapped", with the Action argument as label; the value is
     * fixed at 0, so these events add nothing to value totals.
     */
    public void registerActionPerformed(String category,String Action) {
        if(tracker!=null)
        {

            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction("Button Tapped")
                    .setLabel(Action)
                    .setValue(0L)
                    .build());
        }
    }

    /**
     * Reports a purchase as one ecommerce transaction plus one item; nothing is sent when the
     * tracker is null or the order id lacks the required prefix.
     */
    public void registerItemPurchased(Context context,String affiliation, Purchase purchase) {

        if(tracker!=null)
        {

            String skuName = StorePlans.getSkuName(context, purchase.getSku());
            // Fallback price, kept when store details have not finished loading, are empty, or the
            // lookup below fails.
            String skuPrice = StorePlans.getSkuPrice(purchase.getSku());

            if (G9Application.isRequestSkuDetailsFinished && G9Application.skuDetailsList != null && G9Application.skuDetailsList.size() > 0) {
                try
                {
                    // Looked up by SKU; if the lookup or getPrice throws, the empty catch leaves
                    // the fallback price in place.
                    skuPrice = G9Application.skuDetailsList.get(purchase.getSku()).getPrice();
                }
                catch (Exception e)
                {

                }
            }

            // Only orders whose id starts with "GPA" are reported; any other order id sends no
            // hits at all.
            if(purchase.getOrderId().startsWith("GPA"))
            {
                // Revenue equals the single item's price, since shipping and tax are zero and
                // quantity is one; the currency is always USD, whatever currency the price text
                // came in.
                tracker.send(new HitBuilders.TransactionBuilder()
                        .setTransactionId(purchase.getOrderId())
                        .setAffiliation(affiliation)
                        .setRevenue(getPriceAmount(skuPrice))
                        .setShipping(0.00)
                        .setTax(0.00)
                        .setCurrencyCode("USD")
                        .build());

                // Shares the transaction id so Analytics links this item to the transaction above;
                // the item category is left empty.
                tracker.send(new HitBuilders.ItemBuilder()
                        .setTransactionId(purchase.getOrderId())
                        .setName(skuName)
                        .setSku(purchase.getSku())
                        .setCategory("")
                        .setPrice(getPriceAmount(skuPrice))
                        .setQuantity(1)
                        .setCurrencyCode("USD")
                        .build());
            }
        }
    }
/**
 * Parses price text with the US currency format, e.g. "$4.99" gives 4.99; null or text the format
 * cannot parse yields 0.00 instead of throwing, so revenue is then reported as zero.
 */
private double getPriceAmount(String price)
{
    double parsedPrice=0.00;
    try
    {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setMinimumFractionDigits(2);
        parsedPrice = format.parse(price).doubleValue();
    }
    catch (Exception e)
    {
        parsedPrice =0.00;
    }
    return parsedPrice;
}

/**
 * Every exception hit is flagged fatal, whatever happens afterwards; AppUtil builds the
 * description from the class and the exception.
 */
public void sendExceptionReport(Class<?> clazz, Exception exception)
{
    tracker.send(new HitBuilders.ExceptionBuilder()
            .setDescription(AppUtil.getErrorMessage(clazz, exception))
            .setFatal(true)
            .build());
}


}

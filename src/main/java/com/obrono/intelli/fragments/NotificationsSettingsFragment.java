/*
 * Settings screen with two checkbox preferences from XML: general notifications and daily-gift
 * notifications. Both start with the states stored in SharedPrefUtil. Each change goes through
 * onPreferenceChange, which reports it to the tracker, saves it, and clears all notifications when
 * an option is turned off. On pause, the screen also reads the checkbox widgets from the view tree
 * and saves their states. The daily-gift option is removed from the screen when its resource flag
 * is false.
 */
package com.obrono.intelli.fragments;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.base.BasePreferenceFragment;
import com.obrono.intelli.entities.AnalyticsTracker;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.google.android.material.checkbox.MaterialCheckBox;

public class NotificationsSettingsFragment extends BasePreferenceFragment implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener
{

	/**
	 * These keys must match the preference keys in the XML; if one does not match, findPreference
	 * returns null and that init method stops early.
	 */
	private static final String ENABLE_DAILY_GIFT_NOTIFICATION_KEY = "ENABLE_DAILY_GIFT_NOTIFICATION_KEY";
	private static final String ENABLE_NOTIFICATION_KEY = "ENABLE_NOTIFICATION_KEY";
	private CheckBoxPreference mEnableNotificationPref;
	private CheckBoxPreference mEnableDailyGiftPref;
	protected AnalyticsTracker mTracker;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.notifications_settings);
		// The hosting activity must be a BaseFragmentActivity, because the tracker is taken from
		// it by cast.
		mTracker = ((BaseFragmentActivity) mContext).mTracker;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		initEnableNotificationPref();
		initEnableDailyGiftNotificationPref();
		
		// The daily-gift preference is set up first and then removed when the feature flag is off,
		// so its listener never fires in that case.
		if(!getResources().getBoolean(R.bool.enable_DailyGift)){
			Preference p = getPreferenceManager().findPreference(ENABLE_DAILY_GIFT_NOTIFICATION_KEY);
			getPreferenceScreen().removePreference(p);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Saves the states shown by the widgets when the screen is left, in addition to the saves
		// made on each change.
		readMaterialCheckBoxValues();
	}

	private void readMaterialCheckBoxValues()
	{
		// Without a root view there are no rows to read, and the lookup below needs getView().
		if (getView() == null) return;

		MaterialCheckBox notificationCheckBox = findMaterialCheckBoxInPreferenceScreen(ENABLE_NOTIFICATION_KEY, R.layout.custom_checkbox_preference);
		if (notificationCheckBox != null)
		{
			boolean isChecked = notificationCheckBox.isChecked();
			SharedPrefUtil.setNotificationsEnabled(mContext, isChecked);
			Log.d("NotifSettings", "MaterialCheckBox Notification value: " + isChecked);
		}

		MaterialCheckBox dailyGiftCheckBox = findMaterialCheckBoxInPreferenceScreen(ENABLE_DAILY_GIFT_NOTIFICATION_KEY, R.layout.custom_checkbox_preference);
		if (dailyGiftCheckBox != null)
		{
			boolean isChecked = dailyGiftCheckBox.isChecked();
			SharedPrefUtil.setDialyGiftNotificationsEnabled(mContext, isChecked);
			Log.d("NotifSettings", "MaterialCheckBox Daily Gift value: " + isChecked);
		}
	}

	/**
	 * Tries three matches in order: a row whose tag equals the key, then a row whose title text
	 * equals the preference title, then a depth-first search of the whole view tree. Only rows
	 * that are currently children of the ListView are checked in the first two passes.
	 */
	private MaterialCheckBox findMaterialCheckBoxInPreferenceScreen(String key, int layoutResourceId)
	{

		ListView list = (ListView) getView().findViewById(android.R.id.list);

		if (list == null) return null;

		for (int i = 0; i < list.getChildCount(); i++)
		{
			View preferenceView = list.getChildAt(i);

			Object preferenceTag = preferenceView.getTag();
			if (preferenceTag != null && key.equals(preferenceTag.toString()))
			{
				// The checkbox id inside the matched row is cast to MaterialCheckBox, which
				// assumes the row's widget layout uses that class.
				return (MaterialCheckBox) preferenceView.findViewById(android.R.id.checkbox);
			}

			// Then try to find based on the preference title
			TextView titleText = (TextView) preferenceView.findViewById(android.R.id.title);
			if (titleText != null)
			{
				CheckBoxPreference pref = (CheckBoxPreference) findPreference(key);
				if (pref != null && titleText.getText().equals(pref.getTitle()))
				{
					return (MaterialCheckBox) preferenceView.findViewById(android.R.id.checkbox);
				}
			}
		}

		// Final fallback: search all views recursively
		return recursiveFindMaterialCheckBox(getView(), key);
	}

	/**
	 * Recursively searches for MaterialCheckBox in the view hierarchy
	 */
	private MaterialCheckBox recursiveFindMaterialCheckBox(View view, String key)
	{
		// Pre-order depth-first search: a MaterialCheckBox matches when its direct parent holds a
		// title TextView whose text equals the preference title, and the first match found is
		// returned.
		if (view == null) return null;

		// Check if this view is a MaterialCheckBox and matches our key
		if (view instanceof MaterialCheckBox)
		{
			View parent = (View) view.getParent();
			if (parent != null)
			{
				TextView titleText = (TextView) parent.findViewById(android.R.id.title);
				if (titleText != null)
				{
					CheckBoxPreference pref = (CheckBoxPreference) findPreference(key);
					if (pref != null && titleText.getText().equals(pref.getTitle()))
					{
						return (MaterialCheckBox) view;
					}
				}
			}
		}

		// If this is a ViewGroup, search children
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
			{
				MaterialCheckBox result = recursiveFindMaterialCheckBox(group.getChildAt(i), key);
				if (result != null)
				{
					return result;
				}
			}
		}

		return null;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		// Returning false does not consume the click, so default preference handling still runs.
		return false;

	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{
		String key = preference.getKey();
		// The cast to Boolean holds because both keys belong to CheckBoxPreference items.
		boolean isEnabled = (Boolean) newValue;

		if (key.equals(ENABLE_NOTIFICATION_KEY))
		{
			// The tracker gets 1 when notifications are turned on and 0 when they are turned off.
			mTracker.registerSettingChanged("Notifications Setting", Long.valueOf(isEnabled ? 1 : 0));
			SharedPrefUtil.setNotificationsEnabled(mContext, isEnabled);
			if (!isEnabled)
			{
				// Turning off either option clears all notifications, not only the ones of that
				// kind.
				mNotificationManager.clearAllNotification();
			}
		}
		else if (key.equals(ENABLE_DAILY_GIFT_NOTIFICATION_KEY))
		{
			mTracker.registerSettingChanged("Daily Gift Notifications Setting", Long.valueOf(isEnabled ? 1 : 0));
			SharedPrefUtil.setDialyGiftNotificationsEnabled(mContext, isEnabled);
			if (!isEnabled)
			{
				mNotificationManager.clearAllNotification();
			}
		}

		// Returning true accepts the change, so the preference stores the new checked state.
		return true;
	}

	private void initEnableNotificationPref()
	{
		mEnableNotificationPref = (CheckBoxPreference) findPreference(ENABLE_NOTIFICATION_KEY);
		if (mEnableNotificationPref == null) return;
		mEnableNotificationPref.setOnPreferenceChangeListener(this);
		Boolean notificationsEnabled = SharedPrefUtil.isNotificaitonsEnabled(mContext);
		mEnableNotificationPref.setChecked(notificationsEnabled);
	}

	private void initEnableDailyGiftNotificationPref() {
		mEnableDailyGiftPref = (CheckBoxPreference) findPreference(ENABLE_DAILY_GIFT_NOTIFICATION_KEY);
		if(mEnableDailyGiftPref == null ) return;
		mEnableDailyGiftPref.setOnPreferenceChangeListener(this);
		Boolean dailyGiftEnabled = SharedPrefUtil.isDailyGiftNotificaitonsEnabled(mContext);
		mEnableDailyGiftPref.setChecked(dailyGiftEnabled);

		// Applies the custom widget layout whose checkbox the view lookups above read.
		mEnableDailyGiftPref.setWidgetLayoutResource(R.layout.custom_checkbox_preference);
	}

	/**
	 * Use this method to read the actual checked state from the MaterialCheckBox
	 * in the preference view
	 */
	public boolean getMaterialCheckBoxState(String key)
	{
		// When no widget is found, the stored value for a known key is returned; any other key
		// gives false.
		MaterialCheckBox checkBox = findMaterialCheckBoxInPreferenceScreen(key, R.layout.custom_checkbox_preference);
		if (checkBox != null)
		{
			return checkBox.isChecked();
		}

		if (key.equals(ENABLE_NOTIFICATION_KEY))
		{
			return SharedPrefUtil.isNotificaitonsEnabled(mContext);
		}
		else if (key.equals(ENABLE_DAILY_GIFT_NOTIFICATION_KEY))
		{
			return SharedPrefUtil.isDailyGiftNotificaitonsEnabled(mContext);
		}

		return false;
	}
}

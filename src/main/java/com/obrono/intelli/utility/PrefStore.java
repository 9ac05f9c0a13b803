/*
 * Static accessors that each fetch the shared MySharedPreferences instance and read or write one
 * fixed key, so nothing is cached between calls and any context can reach the same values.
 */
package com.obrono.intelli.utility;

import android.content.Context;

import com.myapp.base.utils.MySharedPreferences;

/**
 * The message and call log export state kept between backups: the reference id written into each
 * exported message, and the date of the newest message already exported.
 */
public class PrefStore {

	private static final String REFERENCE_UID = "messages_reference_uid";
	private static final String MAX_SYNCED_DATE_SMS = "max_synced_date_sms";
	private static final String MAX_SYNCED_DATE_CALL_LOG = "max_synced_date_call_log";
	private static final String MARK_AS_READ_ON_RESTORE = "mark_as_read_on_restore";

	public static String getReferenceUid(Context context) {
		// Empty string is the default, so a missing value and a stored empty value both reach the
		// next line.
		String uid = MySharedPreferences.getInstance(context).GetStringPreferences(REFERENCE_UID, "");
		// Callers get null rather than "" when no reference id exists, so they test for null to
		// detect the never-set case.
		return uid.isEmpty() ? null : uid;
	}

	public static void setReferenceUid(Context context, String referenceUid) {
		MySharedPreferences.getInstance(context).SetStringPreferences(REFERENCE_UID, referenceUid);
	}

	public static long getMaxSyncedDateSms(Context context) {
		// -1 is returned until a date is saved, marking that no SMS has been exported yet.
		return MySharedPreferences.getInstance(context).GetLongPreferences(MAX_SYNCED_DATE_SMS, -1);
	}

	public static void setMaxSyncedDateSms(Context context, long date) {
		MySharedPreferences.getInstance(context).SetLongPreferences(MAX_SYNCED_DATE_SMS, date);
	}

	/**
	 * Same -1 default as the SMS date, read under its own key so the two exports advance
	 * independently.
	 */
	public static long getMaxSyncedDateCallLog(Context context) {
		return MySharedPreferences.getInstance(context).GetLongPreferences(MAX_SYNCED_DATE_CALL_LOG, -1);
	}

	public static boolean getMarkAsReadOnRestore(Context context) {
		// Off unless it was explicitly stored as true.
		return MySharedPreferences.getInstance(context).GetBooleanPreferences(MARK_AS_READ_ON_RESTORE, false);
	}
}

/*
 * Shows short user messages. The resource-ID overloads resolve the string and pass it to the
 * String overloads, which build and show a Toast, using Toast.LENGTH_LONG when no length is given.
 * Each named helper maps one fixed string resource to a toast. The showSnack methods show a long
 * Snackbar anchored to the given view, printing and swallowing any exception thrown while building
 * or showing it.
 */
package com.obrono.intelli.utility;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.obrono.intelli.R;
import com.google.android.material.snackbar.Snackbar;

public class ToastUtil {
	public static void show(Context context, int messageID)
	{
		show(context, context.getString(messageID));
	}

	public static void show(Context context, int messageID, int length)
	{
		show(context, context.getString(messageID), length);
	}

	public static void show(Context context, String message)
	{
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * length is handed unchanged to Toast.makeText, so it takes Toast.LENGTH_SHORT or
	 * Toast.LENGTH_LONG.
	 */
	public static void show(Context context, String message, int length)
	{
		Toast.makeText(context, message, length).show();
	}

	public static void showLoginFailed(Context context)
	{
		show(context, R.string.Login_Failed);
	}

	public static void showNoInternet(Context context)
	{
		show(context, R.string.connection_NoInternetConnection);
	}
	
	public static void showGeneralEmpty(Context context)
	{
		show(context, R.string.general_empty);
	}
	
	public static void showNoItemsSelected(Context context)
	{
		show(context, R.string.toast_no_items_selected);
	}

	public static void showSnack(Context context, View v)
	{
		try{
			Snackbar.make(v, R.string.toast_no_items_selected, Snackbar.LENGTH_LONG).show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void showSnack(Context context, View v, int resourceId)
	{
		try{
			Snackbar.make(v, resourceId, Snackbar.LENGTH_LONG).show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}

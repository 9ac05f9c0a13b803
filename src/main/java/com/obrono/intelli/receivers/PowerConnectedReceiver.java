/*
 * Has an onReceive that does nothing, plus a private check that reads the account status through
 * AccountInfoUtil.
 */
package com.obrono.intelli.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrono.intelli.utility.SessionInfoUtils.AccountInfoUtil;

public class PowerConnectedReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Intentionally does nothing
	}

	/**
	 * Returns false for the six listed statuses and true for any other status the enumeration
	 * holds.
	 */
	private boolean canStartBackupService(Context context) {
		AccountInfoUtil oAccountInfo = new AccountInfoUtil(context);
		switch (oAccountInfo.getAccountStatus()) {
		/*Each case means backup is cancelled by any reason*/
		case ACCOUNT_EXPIRED:
		case FORCED_SIGN_OUT:
		case MACHINE_DELETED:
		case Account_Suspended:
		case MACHINE_SUSPENDED:
		case INSTANT_STORAGE_UPDATE:
			return false;
		default:
			return true;
		}
	}
}

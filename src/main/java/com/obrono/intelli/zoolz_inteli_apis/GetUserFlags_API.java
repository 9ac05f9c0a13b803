/*
 * Builds a GetUserFlags request whose XML body carries the app's build version, then applies the
 * server's reply to local state. The constructor prepares the headers and body at once, so an
 * instance is ready to send. On success the XML body is read first for storage-capacity warnings,
 * then the response headers are read for the user flag bitset and the bonus-space bitset. These
 * flags can broadcast a mandatory-update notice, start the backup service unless
 * setCanStartBackup(false) was called first, reschedule the daily gift alarm and record
 * server-approved bonus space.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;
import android.content.Intent;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.AccountStatus;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.BackupControlUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.ScheduleTimeUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

import java.util.LinkedHashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/// <summary>
/// Get CustomUserFlags bitset.
/// </summary>
public class GetUserFlags_API extends BaseZoolzAPIs {
	/**
	 * Accumulates the request XML through addToBody, initParentBodyTag and closeBodyTag; it is
	 * reset to empty at the start of setHeaderParameters.
	 */
	String xmlBody = "";
	Context mContext;
	/**
	 * Gates the automatic backup start that the server flags can request; it is true by default
	 * and changes only through setCanStartBackup.
	 */
	private boolean canStartBackup;
	DataStorage dataStorage;

	public GetUserFlags_API(Context context) {
		super(context, "GetUserFlags", RequestManager.SendResponseBroadcast.FALSE);
		// mContext must be assigned before setHeaderParameters runs, because that method reads the
		// app version name through it.
		mContext = context;
		setHeaderParameters();
		dataStorage=new DataStorage(mContext);
		canStartBackup = true;
	}

	public GetUserFlags_API setHeaderParameters() {
		// Create xml messange body
		LinkedHashMap<String, String> headers = new LinkedHashMap<>();
		// Cleared so that calling setHeaderParameters again rebuilds the body instead of appending
		// a second Root element.
		xmlBody = "";
		addDefaultHeaders();
		addDefaultHeaders();
		addToHeaders("MachineGUID", mMachineInfo.getMchGUID());
		addToHeaders("SkipAuthicateUserType", "true");
		// Opening and closing calls must nest in matching order, giving
		// <Root><Settings><BuildNumber>version</BuildNumber></Settings></Root>.
		initParentBodyTag(PARENT_BODY_TAG_ROOT);
		initParentBodyTag("Settings");
		addToBody("BuildNumber", AppUtil.getAppVersionName(mContext));
		closeBodyTag("Settings");
		closeBodyTag(PARENT_BODY_TAG_ROOT);
		addToHeaders(headers);
		setXmlBody(xmlBody);
		return this;
	}

	protected ServerResponse handleSuccessResponse(ServerResponse response) {
		// The body is handled before the headers, so the account status is updated before the
		// flags trigger broadcasts or backup.
		parseBodyData(response.getData().toString());
		parseData(response.getHeaders());
		return response;
	}

	protected ServerResponse handleFailedResponse(ServerResponse response) {
		return super.handleFailedResponse(response);
	}

	private void parseBodyData(String data) {
		Document doc = parserManager.parseXML(data);
		if (doc != null) {
			Element elem = doc.getDocumentElement();
			// Boolean.parseBoolean yields false for a missing value or anything other than "true"
			// (ignoring case), so an absent element counts as not full.
			boolean isInstantStorageAlmostFull = Boolean.parseBoolean(parserManager.getValue(elem, "IsCapacityAlmostFull"));
			boolean isColdStorageAlmostFull = Boolean.parseBoolean(parserManager.getValue(elem, "IsColdCapacityAlmostFull"));
			handleStorageAlmostFull(isInstantStorageAlmostFull, isColdStorageAlmostFull);
		}
	}

	private void handleStorageAlmostFull(boolean isInstantStorageAlmostFull, boolean isColdStorageAlmostFull) {
		// The status changes only while it is still NOT_SET, so an earlier status is never
		// overwritten; when both stores are almost full, instant storage wins.
		if (mAccountInfo.getAccountStatus() == AccountStatus.NOT_SET) {
			if (isInstantStorageAlmostFull) {
				mAccountInfo.setAccountStatus(AccountStatus.INSTANT_STORAGE_ALMOST_FULL);
			} else if (isColdStorageAlmostFull) {
				mAccountInfo.setAccountStatus(AccountStatus.COLD_STORAGE_ALMOST_FULL);
			}
		}
	}

	private void parseData(LinkedHashMap<String, String> data) {
		// A missing or non-numeric Flags header makes parseInt throw, which ends this handler
		// before any later step runs.
		int flags = Integer.parseInt(data.get("Flags"));
		mUserInfo.setCustomUserFlags(flags);
		if(mUserInfo.getIsMandatoryUpdate()){
			Intent i = new Intent("EXTRA_USER_FLAGS_RECEIVER");
			i.putExtra("EXTRA_CHANGE_TYPE","EXTRA_UPDATE_AVAILABLE");
			// Setting the package limits delivery to receivers inside this app.
			i.setPackage(mContext.getPackageName());
			mContext.sendBroadcast(i);
		}
		// Both the server flag and the local gate must be true, and the startup mode is set before
		// the service is started.
		if (mUserInfo.getIsStartBackup() && canStartBackup) {
			BackupControlUtil.setBackupStartupMode(mContext, true);
			BackupControlUtil.startBackupService(mContext, true,
					GetUserFlags_API.this.getClass());
		}
		//Handle Latest Bonus timestamp for DailyGift
		int bonusSpaceStatus = Integer.parseInt(data.get("BonusFlags"));
		//Handle Daily Gift Available
		if ((bonusSpaceStatus & Enumeration.BonusSpaceType.DailyBonusSpace.getOrdinal()) == Enumeration.BonusSpaceType.DailyBonusSpace.getOrdinal() && AppUtil.isFreeUser(mContext) && mContext.getResources().getBoolean(R.bool.enable_DailyGift)) {
			// Reached only when the DailyBonusSpace bit is set, the user is free and the
			// enable_DailyGift resource is true. Each bonus test checks (flags & bit) == bit; for
			// example, bit 4 with BonusFlags 6 gives 4, a match, while BonusFlags 3 gives 0.
			// Without a LastBonusDate header nothing is stored or scheduled.
			if(data.get("LastBonusDate") != null){
				long dailyGiftLastTimestamp = AppUtil.convertFileTimeToTimeStamp(Long.parseLong(data.get("LastBonusDate")));
				SharedPrefUtil.setLastTimeDailyGiftRequest(mContext,dailyGiftLastTimestamp);
				// Cancelling first leaves only one DailyGift alarm, now based on the latest bonus
				// time.
				ScheduleTimeUtil.cancelDailyAlarm(mContext, Enumeration.AlarmType.DailyGift);
				ScheduleTimeUtil.setDailyAlarm(mContext, Enumeration.AlarmType.DailyGift, dailyGiftLastTimestamp);
			}
		}
		//Handle Easter Egg
		if ((bonusSpaceStatus & Enumeration.BonusSpaceType.EasterEgg.getOrdinal()) == Enumeration.BonusSpaceType.EasterEgg.getOrdinal()) {
			// This is only ever set to true here, so a cleared bit does not reset the claimed
			// state.
			SharedPrefUtil.setEasterEggClaimed(mContext, true);
		}
		//Handle WriteReview
		if ((bonusSpaceStatus & Enumeration.BonusSpaceType.WriteAReview.getOrdinal()) == Enumeration.BonusSpaceType.WriteAReview.getOrdinal()) {
			// Review, Facebook-like and Instagram-follow bits are each recorded under the enum
			// constant's name with ApprovedByServer status.
			dataStorage.addEarnedBonusSpace(mContext, Enumeration.BonusSpaceType.WriteAReview.name(), Enumeration.EarnFreeSpaceUsageStatuses.ApprovedByServer);
		}
		//Handle FacebookLike
		if ((bonusSpaceStatus & Enumeration.BonusSpaceType.FacebookLike.getOrdinal()) == Enumeration.BonusSpaceType.FacebookLike.getOrdinal()) {
			dataStorage.addEarnedBonusSpace(mContext, Enumeration.BonusSpaceType.FacebookLike.name(), Enumeration.EarnFreeSpaceUsageStatuses.ApprovedByServer);
		}
		//Handle InstagramFollow
		if ((bonusSpaceStatus & Enumeration.BonusSpaceType.InstagramFollow.getOrdinal()) == Enumeration.BonusSpaceType.InstagramFollow.getOrdinal()) {
			dataStorage.addEarnedBonusSpace(mContext, Enumeration.BonusSpaceType.InstagramFollow.name(), Enumeration.EarnFreeSpaceUsageStatuses.ApprovedByServer);
		}
	}


	private void addToBody(String key, String value) {
		xmlBody = xmlBody + "<" + key + ">" + value + "</" + key + ">";
	}

	private void initParentBodyTag(String parentTag) {
		xmlBody += "<" + parentTag + ">";
	}

	private void closeBodyTag(String parentTag) {
		xmlBody += "</" + parentTag + ">";
	}

	private final static String PARENT_BODY_TAG_ROOT = "Root";

	private void addToBodyWithDataTag(String key, String value) {
		xmlBody = xmlBody + "<" + key + ">" + value + "</" + key + ">";
	}


	/**
	 * Takes effect only if called before the success response is handled.
	 */
	public void setCanStartBackup(boolean canStartBackup) {
		this.canStartBackup = canStartBackup;
	}
}

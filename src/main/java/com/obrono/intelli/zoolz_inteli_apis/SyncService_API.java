/*
 * Sends a POST SyncService request carrying the chosen machine sub-type as its ordinal, and keeps
 * that choice for failure handling. For error codes 2058 and 2059 it maps the sub-type to a
 * service type and marks that service disconnected. It also shows a message when the context is a
 * BaseFragmentActivity and broadcasts services_changed_broadcast. Every failure still reaches the
 * base handler.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;
import android.content.Intent;

import com.box.androidsdk.content.models.BoxSession;
import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.entities.ServicesSDK.BasesServicesUtils;
import com.obrono.intelli.enumerations.Enumeration;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

public class SyncService_API extends BaseZoolzAPIs {
	Context mContext;
	String xmlBody = "";
	Enumeration.MachineSubType selectedMachineSubType;

	public SyncService_API(Context context) {
		super(context, "SyncService", RequestManager.SendResponseBroadcast.FALSE);
		mContext = context;
		apiRequestType = RequestTypes.POST;
	}

	public SyncService_API setHeaderParameters(Enumeration.MachineSubType serviceSelectedType) {
		addDefaultHeaders();
		selectedMachineSubType = serviceSelectedType;
		addToHeaders("VersionProtocl", "1.5.2");
		// The ordinal follows the enum's declaration order, so reordering MachineSubType changes
		// the value sent.
		addToHeaders("ServiceStatus", String.valueOf(serviceSelectedType.ordinal()));
		addToHeaders("IsNewStructure", "true");
		return this;
	}

	@Override
	protected ServerResponse handleSuccessResponse(ServerResponse response) {
		return super.handleSuccessResponse(response);
	}

	@Override
	protected ServerResponse handleFailedResponse(ServerResponse response) {
		switch (response.getServerErrorCode()){
			case 2058:
			case 2059:
				// A null result means no service matches the sub-type, and then nothing is
				// disconnected, shown or broadcast.
				BasesServicesUtils.ServiceType selectedServiceType = BasesServicesUtils.ServiceType.getServiceTypeFromMachineStatus(selectedMachineSubType);
				if (selectedServiceType != null) {
					BasesServicesUtils.setServiceDisconnected(mContext, selectedServiceType);
					if (mContext instanceof BaseFragmentActivity) {
						if (response.getServerErrorCode() == 2058)
							((BaseFragmentActivity) mContext).showToast(mContext.getString(R.string.services_unlinked_error, selectedServiceType.name()));
						if (response.getServerErrorCode() == 2059) {
							((BaseFragmentActivity) mContext).showToast(mContext.getString(R.string.services_notAuthenticated_error, selectedServiceType.name()));
							// Only a Box service also ends the local Box session, and only for
							// 2059 when the context is an activity.
							if (selectedServiceType == BasesServicesUtils.ServiceType.Box) {
								BoxSession session = new BoxSession(mContext);
								session.logout();
							}
						}
					}
					sendServiceChangeUpdate();
				}
				break;
		}
		return super.handleFailedResponse(response);
	}

	private void sendServiceChangeUpdate() {
		// Setting the package limits delivery of the broadcast to receivers in this app.
		Intent serviceUnlinkedIntent = new Intent("services_changed_broadcast");
		serviceUnlinkedIntent.setPackage(mcContext.getPackageName());
		mcContext.sendBroadcast(serviceUnlinkedIntent);
	}
}

/*
 * Tracks which cloud services are connected by keeping their names in a list held by
 * SharedPrefUtil. Every check reads that list fresh, and disconnecting reads it, removes one name
 * and writes it back. ServiceType ties to Enumeration.MachineSubType by constant name, not by
 * position, so both enums can be ordered independently. Connecting only reports an error toast
 * naming the service.
 */
package com.obrono.intelli.entities.ServicesSDK;

import android.content.Context;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.managers.MachineDataManager;
import com.obrono.intelli.utility.SharedPrefUtil;

import java.util.ArrayList;

/**
 * The cloud services an account can back up from. Which of them are connected is the list the
 * server gives with the account's service machines (kept by GetUserInfo_API), by service name.
 */
public class BasesServicesUtils {

    /**
     * The names match the MachineSubType of the service machines.
     */
    public enum ServiceType {
        DropBox,
        GoogleDrive,
        Instagram,
        Box,
        OneDrive,
        Facebook;

        /**
         * The service of a machine sub type, or null for a sub type that is not a service.
         */
        public static ServiceType getServiceTypeFromMachineStatus(Enumeration.MachineSubType machineSubType) {
            // Matches by name, not ordinal: DropBox is ordinal 1 in MachineSubType but 0 here;
            // Android and GCloud match nothing and give null.
            for (ServiceType serviceType : values()) {
                if (serviceType.name().equals(machineSubType.name()))
                    return serviceType;
            }
            return null;
        }
    }

    public static boolean isServiceConnected(Context context, ServiceType serviceType) {
        // Exact, case-sensitive match against the stored names; the list is read again on every
        // call.
        return SharedPrefUtil.getConnectedServicesList(context).contains(serviceType.name());
    }

    public static boolean isAnyServiceConnected(Context context, ArrayList<ServiceType> serviceTypes) {
        // Stops at the first connected service; an empty list gives false.
        for (ServiceType serviceType : serviceTypes) {
            if (isServiceConnected(context, serviceType))
                return true;
        }
        return false;
    }

    /**
     * Drops the service from the connected list, until the server lists it again.
     */
    public static void setServiceDisconnected(Context context, ServiceType serviceType) {
        ArrayList<String> connectedServices = SharedPrefUtil.getConnectedServicesList(context);
        // ArrayList.remove drops the first matching name; when the name is absent, the unchanged
        // list is still written back.
        connectedServices.remove(serviceType.name());
        SharedPrefUtil.setConnectedServicesList(context, connectedServices);
    }

    /**
     * Connecting a service takes signing in to it, and no service's sign in can be reached from
     * this app: nobody is signed in, the service stays unconnected and the user is told so.
     */
    public static void connectService(BaseFragmentActivity activity, ServiceType serviceType) {
        // valueOf cannot throw here, because every ServiceType name is also a MachineSubType
        // constant.
        activity.showToast(activity.getString(R.string.services_connect_error,
                MachineDataManager.getServiceDisplayName(activity, Enumeration.MachineSubType.valueOf(serviceType.name()))));
    }
}

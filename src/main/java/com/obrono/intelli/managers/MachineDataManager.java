/*
 * Machine listings are reported through onMachineDataListener: onListingStart first, then either
 * an immediate success from stored data or, after a user info request, a success or failure posted
 * to the Handler's thread. Each listing carries a timestamp tag so the listener can drop answers
 * from older listings. Service machines parsed from the reply are kept in mServiceMachines between
 * calls and appended after the stored devices by readMachines. hasEveryConnectedService decides
 * whether the stored data alone is enough to answer.
 */
package com.obrono.intelli.managers;

import android.content.Context;
import android.os.Handler;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverMachineObject;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.entities.OnInternalDiscoverDataListener;
import com.obrono.intelli.entities.RestoreObjects.MachineRB;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.SessionInfoUtils.UserInfoUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.zoolz_inteli_apis.GetUserInfo_API;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.w3c.dom.Element;

/**
 * Lists the account's devices and connected services as discover items. The machine list comes
 * from the stored machine info, which GetUserInfo_API refreshes from the server before the list is
 * read.
 */
public class MachineDataManager {

    private Context mContext;
    private onMachineDataListener mMachineDataListener;
    private UserInfoUtil mUserInfoUtil;
    /**
     * Created with no Looper argument, so it posts to the thread that built the manager, which
     * must have a Looper; all reply handling runs there.
     */
    private final Handler mhHandler;
    /**
     * The account's service machines as the last user info reply listed them, by sub type.
     * GetUserInfo_API keeps them out of the stored machine list, so they are kept here.
     */
    private final LinkedHashMap<Enumeration.MachineSubType, G9DiscoverMachineObject> mServiceMachines = new LinkedHashMap<>();

    public MachineDataManager(Context context, onMachineDataListener machineDataListener) {
        this.mContext = context;
        mMachineDataListener = machineDataListener;
        mUserInfoUtil = new UserInfoUtil(context);
        mhHandler = new Handler();
    }

    /**
     * Without shouldSyncMachines the stored list is shown as it is; with it the user info is
     * requested first, which saves the server's current machine list.
     */
    public void requestDiscoverMachine(final boolean isFullRefresh, boolean shouldSyncMachines) {
        // The current time in millis as text; it goes to onListingStart, onto the request, and
        // back with the result so the listener can match an answer to its listing. Two listings in
        // the same millisecond get the same tag.
        final String requestTag = String.valueOf(System.currentTimeMillis());
        mMachineDataListener.onListingStart(isFullRefresh, requestTag);

        // A connected service not yet known by its machine is asked for as well.
        if (!shouldSyncMachines && hasEveryConnectedService()) {
            // Answered from stored data on the calling thread: the files and processing lists are
            // empty, requestTag is used since no request is made, and the last flag is true.
            mMachineDataListener.onMachineListingSuccess(readMachines(), new ArrayList<G9DiscoverObject>(), new ArrayList<String>(), isFullRefresh, requestTag, true);
            return;
        }

        // Filled by parseMachineNode while the reply is parsed and copied into mServiceMachines
        // only in the posted success runnable, so a failed request leaves the previous services in
        // place.
        final LinkedHashMap<Enumeration.MachineSubType, G9DiscoverMachineObject> serviceMachines = new LinkedHashMap<>();
        GetUserInfo_API getUserInfoAPI = new GetUserInfo_API(mContext) {
            @Override
            protected void parseMachineNode(Element machineNode) {
                super.parseMachineNode(machineNode);
                // Every machine node goes through the base parser first; only nodes whose Type
                // maps to Services also become items here. A non-numeric Type makes parseInt throw
                // NumberFormatException.
                if (Enumeration.MachineType.getMachineType(Integer.parseInt(parserManager.getValue(machineNode, "Type"))) != Enumeration.MachineType.Services)
                    return;
                G9DiscoverMachineObject serviceObject = new G9DiscoverMachineObject();
                serviceObject.setMachineGUID(parserManager.getValue(machineNode, "GUID"));
                serviceObject.setType(Enumeration.MachineType.Services);
                // SubType and Status are read as ordinals into the enums' declaration order, so
                // reordering those enums changes how server values map; a value out of range
                // throws ArrayIndexOutOfBoundsException.
                serviceObject.setSubType(Enumeration.MachineSubType.values()[Integer.parseInt(parserManager.getValue(machineNode, "SubType"))]);
                serviceObject.setStatus(Enumeration.MachineStatus.values()[Integer.parseInt(parserManager.getValue(machineNode, "Status"))]);
                serviceObject.setDisplayName(getServiceDisplayName(mContext, serviceObject.getSubType()));
                // Same empty path and processed flag as the devices built in readMachines.
                serviceObject.setFilePath("");
                serviceObject.setIsFileProcessed(true);
                // One entry per sub type: a later node with the same sub type replaces the earlier
                // one but keeps its place in the LinkedHashMap.
                serviceMachines.put(serviceObject.getSubType(), serviceObject);
            }
        };
        // The same timestamp goes into the password hash and into the header.
        String timeStamp = AppUtil.sGetFileTime32CurrentTimeStamp();
        String encryptedPassword = mUserInfoUtil.sGetUserEncryptedPassword(mUserInfoUtil.getUsrEmail(), mUserInfoUtil.getUserPassword(), timeStamp);
        getUserInfoAPI.setHeaderParameters(mUserInfoUtil.getUsrEmail(), encryptedPassword, timeStamp, false,
                mUserInfoUtil.getUsrSocialEmail(), mUserInfoUtil.getUsrLoginType());
        getUserInfoAPI.setTag(requestTag);
        getUserInfoAPI.setListener(new ResponseListener() {
            @Override
            public void onSuccessResponse(final ServerResponse response) {
                mhHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The service map is replaced before the staleness check, so even a
                        // dropped answer updates what later listings served from stored data will
                        // show.
                        mServiceMachines.clear();
                        mServiceMachines.putAll(serviceMachines);
                        // A newer listing started meanwhile, so this answer is dropped.
                        if (!mMachineDataListener.shouldHandleResponse(response))
                            return;
                        // The last flag is false here, marking data just refreshed from the server
                        // rather than read from the store alone.
                        mMachineDataListener.onMachineListingSuccess(readMachines(), new ArrayList<G9DiscoverObject>(), new ArrayList<String>(), isFullRefresh, response.getTag(), false);
                    }
                });
            }

            @Override
            public void onFailedResponse(final ServerResponse response) {
                // The base listener's handling runs first, on the thread that delivered the
                // answer, before the post; mServiceMachines is not touched on failure.
                super.onFailedResponse(response);
                mhHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mMachineDataListener.shouldHandleResponse(response))
                            return;
                        // Reports the captured requestTag, where the success path reports
                        // response.getTag().
                        mMachineDataListener.onListingFailed(response, isFullRefresh, requestTag);
                    }
                });
            }
        }).sendRequest();
    }

    /**
     * One machine item per stored machine, in the stored order. A machine is browsed from its
     * root, so its path is empty.
     */
    private ArrayList<G9DiscoverMachineObject> readMachines() {
        ArrayList<G9DiscoverMachineObject> machines = new ArrayList<>();
        for (MachineRB machineRB : DataStorage.readMachineList(mContext).values()) {
            G9DiscoverMachineObject machineObject = new G9DiscoverMachineObject();
            machineObject.setMachineGUID(machineRB.getMachineGUID());
            machineObject.setType(machineRB.getType());
            machineObject.setSubType(machineRB.getSubType());
            machineObject.setStatus(machineRB.getStatus());
            machineObject.setLastActivityDate(machineRB.getlastActivityDate());
            machineObject.setDisplayName(machineRB.getDisplayName());
            machineObject.setDrawableResId(machineRB.getDrawableResID());
            machineObject.setFilePath("");
            machineObject.setIsFileProcessed(true);
            machines.add(machineObject);
        }
        // The connected services follow the devices.
        for (String service : SharedPrefUtil.getConnectedServicesList(mContext)) {
            G9DiscoverMachineObject serviceObject = mServiceMachines.get(Enumeration.MachineSubType.valueOf(service));
            if (serviceObject != null)
                machines.add(serviceObject);
        }
        return machines;
    }

    /**
     * Example: connected [GoogleDrive, Box] with only GoogleDrive in the map gives false, so
     * requestDiscoverMachine asks the server. With no connected services the loop never runs and
     * the result is true.
     */
    private boolean hasEveryConnectedService() {
        for (String service : SharedPrefUtil.getConnectedServicesList(mContext)) {
            if (!mServiceMachines.containsKey(Enumeration.MachineSubType.valueOf(service)))
                return false;
        }
        return true;
    }

    /**
     * Adds the success callback; onListingStart, shouldHandleResponse and onListingFailed, also
     * called above, come from OnInternalDiscoverDataListener.
     */
    public interface onMachineDataListener extends OnInternalDiscoverDataListener {
        void onMachineListingSuccess(ArrayList<? extends G9DiscoverObject> dataList, ArrayList<G9DiscoverObject> mFilesAndFolders,
                ArrayList<String> processingFiles, boolean isFullRefresh, String requestTag, boolean isDataLoadedFromCache);
    }

    /**
     * A service's name as the services dialog shows it.
     */
    public static String getServiceDisplayName(Context context, Enumeration.MachineSubType subType) {
        switch (subType) {
            case GoogleDrive:
                return context.getString(R.string.GoogleDrive);
            case Box:
                return context.getString(R.string.name_box);
            case DropBox:
                return context.getString(R.string.name_drop_box);
            case OneDrive:
                return context.getString(R.string.name_one_drive);
            // Any other sub type falls back to its enum constant name, so a service always gets
            // some label.
            default:
                return subType.name();
        }
    }
}

/*
 * Saves the account plan's limits and features in the shared preferences, each under a key equal
 * to its field's name, and reads a few back with defaults for the never-synced case. Type and
 * SubFreq are saved as raw ints but read back by indexing enum values(), so the int passed to
 * their setters must be a valid ordinal. The AI checks combine a build resource with the stored
 * plan flags, so they need a Context on each call.
 */
package com.obrono.intelli.utility.SessionInfoUtils;

import android.content.Context;

import com.obrono.intelli.R;
import com.obrono.intelli.enumerations.Enumeration;
import com.myapp.base.utils.MySharedPreferences;

import java.io.Serializable;

/**
 * The account plan as GetUserInfo_API parses it from the Plan node. Type and SubFreq are kept as
 * ordinals.
 */
public class PlanInfoUtil implements Serializable {

    /**
     * Fetched once in the constructor for all accessors.
     */
    private MySharedPreferences mySharedPreferences;

    /**
     * Each string is a preference key; changing one makes earlier saved values unreachable.
     */
    String //plan
            plnName = "plnName",
            plnCapacity = "plnCapacity",
            plnColdCapacity = "plnColdCapacity",
            plnAllowedUsers = "plnAllowedUsers",
            plnAllowedServers = "plnAllowedServers",
            plnType = "plnType",
            plnSubFreq = "plnSubFreq",
            plnMediaCapacity = "plnMediaCapacity",
            plnOCR = "plnOCR",
            plnAllowedMobiles = "plnAllowedMobiles",
            plnMediaType = "plnMediaType",
            plnFlags = "plnFlags",
            plnIsPremium = "plnIsPremium",
            plnMaximumFileSize = "plnMaximumFileSize",
            plnIsCloudServicesEnabled = "plnIsCloudServicesEnabled",
            plnIsEDiscoveryEnabled = "plnIsEDiscoveryEnabled",
            plnIsAIFacesDisabled = "plnIsAIFacesDisabled",
            plnIsAILabelsDisabled = "plnIsAILabelsDisabled",
            plnAuditType = "plnAuditType",
            plnBackupType = "plnBackupType";

    public PlanInfoUtil(Context context) {
        mySharedPreferences = MySharedPreferences.getInstance(context);
    }

    public void setPlanName(String planName) {
        mySharedPreferences.SetStringPreferences(plnName, planName);
    }

    /**
     * -1 means unlimited.
     */
    public long getPlanCapacity() {
        // Before any sync this returns 0, which differs from -1, so an unsynced plan does not read
        // as unlimited.
        return mySharedPreferences.GetLongPreferences(plnCapacity, 0);
    }

    public void setPlanCapacity(long planCapacity) {
        mySharedPreferences.SetLongPreferences(plnCapacity, planCapacity);
    }

    public long getPlanColdCapacity() {
        // Same 0 default as the instant capacity.
        return mySharedPreferences.GetLongPreferences(plnColdCapacity, 0);
    }

    public void setPlanColdCapacity(long planColdCapacity) {
        mySharedPreferences.SetLongPreferences(plnColdCapacity, planColdCapacity);
    }

    public void setPlanAllowedUsers(int planAllowedUsers) {
        // Allowed users and servers are written only; no getters exist here.
        mySharedPreferences.SetIntPreferences(plnAllowedUsers, planAllowedUsers);
    }

    public void setPlanAllowedServers(int planAllowedServers) {
        mySharedPreferences.SetIntPreferences(plnAllowedServers, planAllowedServers);
    }

    public Enumeration.AccountType getPlanType() {
        // Home is used until a type is stored; a stored int outside AccountType.values() throws
        // ArrayIndexOutOfBoundsException.
        return Enumeration.AccountType.values()[mySharedPreferences.GetIntPreferences(plnType, Enumeration.AccountType.Home.ordinal())];
    }

    public void setPlanType(int planType) {
        // Takes a raw int, so the caller is responsible for passing a valid AccountType ordinal.
        mySharedPreferences.SetIntPreferences(plnType, planType);
    }

    /**
     * Free until the server says otherwise.
     */
    public Enumeration.PlanSubFreq getPlanSubFreq() {
        // A stored int outside PlanSubFreq.values() throws ArrayIndexOutOfBoundsException.
        return Enumeration.PlanSubFreq.values()[mySharedPreferences.GetIntPreferences(plnSubFreq, Enumeration.PlanSubFreq.Free.ordinal())];
    }

    public void setPlanSubFreq(int planSubFreq) {
        // Like setPlanType, the int must be a valid ordinal for the read above to work.
        mySharedPreferences.SetIntPreferences(plnSubFreq, planSubFreq);
    }

    public void setPlanMediaCapacity(long planMediaCapacity) {
        mySharedPreferences.SetLongPreferences(plnMediaCapacity, planMediaCapacity);
    }

    public int getPlanOCR() {
        // 0 when nothing is stored.
        return mySharedPreferences.GetIntPreferences(plnOCR, 0);
    }

    public void setPlanOCR(int planOCR) {
        mySharedPreferences.SetIntPreferences(plnOCR, planOCR);
    }

    /**
     * -1 means unlimited and 0 means no mobiles in the plan.
     */
    public int getPlanAllowedMobiles() {
        // Default is 0, so before a sync the plan reads as allowing no mobiles.
        return mySharedPreferences.GetIntPreferences(plnAllowedMobiles, 0);
    }

    public void setPlanAllowedMobiles(int planAllowedMobiles) {
        mySharedPreferences.SetIntPreferences(plnAllowedMobiles, planAllowedMobiles);
    }

    public void setPlanMediaType(String planMediaType) {
        mySharedPreferences.SetStringPreferences(plnMediaType, planMediaType);
    }

    public void setPlanFlags(int planFlags) {
        // Flags and premium are kept as ints exactly as passed.
        mySharedPreferences.SetIntPreferences(plnFlags, planFlags);
    }

    public void setPlanIsPremium(int planIsPremium) {
        mySharedPreferences.SetIntPreferences(plnIsPremium, planIsPremium);
    }

    /**
     * -1 means no file size limit.
     */
    public long getMaximumFileSize() {
        // Default -1, so before a sync no size limit is applied.
        return mySharedPreferences.GetLongPreferences(plnMaximumFileSize, -1);
    }

    public void setMaximumFileSize(long maximumFileSize) {
        mySharedPreferences.SetLongPreferences(plnMaximumFileSize, maximumFileSize);
    }

    public void setIsCloudServicesEnabled(boolean isCloudServicesEnabled) {
        // Feature switches are stored as booleans and have no getters in this class.
        mySharedPreferences.SetBooleanPreferences(plnIsCloudServicesEnabled, isCloudServicesEnabled);
    }

    public void setIsEDiscoveryEnabled(boolean isEDiscoveryEnabled) {
        mySharedPreferences.SetBooleanPreferences(plnIsEDiscoveryEnabled, isEDiscoveryEnabled);
    }

    /**
     * AI faces are off when the build has no AI or the plan disables them.
     */
    public boolean IsAIFacesDisabled(Context context) {
        // The build flag is checked first; when the build has AI disabled, the short-circuit skips
        // reading the plan flag.
        return !context.getResources().getBoolean(R.bool.enable_AI)
                || mySharedPreferences.GetBooleanPreferences(plnIsAIFacesDisabled, false);
    }

    public void setIsAIFacesDisabled(boolean isAIFacesDisabled) {
        mySharedPreferences.SetBooleanPreferences(plnIsAIFacesDisabled, isAIFacesDisabled);
    }

    /**
     * AI labels are off when the build has no AI or the plan disables them.
     */
    public boolean IsAILabelsDisabled(Context context) {
        // Same order as the faces check: build resource first, then the stored plan flag.
        return !context.getResources().getBoolean(R.bool.enable_AI)
                || mySharedPreferences.GetBooleanPreferences(plnIsAILabelsDisabled, false);
    }

    public void setIsAILabelsDisabled(boolean isAILabelsDisabled) {
        mySharedPreferences.SetBooleanPreferences(plnIsAILabelsDisabled, isAILabelsDisabled);
    }

    public void setAuditType(Enumeration.PlanAuditType auditType) {
        // Audit and backup types are saved as ordinals and not read back here.
        mySharedPreferences.SetIntPreferences(plnAuditType, auditType.ordinal());
    }

    public void setBackupType(Enumeration.PlanBackupType backupType) {
        mySharedPreferences.SetIntPreferences(plnBackupType, backupType.ordinal());
    }
}

/*
 * Keeps this device's machine record in the shared preferences, one key per field, with the key
 * text equal to the field name. Most values are write-only here; only the GUID, computer name and
 * status are read back, each with a default used before anything is saved. Enum-typed values are
 * saved as ordinals, so their meaning depends on the order of the constants in Enumeration.
 */
package com.obrono.intelli.utility.SessionInfoUtils;

import android.content.Context;

import com.obrono.intelli.enumerations.Enumeration;
import com.myapp.base.utils.MySharedPreferences;

import java.io.Serializable;

/**
 * This device's machine as the server knows it: what ActivateDevice_API parses from the Machines
 * node, and the status GetUserInfo_API reads for this device.
 */
public class MachineInfoUtil implements Serializable {

    /**
     * Fetched once when the object is built and used by every accessor.
     */
    private MySharedPreferences mySharedPreferences;

    /**
     * Field names double as preference keys; renaming a value here orphans what was saved under
     * the old key.
     */
    String //machine
            mchID = "mchID",
            mchGUID = "mchGUID",
            mchSystemAccount = "mchSystemAccount",
            mchComputerName = "mchComputerName",
            mchNickName = "mchNickName",
            mchCapacity = "mchCapacity",
            mchColdCapacity = "mchColdCapacity",
            mchUsedSpace = "mchUsedSpace",
            mchColdUsedSpace = "mchColdUsedSpace",
            mchStatus = "mchStatus",
            mchType = "mchType",
            mchSubType = "mchSubType",
            mchEncryptionPass = "mchEncryptionPass",
            mchFlags = "mchFlags",
            mchComputerType = "mchComputerType",
            mchLastActivityDate = "mchLastActivityDate",
            mchCreateDate = "mchCreateDate";

    public MachineInfoUtil(Context context) {
        mySharedPreferences = MySharedPreferences.getInstance(context);
    }

    public void setMchID(String mchID) {
        // this. picks the key field because the parameter has the same name.
        mySharedPreferences.SetStringPreferences(this.mchID, mchID);
    }

    public String getMchGUID() {
        // Empty string when no GUID is stored.
        return mySharedPreferences.GetStringPreferences(mchGUID, "");
    }

    public void setMchGUID(String mchGUID) {
        mySharedPreferences.SetStringPreferences(this.mchGUID, mchGUID);
    }

    public void setMchSystemAccount(String mchSystemAccount) {
        mySharedPreferences.SetStringPreferences(this.mchSystemAccount, mchSystemAccount);
    }

    public String getMchComputerName() {
        // Empty string before a name is saved.
        return mySharedPreferences.GetStringPreferences(mchComputerName, "");
    }

    public void setMchComputerName(String mchComputerName) {
        mySharedPreferences.SetStringPreferences(this.mchComputerName, mchComputerName);
    }

    public void setMchNickName(String mchNickName) {
        mySharedPreferences.SetStringPreferences(this.mchNickName, mchNickName);
    }

    public void setMchCapacity(long mchCapacity) {
        // Capacities and used space are stored as the long values passed in, with no unit
        // conversion.
        mySharedPreferences.SetLongPreferences(this.mchCapacity, mchCapacity);
    }

    public void setMchColdCapacity(long mchColdCapacity) {
        mySharedPreferences.SetLongPreferences(this.mchColdCapacity, mchColdCapacity);
    }

    public void setMchUsedSpace(long mchUsedSpace) {
        mySharedPreferences.SetLongPreferences(this.mchUsedSpace, mchUsedSpace);
    }

    public void setMchColdUsedSpace(long mchColdUsedSpace) {
        mySharedPreferences.SetLongPreferences(this.mchColdUsedSpace, mchColdUsedSpace);
    }

    public Enumeration.MachineStatus getMchStatus() {
        // Before a status is saved this reads as Active; the stored int indexes
        // MachineStatus.values(), so an out-of-range number throws ArrayIndexOutOfBoundsException.
        return Enumeration.MachineStatus.values()[mySharedPreferences.GetIntPreferences(mchStatus, Enumeration.MachineStatus.Active.ordinal())];
    }

    public void setMchStatus(Enumeration.MachineStatus mchStatus) {
        // Saves the ordinal so getMchStatus can map it back.
        mySharedPreferences.SetIntPreferences(this.mchStatus, mchStatus.ordinal());
    }

    public void setMchType(Enumeration.MachineType mchType) {
        // Type and sub type are saved as ordinals and have no getters in this class.
        mySharedPreferences.SetIntPreferences(this.mchType, mchType.ordinal());
    }

    public void setMchSubType(Enumeration.MachineSubType mchSubType) {
        mySharedPreferences.SetIntPreferences(this.mchSubType, mchSubType.ordinal());
    }

    public void setMchEncryptionPass(String mchEncryptionPass) {
        // The value is written exactly as received.
        mySharedPreferences.SetStringPreferences(this.mchEncryptionPass, mchEncryptionPass);
    }

    public void setMchFlags(int mchFlags) {
        // Flags and computer type are kept as plain ints.
        mySharedPreferences.SetIntPreferences(this.mchFlags, mchFlags);
    }

    public void setMchComputerType(int mchComputerType) {
        mySharedPreferences.SetIntPreferences(this.mchComputerType, mchComputerType);
    }

    public void setMchLastActivityDate(String mchLastActivityDate) {
        // Last activity date is a string while the create date below is a long, so the two are not
        // stored in the same form.
        mySharedPreferences.SetStringPreferences(this.mchLastActivityDate, mchLastActivityDate);
    }

    public void setMchCreateDate(long mchCreateDate) {
        mySharedPreferences.SetLongPreferences(this.mchCreateDate, mchCreateDate);
    }
}

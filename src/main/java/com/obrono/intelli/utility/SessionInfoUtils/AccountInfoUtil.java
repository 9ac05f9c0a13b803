/*
 * Each account value is kept in the shared preferences under a key whose name equals the Java
 * field holding it, and every getter reads that key directly, so values survive restarts and are
 * shared by all instances. Enum values are stored as ordinals; numbers, flags and links are stored
 * as given. Getters fall back to fixed defaults (0, false, "" or NOT_SET) when nothing was
 * written.
 */
package com.obrono.intelli.utility.SessionInfoUtils;

import android.content.Context;

import com.obrono.intelli.entities.AccountStatus;
import com.myapp.base.utils.MySharedPreferences;

import java.io.Serializable;

/**
 * Account part of the session: the values GetUserInfo_API parses from the Account node and the
 * account status that server responses set.
 */
public class AccountInfoUtil implements Serializable {

    /**
     * Obtained once in the constructor; all getters and setters go through it.
     */
    private MySharedPreferences mySharedPreferences;

    /**
     * Each string is both a field and the preference key of the same name; changing a value here
     * moves the data to a new key and old stored values are no longer read.
     */
    String //account
            accAccountStatus = "accAccountStatus",
            accUsedSpace = "accUsedSpace",
            accColdUsedSpace = "accColdUsedSpace",
            accBonusSpace = "accBonusSpace",
            accBonusColdSpace = "accBonusColdSpace",
            accAccountFlags = "accAccountFlags",
            accRegEndDate = "accRegEndDate",
            accUsedMobilesCount = "accUsedMobilesCount",
            accIsResellerUser = "accIsResellerUser",
            accSigninLink = "accSigninLink",
            accInviteUrl = "accInviteUrl";

    public AccountInfoUtil(Context context) {
        mySharedPreferences = MySharedPreferences.getInstance(context);
    }

    public AccountStatus getAccountStatus() {
        // The stored int is an index into AccountStatus.values(); reordering the enum changes what
        // saved values mean, and a stored number outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        return AccountStatus.values()[mySharedPreferences.GetIntPreferences(accAccountStatus, AccountStatus.NOT_SET.ordinal())];
    }

    public void setAccountStatus(AccountStatus accountStatus) {
        // Only the ordinal is saved, so the read above can map it back.
        mySharedPreferences.SetIntPreferences(accAccountStatus, accountStatus.ordinal());
    }

    /**
     * Storage statuses depend on the account space, so a change of space (a gift for example)
     * needs the account info to be synced again to clear them.
     */
    public boolean accountStatusRequireSync() {
        AccountStatus accountStatus = getAccountStatus();
        // True only for these four statuses; any other status, including NOT_SET, needs no extra
        // sync.
        return accountStatus == AccountStatus.STORAGE_FULL
                || accountStatus == AccountStatus.INSTANT_STORAGE_ALMOST_FULL
                || accountStatus == AccountStatus.COLD_STORAGE_ALMOST_FULL
                || accountStatus == AccountStatus.INSTANT_STORAGE_UPDATE;
    }

    public long getAccUsedSpace() {
        // 0 when nothing has been stored yet.
        return mySharedPreferences.GetLongPreferences(accUsedSpace, 0);
    }

    public void setAccUsedSpace(long accUsedSpace) {
        // The parameter shadows the key field, so this. is needed to write under the key name
        // rather than the value.
        mySharedPreferences.SetLongPreferences(this.accUsedSpace, accUsedSpace);
    }

    /**
     * Despite the Usr prefix, this reads the accColdUsedSpace key, the same one
     * setUsrColdUsedSpace writes.
     */
    public long getUsrColdUsedSpace() {
        return mySharedPreferences.GetLongPreferences(accColdUsedSpace, 0);
    }

    public void setUsrColdUsedSpace(long accColdUsedSpace) {
        mySharedPreferences.SetLongPreferences(this.accColdUsedSpace, accColdUsedSpace);
    }

    public long getAccBonusSpace() {
        return mySharedPreferences.GetLongPreferences(accBonusSpace, 0);
    }

    public void setAccBonusSpace(long accBonusSpace) {
        mySharedPreferences.SetLongPreferences(this.accBonusSpace, accBonusSpace);
    }

    public long getAccBonusColdSpace() {
        return mySharedPreferences.GetLongPreferences(accBonusColdSpace, 0);
    }

    public void setAccBonusColdSpace(long accBonusColdSpace) {
        mySharedPreferences.SetLongPreferences(this.accBonusColdSpace, accBonusColdSpace);
    }

    public void setaccAccountFlags(String accAccountFlags) {
        // Flags are kept as the string received, not parsed into bits.
        mySharedPreferences.SetStringPreferences(this.accAccountFlags, accAccountFlags);
    }

    public void setaccRegEndDate(long accRegEndDate) {
        // Stored as a long; no getter is defined in this class.
        mySharedPreferences.SetLongPreferences(this.accRegEndDate, accRegEndDate);
    }

    public int getUsedMobilesCount() {
        // 0 when no count was stored.
        return mySharedPreferences.GetIntPreferences(accUsedMobilesCount, 0);
    }

    public void setUsedMobilesCount(int usedMobilesCount) {
        mySharedPreferences.SetIntPreferences(accUsedMobilesCount, usedMobilesCount);
    }

    public boolean getIsResellerUser() {
        // False until set.
        return mySharedPreferences.GetBooleanPreferences(accIsResellerUser, false);
    }

    public void setUIsResellerUser(boolean isResellerUser) {
        mySharedPreferences.SetBooleanPreferences(accIsResellerUser, isResellerUser);
    }

    public String getSigninLink() {
        // Empty string, not null, when no link is stored.
        return mySharedPreferences.GetStringPreferences(accSigninLink, "");
    }

    public void setSigninLink(String signinLink) {
        mySharedPreferences.SetStringPreferences(accSigninLink, signinLink);
    }

    public String getInviteUrl() {
        // Empty string when no URL is stored.
        return mySharedPreferences.GetStringPreferences(accInviteUrl, "");
    }

    public void setInviteUrl(String inviteUrl) {
        mySharedPreferences.SetStringPreferences(accInviteUrl, inviteUrl);
    }
}

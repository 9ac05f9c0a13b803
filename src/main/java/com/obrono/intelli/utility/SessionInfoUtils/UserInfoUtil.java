/*
 * Keeps the signed-in user's account details in persistent preferences and turns credentials into
 * hashed or keyed digests. Each getter reads one preference key and each setter writes one, so
 * instances hold almost no state of their own and any two instances see the same values. Enum
 * values are stored by ordinal, and flag words are split into single bits on read or on write. The
 * hashing helpers produce a Base64 string: a SHA-256 digest of the password becomes the HMAC-SHA1
 * key over the email and auth token joined by a newline.
 */
package com.obrono.intelli.utility.SessionInfoUtils;

import android.content.Context;
import android.util.Base64;

import com.obrono.intelli.R;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.myapp.base.utils.MySharedPreferences;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Every accessor goes through mySharedPreferences, so a value written by one instance is read back
 * by any other built on the same preferences.
 */
public class UserInfoUtil implements Serializable {


    /**
     * Statuses are saved by ordinal in getUserStatus and setUsrUserStatus, so adding, removing or
     * reordering constants changes the meaning of values already saved.
     */
    public enum UserStatus {
        NOT_SET,
        CountryNotSupportedError(R.string.resource_not_set),
        FreeUserNotSubscribed(R.string.resource_not_set),//2
        FreeUserNotSignup(R.string.resource_not_set),//3
        UserOCRQuotaExceeded(R.string.nowNoStorage),//4
        UserColdQuotaExceeded(R.string.nowNoStorage),
        UserQuotaExceeded(R.string.nowNoStorage),
        UserSuspended(R.string.nowUserSuspended);
        /**
         * Holds a string resource id for the status message; it is 0 when no resource was given.
         */
        private int resText;

        /**
         * Only NOT_SET uses this constructor, so its getResText returns 0 while every other
         * constant carries a real resource id.
         */
        UserStatus() {
            resText = 0;
        }

        UserStatus(int resText) {
            this.resText = resText;
        }

        public int getResText() {
            return this.resText;
        }
    }

    /**
     * Set once in the constructor and used by every accessor; the class keeps no copies of the
     * stored values.
     */
    private MySharedPreferences mySharedPreferences;

    /**
     * These strings are the preference keys, and they are the only link between a setter and its
     * getter. Changing a key's text orphans values saved under the old key. Note that usrPassword
     * is stored under "usrPS" and isUsrLoggedWithSocialMedia under
     * "isUserLoggedInWithSocialMedia", not under their field names.
     */
    String //user
            usrUserFullName = "usrFullName",
            usrEmail = "usrEmail",
            usrIsAdmin = "usrIsAdmin",
            usrTimeZone = "usrTimeZone",
            usrUserFlags = "usrUserFlags",
            usrUserStatus = "usrUserStatus",
            usrUsedSpace = "usrUsedSpace",
            usrColdUsedSpace = "usrColdUsedSpace",
            usrCapacity = "usrCapacity",
            usrColdCapacity = "usrColdCapacity",
            usrPolicyID = "usrPolicyID",
            usrDiscoverAuthToken = "usrDiscoverAuthToken",
            usrAllowCustomEncryption = "usrAllowCustomEncryption",
            usrAllowNonLocalDrives = "usrAllowNonLocalDrives",
            usrPassword = "usrPS",
            usrSearchOnly = "usrSearchOnly",
            usrBackupOnly = "usrBackupOnly",
            usrUsedMobileCount = "usrUsedMobileCount",
            usrAllowedCapacity = "usrAllowedCapacity",
            usrBonusSpace = "usrBonusSpace",
            usrAllowedColdCapacity = "usrAllowedColdCapacity",
            usrSocialEmail = "usrSocialEmail",
            isUsrLoggedWithSocialMedia = "isUserLoggedInWithSocialMedia",
            usrLoginType = "usrLoginType",
            usrGiftSpaceSize = "usrGiftSpaceSize",
            usrCustomFlags = "usrCustomFlags",
            usedCapacity = "usedCapacity",
            usedColdCapacity = "usedColdCapacity";

    /**
     * Set only inside setUsrUserFlags; the getters read the stored preferences, not these fields.
     */
    private boolean isBackupOnly = false;
    private boolean isSearchOnly = false;

    public UserInfoUtil(Context context) {
        mySharedPreferences = MySharedPreferences.getInstance(context);
    }

    /**
     * The stored int is used as an index into LoginType.values(), with EmailAndPassword as the
     * default when nothing is saved. A stored number outside the range of the enum throws
     * ArrayIndexOutOfBoundsException.
     */
    public Enumeration.LoginType getUsrLoginType() {
        return Enumeration.LoginType.values()[mySharedPreferences.GetIntPreferences(usrLoginType, Enumeration.LoginType.EmailAndPassword.ordinal())];
    }

    /**
     * Stores the ordinal, so the order of LoginType constants must stay fixed for saved values to
     * keep their meaning.
     */
    public void setUsrLoginType(Enumeration.LoginType loginType) {
        mySharedPreferences.SetIntPreferences(usrLoginType, loginType.ordinal());
    }

    public boolean isUsrLoggedWithSocialMedia() {
        return mySharedPreferences.GetBooleanPreferences(isUsrLoggedWithSocialMedia, false);
    }

    public void setUsrLoggedWithSocialMedia(boolean isUserLoggedWithSocial) {
        mySharedPreferences.SetBooleanPreferences(isUsrLoggedWithSocialMedia, isUserLoggedWithSocial);
    }

    public String getUsrSocialEmail() {
        return mySharedPreferences.GetStringPreferences(usrSocialEmail, "");
    }

    public void setUsrSocialEmail(String userSocialEmail) {
        mySharedPreferences.SetStringPreferences(usrSocialEmail, userSocialEmail);
    }

    /**
     * Also called from setUsrUserFlags, which keeps this preference in step with bit 1 of the flag
     * word.
     */
    public void setUsrBackupOnly(boolean isBackupOnly) {
        mySharedPreferences.SetBooleanPreferences(usrBackupOnly, isBackupOnly);
    }

    public void setUsrSearchOnly(boolean isSearchOnly) {
        mySharedPreferences.SetBooleanPreferences(usrSearchOnly, isSearchOnly);
    }

    /**
     * Reads the preference split out by setUsrUserFlags, so it is false until flags have been set
     * or setUsrBackupOnly has been called.
     */
    public boolean getIsBackupOnly() {
        return mySharedPreferences.GetBooleanPreferences(usrBackupOnly, false);
    }

    public boolean getIsSearchOnly() {
        return mySharedPreferences.GetBooleanPreferences(usrSearchOnly, false);
    }

    /**
     * The parameter shadows the key field, so this.usrDiscoverAuthToken is the key and the bare
     * name is the value being written.
     */
    public void setUsrDiscoverAuthToken(String usrDiscoverAuthToken) {
        mySharedPreferences.SetStringPreferences(this.usrDiscoverAuthToken, usrDiscoverAuthToken);
    }

    public String getUsrDiscoverAuthToken() {
        return mySharedPreferences.GetStringPreferences(usrDiscoverAuthToken, "");
    }

    public String getUserPassword() {
        return mySharedPreferences.GetStringPreferences(usrPassword, "");
    }

    public void setUserPassword(String password) {
        mySharedPreferences.SetStringPreferences(usrPassword, password);
    }

    public String getUsrUserFullName() {
        return mySharedPreferences.GetStringPreferences(usrUserFullName, "");
    }

    public void setUsrUserFullName(String usrUserFullName) {
        mySharedPreferences.SetStringPreferences(this.usrUserFullName, usrUserFullName);
    }

    public String getUsrEmail() {
        return mySharedPreferences.GetStringPreferences(usrEmail, "");
    }

    public void setUsrEmail(String usrEmail) {
        mySharedPreferences.SetStringPreferences(this.usrEmail, usrEmail);
    }

    public boolean getUsrIsAdmin() {
        return mySharedPreferences.GetBooleanPreferences(usrIsAdmin, false);
    }

    public void setUsrIsAdmin(boolean usrIsAdmin) {
        mySharedPreferences.SetBooleanPreferences(this.usrIsAdmin, usrIsAdmin);
    }

    public String getUsrTimeZone() {
        return mySharedPreferences.GetStringPreferences(usrTimeZone, "");
    }

    public void setUsrTimeZone(String usrTimeZone) {
        mySharedPreferences.SetStringPreferences(this.usrTimeZone, usrTimeZone);
    }

    /**
     * Returns the raw flag word as last stored; the derived backup-only and search-only booleans
     * are read through getIsBackupOnly and getIsSearchOnly.
     */
    public int getUsrUserFlags() {
        return mySharedPreferences.GetIntPreferences(usrUserFlags, 0);
    }

    public void setUsrUserFlags(int usrUserFlags) {
        // Bit 1 means backup-only and bit 2 means search-only; for example, flags 3 set both,
        // flags 2 set only search-only, and flags 0 clear both.
        isBackupOnly =
                (usrUserFlags & 1) != 0;//IsBackupOnly
        isSearchOnly =
                (usrUserFlags & 2) != 0;//IsSearchOnly
        // Writing the derived booleans before the raw word means getIsSearchOnly and
        // getIsBackupOnly never need to decode the flags again.
        setUsrSearchOnly(isSearchOnly);
        setUsrBackupOnly(isBackupOnly);

        mySharedPreferences.SetIntPreferences(this.usrUserFlags, usrUserFlags);
    }

    /**
     * Uses the same ordinal lookup as getUsrLoginType, with NOT_SET as the default when no status
     * has been saved.
     */
    public UserStatus getUserStatus() {
        return UserStatus.values()[mySharedPreferences.GetIntPreferences(usrUserStatus, UserStatus.NOT_SET.ordinal())];
    }

    public void setUsrUserStatus(UserStatus usrUserStatus) {
        mySharedPreferences.SetIntPreferences(this.usrUserStatus, usrUserStatus.ordinal());
    }

    public long getUsrUsedSpace() {
        return mySharedPreferences.GetLongPreferences(usrUsedSpace, 0);
    }

    /**
     * Negative input is clamped, so -5 is stored as 0 and the used space read back is never below
     * zero.
     */
    public void setUsrUsedSpace(long usrUsedSpace) {
        if (usrUsedSpace < 0)
            usrUsedSpace = 0;
        mySharedPreferences.SetLongPreferences(this.usrUsedSpace, usrUsedSpace);
    }

    public long getUsrColdUsedSpace() {
        return mySharedPreferences.GetLongPreferences(usrColdUsedSpace, 0);
    }

    /**
     * Uses the same clamp as setUsrUsedSpace, for cold storage.
     */
    public void setUsrColdUsedSpace(long usrColdUsedSpace) {
        if (usrColdUsedSpace < 0)
            usrColdUsedSpace = 0;
        mySharedPreferences.SetLongPreferences(this.usrColdUsedSpace, usrColdUsedSpace);
    }

    public long getUsrCapacity() {
        return mySharedPreferences.GetLongPreferences(usrCapacity, 0);
    }

    public void setUsrCapacity(long usrCapacity) {
        mySharedPreferences.SetLongPreferences(this.usrCapacity, usrCapacity);
    }

    public long getUsrColdCapacity() {
        return mySharedPreferences.GetLongPreferences(usrColdCapacity, 0);
    }

    public void setUsrColdCapacity(long usrColdCapacity) {
        mySharedPreferences.SetLongPreferences(this.usrColdCapacity, usrColdCapacity);
    }

    public String getUsrPolicyID() {
        return mySharedPreferences.GetStringPreferences(usrPolicyID, "");
    }

    public void setUsrPolicyID(String usrPolicyID) {
        mySharedPreferences.SetStringPreferences(this.usrPolicyID, usrPolicyID);
    }

    public boolean getUsrAllowCustomEncryption() {
        return mySharedPreferences.GetBooleanPreferences(usrAllowCustomEncryption, false);
    }

    public void setUsrAllowCustomEncryption(boolean usrAllowCustomEncryption) {
        mySharedPreferences.SetBooleanPreferences(this.usrAllowCustomEncryption, usrAllowCustomEncryption);
    }

    public boolean getUsrAllowNonLocalDrives() {
        return mySharedPreferences.GetBooleanPreferences(usrAllowNonLocalDrives, false);
    }

    public void setUsrAllowNonLocalDrives(boolean usrAllowNonLocalDrives) {
        mySharedPreferences.SetBooleanPreferences(this.usrAllowNonLocalDrives, usrAllowNonLocalDrives);
    }

    /**
     * Writes only when the flag is false, so calling it again when the flag is already set does
     * nothing.
     */
    public void ensureExternalDrivesEnabled() {
        if (!getUsrAllowNonLocalDrives())
            setUsrAllowNonLocalDrives(true);
    }

    /**
     * get Email and password and return encrypted password
     */
    public String sGetEncryptedPassword(String strUserEmail, String strPassword, String strAuthToken) {
        // The password digest comes from AppUtil here, while sGetUserEncryptedPassword below uses
        // this class's own helpers.
        String sha256Password = AppUtil.sStringToSHA256(strPassword);
        String plainText = String.format("%1$s\n%2$s", strUserEmail, strAuthToken);
        return AppUtil.sStringToHmacSHA1(plainText, sha256Password);
    }

    /**
     * The result includes the temporary bonus, so a stored 1000 plus a bonus of 200 returns 1200.
     * The value passed to setUsrAllowedCapacity is not what this getter returns whenever a bonus
     * is stored.
     */
    public long getUsrAllowedCapacity() {
        return mySharedPreferences.GetLongPreferences(usrAllowedCapacity, 0) + getUserTempBonusSpace();
    }

    public void setUsrAllowedCapacity(long usrAllowedCapacity) {
        mySharedPreferences.SetLongPreferences(this.usrAllowedCapacity, usrAllowedCapacity);
    }

    public long getUsrAllowedColdCapacity() {
        return mySharedPreferences.GetLongPreferences(usrAllowedColdCapacity, 0);
    }

    /**
     * A read-modify-write on usrBonusSpace: with 200 stored, adding 50 stores 250.
     */
    public void addUserTempBonusSpace(long bonusSpace) {
        mySharedPreferences.SetLongPreferences(usrBonusSpace, getUserTempBonusSpace() + bonusSpace);
    }

    /**
     * Subtracts from the stored bonus without any lower bound, so removing 300 from 200 stores
     * -100, which also lowers getUsrAllowedCapacity.
     */
    public void removeFromTempBonusSpace(long bonusSpace) {
        mySharedPreferences.SetLongPreferences(usrBonusSpace, getUserTempBonusSpace() - bonusSpace);
    }

    public long getUserTempBonusSpace() {
        return mySharedPreferences.GetLongPreferences(usrBonusSpace, 0);
    }

    public void setUsrAllowedColdCapacity(long usrAllowedColdCapacity) {
        mySharedPreferences.SetLongPreferences(this.usrAllowedColdCapacity, usrAllowedColdCapacity);
    }

    public long getUsedCapacity() {
        return mySharedPreferences.GetLongPreferences(usedCapacity, 0);
    }

    public void setUsedCapacity(long usedCapacity) {
        mySharedPreferences.SetLongPreferences(this.usedCapacity, usedCapacity);
    }

    public long getUsedColdCapacity() {
        return mySharedPreferences.GetLongPreferences(usedColdCapacity, 0);
    }

    public void setUsedColdCapacity(long usedColdCapacity) {
        mySharedPreferences.SetLongPreferences(this.usedColdCapacity, usedColdCapacity);
    }

    /**
     * get email and password and return encrypted password
     */
    public String sGetUserEncryptedPassword(String strUserEmail, String strPassword, String strAuthToken) {
        // The SHA-256 of the password is Base64 text, and that text, not the raw digest, becomes
        // the HMAC key in sStringToHmacSHA1.
        String sha256Password = sStringToSHA256(strPassword);
        String plainText = String.format("%1$s\n%2$s", strUserEmail, strAuthToken);
        return sStringToHmacSHA1(plainText, sha256Password);
    }

    public String sStringToSHA256(String value) {
        return sStringToSHA256(value, false);
    }

    /**
     * On failure the method returns the empty string it started with, not null, so callers cannot
     * tell a failed hash from one that was never computed.
     */
    public String sStringToSHA256(String value, boolean asci) {
        String encoded = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // asci picks the charset, so any character outside ASCII hashes differently depending
            // on this flag.
            if (asci)
                md.update(value.getBytes("ASCII"));
            else
                md.update(value.getBytes("UTF-8"));
            byte[] raw = md.digest();

            // NO_WRAP keeps the Base64 output on one line with no trailing newline, which matters
            // when the text is used as a key or compared.
            encoded = Base64.encodeToString(raw, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // The error is only printed; the method still returns the empty string.
            e.printStackTrace();
        }
        return encoded;
    }

    /**
     * Returns the Base64 HMAC-SHA1 of data keyed with key, or null if the algorithm is missing or
     * the key is rejected. Both key.getBytes() and data.getBytes() use the platform's default
     * charset.
     */
    public String sStringToHmacSHA1(String data, String key) {
        String result = null;
        try {
            // get an hmac_sha1 key from the raw key bytes
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");

            // get an hmac_sha1 Mac instance and initialize with the signing key
            Mac mac = Mac.getInstance("HmacSHA1");
            // A zero-length key would fail when the SecretKeySpec is built, which throws
            // IllegalArgumentException, not InvalidKeyException, so that case is not caught here.
            mac.init(signingKey);

            // compute the hmac on input data bytes
            byte[] rawHmac = mac.doFinal(data.getBytes());

            // base64-encode the hmac
            result = Base64.encodeToString(rawHmac, Base64.NO_WRAP);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        // Stays null when either checked exception is caught; callers must handle null.
        return result;
    }

    /**
     * A plain int preference with 0 as the default when nothing is saved.
     */
    public int getUserUsedMobiles() {
        return mySharedPreferences.GetIntPreferences(usrUsedMobileCount, 0);
    }

    public void setUserUsedMobiles(int userUsedMobiles) {
        mySharedPreferences.SetIntPreferences(usrUsedMobileCount, userUsedMobiles);
    }

    public long getUserGiftSpaceSize() {
        return mySharedPreferences.GetLongPreferences(usrGiftSpaceSize, 0);
    }

    public void setUserUsedMobiles(long userGiftSpaceSize) {
        mySharedPreferences.SetLongPreferences(usrGiftSpaceSize, userGiftSpaceSize);
    }

    /**
     * Stores the whole word; each getIs and getSendLogs method below tests one bit of it against
     * an Enumeration.userFlags value.
     */
    public void setCustomUserFlags(int value) {
        mySharedPreferences.SetIntPreferences(usrCustomFlags, value);
    }

    public int getCustomUserFlags() {
        return mySharedPreferences.GetIntPreferences(usrCustomFlags, 0);
    }

    /**
     * Each flag test rereads the stored word, so it reflects the last setCustomUserFlags call and
     * not a value cached in this object.
     */
    public boolean getIsPolicyUpdated() {
        return (this.getCustomUserFlags() & Enumeration.userFlags.IsPolicyUpdated.getFlagValue()) != 0;
    }

    public boolean getIsAccountUpdated() {
        return (this.getCustomUserFlags() & Enumeration.userFlags.IsAccountUpdated.getFlagValue()) != 0;
    }

    public boolean getSendLogsForceBackup() {
        return (this.getCustomUserFlags() & Enumeration.userFlags.SendLogsForceBackup.getFlagValue()) != 0;
    }

    public boolean getSendLogsNoBackup() {
        return (this.getCustomUserFlags() & Enumeration.userFlags.SendLogsNoBackup.getFlagValue()) != 0;
    }

    public boolean getSendLogsAfterDay() {
        return (this.getCustomUserFlags() & Enumeration.userFlags.SendLogsAfterDay.getFlagValue()) != 0;
    }

    public boolean getIsRemoteRestore() {
        return (this.getCustomUserFlags() & Enumeration.userFlags.IsRemoteRestore.getFlagValue()) != 0;
    }

    public boolean getIsUrgentUpdate() {
        return (this.getCustomUserFlags() & Enumeration.userFlags.IsUrgentUpdate.getFlagValue()) != 0;
    }

    public boolean getIsMandatoryUpdate() {
        return (this.getCustomUserFlags() & Enumeration.userFlags.IsMandatoryUpdate.getFlagValue()) != 0;
    }

    public boolean getIsStartBackup() {
        return (this.getCustomUserFlags() & Enumeration.userFlags.IsStartBackup.getFlagValue()) != 0;
    }

    /**
     * Always returns false; it reads no preference and no flag.
     */
    public boolean getIsSoftwareNeedUpdate() {
        return false;
    }
}

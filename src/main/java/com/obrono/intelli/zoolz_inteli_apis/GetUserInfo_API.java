/*
 * Sends the "GetUserMachinesInfo" POST request and turns its XML reply into the user, account,
 * plan, machine, reseller and multi-tenant holders that this class inherits from BaseZoolzAPIs.
 * setHeaderParameters must be called before the request goes out, because it builds the headers,
 * records the login state and creates serviceList, which parseMachineNode appends to. A success
 * reply, or a failed sign-in reply whose error code is not 2005 or 2003, goes through parseData.
 * parseData reads the User, Account and Plan nodes and then every Machine node, saves the machine
 * map and the connected-service names, and fills in optional reseller and multi-tenant data. It
 * ends by working out allowed capacity and the current machine's name from the stored machine
 * list.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;
import android.util.Log;

import com.box.androidsdk.content.models.BoxSession;
import com.obrono.intelli.R;
import com.obrono.intelli.entities.AccountStatus;
import com.obrono.intelli.entities.ResourcesDownloadListener;
import com.obrono.intelli.entities.RestoreObjects.MachineRB;
import com.obrono.intelli.entities.ServicesSDK.BasesServicesUtils;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.managers.ResourcesDownloadManager;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.SessionInfoUtils.UserInfoUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GetUserInfo_API extends BaseZoolzAPIs {

    /**
     * Set to true only by a login call to setHeaderParameters. It lets handleFailedResponse still
     * parse the reply body, unless the error code is 2005 or 2003.
     */
    boolean shouldParseDateAnyways = false;
    String usrPass = "";
    /**
     * Keyed by machine GUID and kept in the order the Machine nodes arrive. A repeated GUID
     * replaces the earlier value but keeps its first position. The map is never cleared, so a
     * second parse on the same instance adds to the entries already here.
     */
    LinkedHashMap<String,MachineRB> mMachineList = new LinkedHashMap<>();
    /**
     * When true, parseUserNode also copies the social email and login type given to
     * setHeaderParameters.
     */
    private boolean isUserLogin = false;
    private boolean shouldRestartApp = false;
    private Enumeration.LoginType loginType;
    Context mContext;
    private String usrSocialEmail;
    /**
     * Null until setHeaderParameters runs. parseMachineNode adds a service-type name for each
     * linked SaaS machine, and parseData then stores the whole list.
     */
    ArrayList<String> serviceList;

    /**
     * Same as the two-argument constructor, with the response broadcast fixed to FALSE.
     */
    public GetUserInfo_API(Context context){
        super(context, "GetUserMachinesInfo", RequestManager.SendResponseBroadcast.FALSE);
        mContext = context;
        apiRequestType = BaseZoolzAPIs.RequestTypes.POST;
    }

    public GetUserInfo_API(Context context, RequestManager.SendResponseBroadcast sendResponse) {
        super(context, "GetUserMachinesInfo", sendResponse);
        mContext = context;
        apiRequestType = BaseZoolzAPIs.RequestTypes.POST;
    }

    /**
     * Records the login-related fields that parsing needs later and builds the header map. A
     * LinkedHashMap keeps the headers in insertion order. MachineGUID is always sent empty.
     * Returns this so the call can be chained onto the constructor.
     */
    public GetUserInfo_API setHeaderParameters(final String usrEmail,
                                               final String usrPass,
                                               final String usrTimeStamp,
                                               final boolean isUserLogin,
                                               final String usrSocialEmail, final Enumeration.LoginType loginType) {
        this.usrSocialEmail = usrSocialEmail;
        this.loginType = loginType;
        this.isUserLogin = isUserLogin;
        this.usrPass = usrPass;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Email", usrEmail);
        params.put("Password", usrPass);
        params.put("TimeStamp", usrTimeStamp);
        params.put("CheckDeletedStatus", "true");
        params.put("MachineGUID", "");
        params.put("SkipAuthicateUserType", "true");
        params.put("CheckUnConfirmed", "true");
        params.put("DeviceOSType", "3");
        params.put("IsNewStructure", "true");
        // Only login calls send the two sign-in headers, and only login calls let a failed reply
        // still be parsed.
        if (isUserLogin) {
            params.put("IsLogin", "1");
            params.put("IsSigninRequest", "true");
            shouldParseDateAnyways = true;
        }
        addToHeaders(params);
        // A fresh list on every call, so service names from an earlier setup do not carry into
        // this response.
        serviceList = new ArrayList<>();
        return this;
    }

    @Override
    protected ServerResponse handleSuccessResponse(ServerResponse response) {
        // Any other status is reset to NOT_SET before parsing. STORAGE_FULL and MACHINE_DELETED
        // are kept so that updateMachineName can still see a deleted machine. setAllowedCapacity
        // may later clear STORAGE_FULL once the capacity numbers are known.
        if (mAccountInfo.getAccountStatus() != AccountStatus.STORAGE_FULL
                && mAccountInfo.getAccountStatus() != AccountStatus.MACHINE_DELETED) {
            mAccountInfo.setAccountStatus(AccountStatus.NOT_SET);
        }
        parseData(response.getData().toString());
        return response;
    }

    @Override
    protected ServerResponse handleFailedResponse(ServerResponse response) {
        boolean isInvalid = false;
        // Error codes 2005 and 2003 stop the body from being parsed even on login; any other
        // failure code during login is still parsed. In every case the base class then handles the
        // failure.
        if (response.getServerErrorCode() == 2005 || response.getServerErrorCode() == 2003)
            isInvalid = true;
        if (shouldParseDateAnyways && !isInvalid)
            parseData(response.getData().toString());
        return super.handleFailedResponse(response);
    }

    /**
     * The order of steps matters. parseAccountNode sets the reseller flag that is checked further
     * down. All Machine nodes must be parsed before the map is saved, because setAllowedCapacity
     * and updateMachineName read the saved list back through DataStorage. If the XML cannot be
     * parsed, those last two steps still run on data saved earlier.
     */
    private void parseData(String data){
        Document doc = parserManager.parseXML(data);
        if(doc != null) {
            Element root = doc.getDocumentElement();
            // item(0) returns null when the tag is absent, so the node parsers can receive null.
            Element mUserNode = (Element) root.getElementsByTagName("User").item(0);
            Element mAccountNode = (Element) root.getElementsByTagName("Account").item(0);
            Element mPlanNode = (Element) root.getElementsByTagName("Plan").item(0);
            // getElementsByTagName matches Machine elements at any depth under the root, not only
            // its direct children.
            NodeList mMachineNode = root.getElementsByTagName("Machine");

            //region Parse NODEs
            parseUserNode(mUserNode);

            // Must run before the reseller check below, since it sets getIsResellerUser.
            parseAccountNode(mAccountNode);

            // parsePlanNode catches nothing, so a bad plan value throws out of parseData. Machine
            // parsing and everything after it are then skipped.
            parsePlanNode(mPlanNode);

            for (int i = 0; i < mMachineNode.getLength(); i++)
                parseMachineNode((Element) mMachineNode.item(i));

            // Saves every machine collected by this instance, including entries left from any
            // earlier parse on it.
            DataStorage.saveMachineList(mContext, mMachineList);
            //Map machine list to connected services
            addConnectedServicesToList(serviceList);

            // Reseller details are read only when the Account node flagged the user as a reseller.
            if (mAccountInfo.getIsResellerUser()) {
                Element mResellerNode = (Element) root.getElementsByTagName("Reseller").item(0);
                parseResellerNode(mResellerNode);
            }

            NodeList multiTenantNodes = root.getElementsByTagName("MultiTenant");
            if (multiTenantNodes.getLength() > 0) {
                // Both values are parsed before the check. A non-numeric MultiTenantID or
                // MultiTenantType throws out of parseData.
                long multiTenantId = Long.parseLong(parserManager.getValue((Element) multiTenantNodes.item(0), "MultiTenantID"));
                int multiTenantType = Integer.parseInt(parserManager.getValue((Element) multiTenantNodes.item(0), "MultiTenantType"));
                // Example: MultiTenantID 15 and MultiTenantType 1 are parsed; MultiTenantID 0, or
                // MultiTenantType 2, are skipped.
                if (multiTenantId > 0 && multiTenantType == 1)
                    parseMultiTenant((Element) multiTenantNodes.item(0));
            }

            //endregion
        }
        // Runs after the machine list is saved, because it looks up the current machine in the
        // stored list.
        setAllowedCapacity();

        updateMachineName();
    }

    /**
     * Runs only while the current machine has no computer name. It scans the stored list for an
     * entry whose MachineKey equals this device's generated key and that counts as up; when
     * several match, the last one scanned wins.
     */
    private void updateMachineName() {
        if(mMachineInfo.getMchComputerName().equals("")){
            for (MachineRB machineRB : DataStorage.readMachineList(mContext).values()) {
                // A machine counts as up only if the account is not MACHINE_DELETED and the
                // machine's status is neither Deleted nor Archive.
                boolean isUp = mAccountInfo.getAccountStatus() != AccountStatus.MACHINE_DELETED
                        && machineRB.getStatus() != Enumeration.MachineStatus.Deleted
                        && machineRB.getStatus() != Enumeration.MachineStatus.Archive
                        ? true
                        : false ;
                if(AppUtil.generateMachineKey(mContext).equals(machineRB.getMachineIdentifier()) && isUp  ){
                    mMachineInfo.setMchComputerName(machineRB.getmComputerName());
                }
            }
        }
    }

    /**
     * Chooses hot and cold capacity with a fallback chain: first the current machine's stored
     * entry, then the user-level capacity, then the plan. A value of -1 means not set, or
     * unlimited at plan level. Example for hot storage: machine capacity -1, user capacity -1,
     * plan capacity 100 and bonus 20 give an allowed capacity of 120, with used space taken from
     * the account.
     */
    private void setAllowedCapacity() {
        final MachineRB machineRB = DataStorage.readMachineList(mContext).get(mMachineInfo.getMchGUID());
        // A machine-specific capacity wins when the current machine's GUID is in the stored list
        // and its capacity is not -1.
        if(machineRB != null && machineRB.getCapacity() != -1){
            mUserInfo.setUsrAllowedCapacity(machineRB.getCapacity());
            mUserInfo.setUsedCapacity(machineRB.getUsedSpace());
        }else {
            // Next comes the user's own capacity. If that is -1 too and the plan capacity is -1,
            // allowed stays -1 (unlimited) while used space still comes from the user.
            if(mUserInfo.getUsrCapacity() != -1){
                mUserInfo.setUsrAllowedCapacity(mUserInfo.getUsrCapacity());
                mUserInfo.setUsedCapacity(mUserInfo.getUsrUsedSpace());
            }else if(mPlanInfoUtil.getPlanCapacity() == -1){
                mUserInfo.setUsrAllowedCapacity(-1);
                mUserInfo.setUsedCapacity(mUserInfo.getUsrUsedSpace());
            }else {
                mUserInfo.setUsrAllowedCapacity(mPlanInfoUtil.getPlanCapacity() + mAccountInfo.getAccBonusSpace());
                mUserInfo.setUsedCapacity(mAccountInfo.getAccUsedSpace());
            }
        }
        // Cold storage uses the same chain separately, so hot and cold limits can come from
        // different levels.
        if(machineRB != null && machineRB.getColdCapacity() != -1){
            mUserInfo.setUsrAllowedColdCapacity(machineRB.getColdCapacity());
            mUserInfo.setUsedColdCapacity(machineRB.getColdUsedSpace());
        }else {
            if(mUserInfo.getUsrColdCapacity() != -1){
                mUserInfo.setUsrAllowedColdCapacity(mUserInfo.getUsrColdCapacity());
                mUserInfo.setUsedColdCapacity(mUserInfo.getUsrColdUsedSpace());
            }else if(mPlanInfoUtil.getPlanColdCapacity() == -1){
                mUserInfo.setUsrAllowedColdCapacity(-1);
                mUserInfo.setUsedColdCapacity(mUserInfo.getUsrColdUsedSpace());
            }else {
                // Plan cold capacity plus the account's cold bonus, with used space taken from the
                // account's cold figure.
                mUserInfo.setUsrAllowedColdCapacity(mPlanInfoUtil.getPlanColdCapacity() + mAccountInfo.getAccBonusColdSpace());
                mUserInfo.setUsedColdCapacity(mAccountInfo.getUsrColdUsedSpace());
            }
        }

        //if the account is marked STORAGE_FULL but allowed capacity is unlimited or bigger than used space, reset the status to NOT_SET
        if ((mUserInfo.getUsrAllowedCapacity() == -1 || mUserInfo.getUsrAllowedCapacity() > mUserInfo.getUsedCapacity()) && mAccountInfo.getAccountStatus() == AccountStatus.STORAGE_FULL)
            mAccountInfo.setAccountStatus(AccountStatus.NOT_SET);
    }

    /**
     * Everything runs inside one try. The first value that fails to parse stops the remaining
     * setters, while values already set stay as they are, and the error is swallowed. An empty
     * Email falls back to the Email header that was sent.
     */
    private void parseUserNode(Element userNode){
        try {
            String usrEmail = parserManager.getValue(userNode,"Email");
            String mRequestEmail = headers.get("Email");
            usrEmail = usrEmail.equals("") ? mRequestEmail : usrEmail;
            mG9Log.Log("EMAILLOG - GetUserInfo_API - Settings User Email with " + usrEmail);
            mUserInfo.setUsrEmail(usrEmail);
            // The user status is reset to NOT_SET on every parse.
            mUserInfo.setUsrUserStatus(UserInfoUtil.UserStatus.NOT_SET);
            mUserInfo.setUsrUserFullName(parserManager.getValue(userNode, "Name"));
            mUserInfo.setUsrIsAdmin(Boolean.valueOf(parserManager.getValue(userNode,"IsAdmin")));
            mUserInfo.setUsrTimeZone(parserManager.getValue(userNode, "TimeZone"));
            // Integer.parseInt and Long.parseLong throw on empty or non-numeric text, which ends
            // this method early through the catch below.
            mUserInfo.setUsrUserFlags(Integer.parseInt(parserManager.getValue(userNode, "UserFlags")));
            mUserInfo.setUsrUsedSpace(Long.parseLong(parserManager.getValue(userNode, "UsedSpace")));
            mUserInfo.setUsrColdUsedSpace(Long.parseLong(parserManager.getValue(userNode, "ColdUsedSpace")));
            mUserInfo.setUsrCapacity(Long.parseLong(parserManager.getValue(userNode, "Capacity")));
            mUserInfo.setUsrColdCapacity(Long.parseLong(parserManager.getValue(userNode, "ColdCapacity")));
            mUserInfo.setUsrPolicyID(parserManager.getValue(userNode, "PolicyID"));
            mUserInfo.setUsrAllowCustomEncryption(Boolean.valueOf(parserManager.getValue(userNode, "AllowCustomEncryption")));
            mUserInfo.setUsrAllowNonLocalDrives(Boolean.valueOf(parserManager.getValue(userNode, "AllowNonLocalDrives")));
            mUserInfo.setUserUsedMobiles(Integer.parseInt(parserManager.getValue(userNode, "UsedUserMobiles")));

            // Social fields are updated only for login requests. LoggedWithSocialMedia is true
            // only for the Facebook and Google login types and false for all others.
            if(isUserLogin) {
                mUserInfo.setUsrSocialEmail(usrSocialEmail);
                mUserInfo.setUsrLoginType(loginType);
                mUserInfo.setUsrLoggedWithSocialMedia(false);
                if (loginType == Enumeration.LoginType .Facebook || loginType == Enumeration.LoginType.Google) {
                    mUserInfo.setUsrLoggedWithSocialMedia(true);
                }
            }

        }catch (Exception e){}
    }

    /**
     * All numeric values are parsed into locals before any setter runs. A single bad value
     * therefore leaves every account field unchanged and skips the invite code, and the error is
     * only logged.
     */
    private void parseAccountNode(Element accountNode){
        try {
            Log.d("SIGNIN_DEBUG", "Raw SigninLink from server: " + parserManager.getValue(accountNode, "SigninLink"));

            long usedSpace = Long.parseLong(parserManager.getValue(accountNode, "UsedSpace"));
            long coldUsedSpace = Long.parseLong(parserManager.getValue(accountNode, "ColdUsedSpace"));
            long bonusSpace = Long.parseLong(parserManager.getValue(accountNode, "HotBonusSpace"));
            long ColdBonusSpace = Long.parseLong(parserManager.getValue(accountNode, "ColdBonusSpace"));
            String accFlags = parserManager.getValue(accountNode, "AccountFlags");
            long regEndDate = Long.parseLong(parserManager.getValue(accountNode, "RegEndDate"));
            int usedMobiles = Integer.parseInt(parserManager.getValue(accountNode, "UsedAccountMobiles"));
            boolean isResellerUser = Boolean.valueOf(parserManager.getValue(accountNode, "IsResllerUser"));
            String signinLink = String.valueOf(parserManager.getValue(accountNode, "SigninLink"));
            String domain = String.valueOf(parserManager.getValue(accountNode, "Domain"));

            Log.d("SIGNIN_DEBUG", "Processed SigninLink value: " + signinLink);
            Log.d("SIGNIN_DEBUG", "Is SigninLink null or empty: " + (signinLink == null || signinLink.isEmpty()));

            mG9Log.Log("ACCOUNT_INFO", "UsedSpace: " + usedSpace);
            mG9Log.Log("ACCOUNT_INFO", "ColdUsedSpace: " + coldUsedSpace);
            mG9Log.Log("ACCOUNT_INFO", "HotBonusSpace: " + bonusSpace);
            mG9Log.Log("ACCOUNT_INFO", "ColdBonusSpace: " + ColdBonusSpace);
            mG9Log.Log("ACCOUNT_INFO", "AccountFlags: " + accFlags);
            mG9Log.Log("ACCOUNT_INFO", "RegEndDate: " + regEndDate);
            mG9Log.Log("ACCOUNT_INFO", "UsedAccountMobiles: " + usedMobiles);
            mG9Log.Log("ACCOUNT_INFO", "IsResllerUser: " + isResellerUser);
            mG9Log.Log("ACCOUNT_INFO", "SigninLink: " + signinLink);
            mG9Log.Log("ACCOUNT_INFO", "Domain: " + domain);

            // Setters run only after every value parsed, so the account fields are updated
            // together.
            mAccountInfo.setAccUsedSpace(usedSpace);
            mAccountInfo.setUsrColdUsedSpace(coldUsedSpace);
            mAccountInfo.setAccBonusSpace(bonusSpace);
            mAccountInfo.setAccBonusColdSpace(ColdBonusSpace);
            mAccountInfo.setaccAccountFlags(accFlags);
            mAccountInfo.setaccRegEndDate(regEndDate);
            mAccountInfo.setUsedMobilesCount(usedMobiles);
            mAccountInfo.setUIsResellerUser(isResellerUser);

            Log.d("SIGNIN_DEBUG", "About to set SigninLink in AccountInfo");
            mAccountInfo.setSigninLink(signinLink);
            Log.d("SIGNIN_DEBUG", "SigninLink set in AccountInfo. Verifying: " + mAccountInfo.getSigninLink());

            // The invite URL is taken from the Domain value.
            mAccountInfo.setInviteUrl(domain);
            // Called last, so it runs only when every account value parsed.
            parseInviteCodeNode(accountNode);
        } catch (Exception e) {
            Log.e("SIGNIN_DEBUG", "Error in parseAccountNode: " + e.getMessage());
            mG9Log.Log("ACCOUNT_INFO", "Error parsing account info: " + e.getMessage());
        }
    }

    /**
     * Has its own try, so a failure here cannot undo the account values already set. The invite
     * code goes to shared preferences rather than to mAccountInfo.
     */
    private void parseInviteCodeNode(Element accountNode){
        try {
            SharedPrefUtil.setInvitationCode(mContext,parserManager.getValue(accountNode,"InviteCode"));
        } catch (Exception e){}
    }

    /**
     * There is no try here, so any bad value propagates to parseData's caller. Enum values are
     * looked up by index, so an index out of range throws. For Type and SubFreq, taking the
     * ordinal of the looked-up entry gives back the parsed number; for example, "2" gives
     * values()[2], whose ordinal is 2. The lookup therefore only checks the range.
     */
    private void parsePlanNode(Element planNode){
            mPlanInfoUtil.setPlanName(parserManager.getValue(planNode, "Name"));
            mPlanInfoUtil.setPlanCapacity(Long.parseLong(parserManager.getValue(planNode, "Capacity")));
            mPlanInfoUtil.setPlanColdCapacity(Long.parseLong(parserManager.getValue(planNode, "ColdCapacity")));
            mPlanInfoUtil.setPlanAllowedUsers(Integer.parseInt(parserManager.getValue(planNode, "Users")));
            mPlanInfoUtil.setPlanAllowedServers(Integer.parseInt(parserManager.getValue(planNode, "Servers")));
            mPlanInfoUtil.setPlanType(Enumeration.AccountType.values()[Integer.parseInt(parserManager.getValue(planNode, "Type"))].ordinal());
            mPlanInfoUtil.setPlanSubFreq(Enumeration.PlanSubFreq.values()[Integer.parseInt(parserManager.getValue(planNode, "SubFreq"))].ordinal());
            mPlanInfoUtil.setPlanMediaCapacity(Long.parseLong(parserManager.getValue(planNode, "MediaCapacity")));
            mPlanInfoUtil.setPlanOCR(Integer.parseInt(parserManager.getValue(planNode, "OCR")));
            mPlanInfoUtil.setPlanAllowedMobiles(Integer.parseInt(parserManager.getValue(planNode, "Mobiles")));
            mPlanInfoUtil.setPlanMediaType(parserManager.getValue(planNode, "MediaType"));
            mPlanInfoUtil.setPlanFlags(Integer.parseInt(parserManager.getValue(planNode, "Flags")));
            mPlanInfoUtil.setPlanIsPremium(Integer.parseInt(parserManager.getValue(planNode, "IsPremium")));
            // A missing or empty MaximumFileSize is stored as -1.
            if(parserManager.getValue(planNode, "MaximumFileSize")!= null && !parserManager.getValue(planNode, "MaximumFileSize").isEmpty())
                mPlanInfoUtil.setMaximumFileSize(Long.parseLong(parserManager.getValue(planNode, "MaximumFileSize")));
            else
                mPlanInfoUtil.setMaximumFileSize(Long.parseLong("-1"));
            mPlanInfoUtil.setIsCloudServicesEnabled(Boolean.valueOf(parserManager.getValue(planNode, "IsCloudServicesEnabled")));

            mPlanInfoUtil.setIsEDiscoveryEnabled(Boolean.valueOf(parserManager.getValue(planNode, "IsEDiscoveryEnabled")));

            boolean isAIFacesDisabled = Boolean.valueOf(parserManager.getValue(planNode, "IsAIFacesDisabled"));
            mPlanInfoUtil.setIsAIFacesDisabled(isAIFacesDisabled);

            boolean isAILabelsDisabled = Boolean.valueOf(parserManager.getValue(planNode, "IsAILabelsDisabled"));
            mPlanInfoUtil.setIsAILabelsDisabled(isAILabelsDisabled);

            // Unlike Type and SubFreq, these two store the enum entry itself rather than its
            // ordinal.
            mPlanInfoUtil.setAuditType(Enumeration.PlanAuditType.values()[Integer.parseInt(parserManager.getValue(planNode, "AuditType"))]);
            mPlanInfoUtil.setBackupType(Enumeration.PlanBackupType.values()[Integer.parseInt(parserManager.getValue(planNode, "BackupType"))]);
    }

    /**
     * Called only for MultiTenantID greater than 0 and MultiTenantType 1. Only the ID is parsed as
     * a number; MultiTenantType and the other fields are stored as the text received.
     */
    private void parseMultiTenant(Element multiTenantNode) {
        mMultiTenantInfoUtil.setMultiTenantId(Long.parseLong(parserManager.getValue(multiTenantNode, "MultiTenantID")));
        mMultiTenantInfoUtil.setMultiTenantType(parserManager.getValue(multiTenantNode, "MultiTenantType"));
        mMultiTenantInfoUtil.setContactSalesEmail(parserManager.getValue(multiTenantNode, "ContactSalesEmail"));
        mMultiTenantInfoUtil.setContactSupportEmail(parserManager.getValue(multiTenantNode, "ContactSupportEmail"));
        mMultiTenantInfoUtil.setBrandName(parserManager.getValue(multiTenantNode, "BrandName"));
        mMultiTenantInfoUtil.setDomain(parserManager.getValue(multiTenantNode, "Domain"));
        mMultiTenantInfoUtil.setWebsite(parserManager.getValue(multiTenantNode, "Website"));
        mMultiTenantInfoUtil.setContactSales(parserManager.getValue(multiTenantNode, "ContactSales"));
        mMultiTenantInfoUtil.setContactSupport(parserManager.getValue(multiTenantNode, "ContactSupport"));
        mMultiTenantInfoUtil.setOnlineHelp(parserManager.getValue(multiTenantNode, "OnlineHelp"));
        mMultiTenantInfoUtil.setUpgrade(parserManager.getValue(multiTenantNode, "Upgrade"));
        mMultiTenantInfoUtil.setResetPassword(parserManager.getValue(multiTenantNode, "ResetPassword"));
        mMultiTenantInfoUtil.setAboutProduct(parserManager.getValue(multiTenantNode, "AboutProduct"));
        mMultiTenantInfoUtil.setSignupURL(parserManager.getValue(multiTenantNode, "SignupURL"));
        mMultiTenantInfoUtil.setTermsOfService(parserManager.getValue(multiTenantNode, "TermsOfService"));
        mMultiTenantInfoUtil.setProductAgreement(parserManager.getValue(multiTenantNode, "ProductAgreement"));
        mMultiTenantInfoUtil.setPrivacyPolicy(parserManager.getValue(multiTenantNode, "PrivacyPolicy"));
        mMultiTenantInfoUtil.setAppCompanyName(parserManager.getValue(multiTenantNode, "AppCompanyName"));
        mMultiTenantInfoUtil.setAppCompanyDescription(parserManager.getValue(multiTenantNode, "AppCompanyDescription"));
        mMultiTenantInfoUtil.setAppLogoURL(parserManager.getValue(multiTenantNode, "AppLogoURL"));
        mMultiTenantInfoUtil.setAppThemeColor(parserManager.getValue(multiTenantNode, "AppThemeColor"));
        mMultiTenantInfoUtil.setDataProcessingAgreement(parserManager.getValue(multiTenantNode,"DataProcessingAgreement"));
    }

    /**
     * Type and SubType are parsed outside the try, so bad values there throw out of parseData,
     * while failures inside the try only drop this one machine. The switch returns for the six
     * SaaS subtypes whatever the machine type is. Those entries are therefore never put into
     * mMachineList and never compared with the current machine.
     */
    protected void parseMachineNode(Element machineNode){
        //only mobile machines, service machines and GCloud import machines are handled, others are ignored.
        //service machines only update the connected services list; the rest are added to mMachineList.
        Enumeration.MachineType machType = Enumeration.MachineType.getMachineType(Integer.parseInt(parserManager.getValue(machineNode, "Type")));
        // SubType is looked up by index here only for the filter below; it is parsed again inside
        // the try.
        Enumeration.MachineSubType machSubType = Enumeration.MachineSubType.values()[Integer.parseInt(parserManager.getValue(machineNode, "SubType"))];

        if(machType.equals(Enumeration.MachineType.Mobile)
                || machType.equals(Enumeration.MachineType.Services)
                || (machType.equals(Enumeration.MachineType.Imports) && machSubType.equals(Enumeration.MachineSubType.GCloud))) {
            try {
                //region Vars
                MachineRB machineRB = new MachineRB();
                machineRB.setmMachineID(Long.valueOf(parserManager.getValue(machineNode, "ID")));
                machineRB.setMachineGUID(parserManager.getValue(machineNode, "GUID"));
                machineRB.setmSystemAccount(parserManager.getValue(machineNode, "SystemAccount"));
                machineRB.setStatus(Enumeration.MachineStatus.values()[Integer.parseInt(parserManager.getValue(machineNode, "Status"))]);
                machineRB.setType(machType);
                machineRB.setSubType(Enumeration.MachineSubType.values()[Integer.parseInt(parserManager.getValue(machineNode, "SubType"))]);
                switch (machineRB.getSubType()) {
                    case DropBox:
                        // A service counts as connected unless its SaasAuthStatus is AuthError or
                        // Unlinked. The same rule applies to every SaaS case below.
                        if(Enumeration.SaasAuthStatusType.values()[ Integer.valueOf(parserManager.getValue(machineNode, "SaasAuthStatus")) ] != Enumeration.SaasAuthStatusType.AuthError
                                && Enumeration.SaasAuthStatusType.values()[ Integer.valueOf(parserManager.getValue(machineNode, "SaasAuthStatus")) ] != Enumeration.SaasAuthStatusType.Unlinked ){
                            serviceList.add(BasesServicesUtils.ServiceType.DropBox.name());
                        }
                        machineRB.setDrawableResId(R.drawable.dropbox_icon);
                        return;
                    case GoogleDrive:
                        if(Enumeration.SaasAuthStatusType.values()[ Integer.valueOf(parserManager.getValue(machineNode, "SaasAuthStatus")) ] != Enumeration.SaasAuthStatusType.AuthError
                                && Enumeration.SaasAuthStatusType.values()[ Integer.valueOf(parserManager.getValue(machineNode, "SaasAuthStatus")) ] != Enumeration.SaasAuthStatusType.Unlinked ){
                            serviceList.add(BasesServicesUtils.ServiceType.GoogleDrive.name());
                        }
                        machineRB.setDrawableResId(R.drawable.googledrive_icon);
                        return;
                    case Instagram:
                        if(Enumeration.SaasAuthStatusType.values()[ Integer.valueOf(parserManager.getValue(machineNode, "SaasAuthStatus")) ] != Enumeration.SaasAuthStatusType.AuthError
                                && Enumeration.SaasAuthStatusType.values()[ Integer.valueOf(parserManager.getValue(machineNode, "SaasAuthStatus")) ] != Enumeration.SaasAuthStatusType.Unlinked ){
                            serviceList.add(BasesServicesUtils.ServiceType.Instagram.name());
                        }
                        machineRB.setDrawableResId(R.drawable.instgram_icon);
                        return;
                    case Box:
                        if(Enumeration.SaasAuthStatusType.values()[ Integer.valueOf(parserManager.getValue(machineNode, "SaasAuthStatus")) ] != Enumeration.SaasAuthStatusType.AuthError
                                && Enumeration.SaasAuthStatusType.values()[ Integer.valueOf(parserManager.getValue(machineNode, "SaasAuthStatus")) ] != Enumeration.SaasAuthStatusType.Unlinked ){
                            // Only the Box case does anything when the link is not valid.
                            serviceList.add(BasesServicesUtils.ServiceType.Box.name());
                        } else {
                            //log out of the Box session when the link is no longer valid
                            (new BoxSession(mContext)).logout();
                        }
                        machineRB.setDrawableResId(R.drawable.side_menu_box_icon);
                        return;
                    case OneDrive:
                        if(Enumeration.SaasAuthStatusType.values()[ Integer.valueOf(parserManager.getValue(machineNode, "SaasAuthStatus")) ] != Enumeration.SaasAuthStatusType.AuthError
                                && Enumeration.SaasAuthStatusType.values()[ Integer.valueOf(parserManager.getValue(machineNode, "SaasAuthStatus")) ] != Enumeration.SaasAuthStatusType.Unlinked ){
                            serviceList.add(BasesServicesUtils.ServiceType.OneDrive.name());
                        }
                        machineRB.setDrawableResId(R.drawable.onedrive_icon);
                        return;
                    case Facebook:
                        if(Enumeration.SaasAuthStatusType.values()[ Integer.valueOf(parserManager.getValue(machineNode, "SaasAuthStatus")) ] != Enumeration.SaasAuthStatusType.AuthError
                                && Enumeration.SaasAuthStatusType.values()[ Integer.valueOf(parserManager.getValue(machineNode, "SaasAuthStatus")) ] != Enumeration.SaasAuthStatusType.Unlinked ){
                            serviceList.add(BasesServicesUtils.ServiceType.Facebook.name());
                        }
                        machineRB.setDrawableResId(R.drawable.facebook_box);
                        return;
                    // Non-SaaS machines get their full details here and then go on to the
                    // current-machine check and into mMachineList.
                    default:
                        machineRB.setlastActivityDate(parserManager.getValue(machineNode, "LastActivityDate"));
                        String nickname = parserManager.getValue(machineNode, "NickName");
                        // A NickName arrives Base64-encoded; when it is empty, the ComputerName is
                        // used as the nickname instead.
                        if(AppUtil.isNullOrEmpty(nickname))
                            machineRB.setMachineNickName(parserManager.getValue(machineNode, "ComputerName"));
                        else
                            machineRB.setMachineNickName(AppUtil.sDecodeBase64(nickname));
                        machineRB.setmComputerName(parserManager.getValue(machineNode, "ComputerName"));
                        machineRB.setColdCapacity(Long.valueOf(parserManager.getValue(machineNode, "ColdCapacity")));
                        machineRB.setColdUsedSpace(Long.valueOf(parserManager.getValue(machineNode, "ColdUsedSpace")));
                        machineRB.setCapacity(Long.valueOf(parserManager.getValue(machineNode, "Capacity")));
                        machineRB.setUsedSpace(Long.valueOf(parserManager.getValue(machineNode, "UsedSpace")));
                        // Object size is the sum of hot and cold used space; for example, 300 and
                        // 200 give 500.
                        machineRB.setObjectSize(machineRB.getUsedSpace() + machineRB.getColdUsedSpace());
                        machineRB.setFlags(Integer.valueOf(parserManager.getValue(machineNode, "Flags")));
                        machineRB.setEncryptionPass(parserManager.getValue(machineNode, "EncryptionPass"));
                        machineRB.setMachineIdentifier(parserManager.getValue(machineNode, "MachineKey"));
                        machineRB.setMachineDBFilePath(parserManager.getValue(machineNode, "DataURL"));
                        machineRB.setCreateDate(Long.valueOf(parserManager.getValue(machineNode, "CreateDate")));
                        machineRB.setDisplayName(machineRB.getMachineNickName());
                        // Bit 0x2000 of Flags sets isIOSDevice, and those machines get the phone
                        // icon.
                        machineRB.setIOSDevice((machineRB.getFlags() & 0x2000) != 0);
                        if (machineRB.isIOSDevice())
                            machineRB.setDrawableResId(R.drawable.ic_phone_iphone_pl_24dp);
                }
                //endregion

                //region assign values if it's the current machine
                if (machineRB.getMachineGUID().equals(mMachineInfo.getMchGUID())
                        && machineRB.getMachineIdentifier().equals(AppUtil.generateMachineKey(this.mcContext))){
                    // Status, type and subtype are copied only when both the GUID and the
                    // MachineKey match this device.
                    mMachineInfo.setMchStatus(machineRB.getStatus());
                    mMachineInfo.setMchType(machineRB.getType());
                    mMachineInfo.setMchSubType(machineRB.getSubType());
                }
                //endregion

                mMachineList.put(machineRB.getMachineGUID(), machineRB);
            } catch (Exception ignore) {}
        }
    }

    /**
     * There is no try here, so a bad ResellerID or ResellerType throws out of parseData. Branding
     * fields are read only when the IsResellerHasData resource is true and the reseller type is
     * BrandedPartner.
     */
    private void parseResellerNode(Element resellerNode) {
        mResellerInfoUtil.setResellerID(Long.parseLong(parserManager.getValue(resellerNode, "ResellerID")));
        mResellerInfoUtil.setResellerType(Integer.parseInt(parserManager.getValue(resellerNode, "ResellerType")));
        if (mContext.getResources().getBoolean(R.bool.IsResellerHasData)
                && mResellerInfoUtil.getResellerType() == Enumeration.ResellerType.BrandedPartner) {
            mResellerInfoUtil.setWebsite(parserManager.getValue(resellerNode, "Website"));
            mResellerInfoUtil.setBrandName(parserManager.getValue(resellerNode, "BrandName"));
            mResellerInfoUtil.setContactSales(parserManager.getValue(resellerNode, "ContactSales"));
            mResellerInfoUtil.setContactSupport(parserManager.getValue(resellerNode, "ContactSupport"));
            mResellerInfoUtil.setOnlineHelp(parserManager.getValue(resellerNode, "OnlineHelp"));
            mResellerInfoUtil.setUpgrade(parserManager.getValue(resellerNode, "Upgrade"));
            mResellerInfoUtil.setResetPassword(parserManager.getValue(resellerNode, "ResetPassword"));
            mResellerInfoUtil.setAboutProduct(parserManager.getValue(resellerNode, "AboutProduct"));
            mResellerInfoUtil.setSignupURL(parserManager.getValue(resellerNode, "SignupURL"));
            mResellerInfoUtil.setTermsOfService(parserManager.getValue(resellerNode, "TermsOfService"));
            mResellerInfoUtil.setProductAgreement(parserManager.getValue(resellerNode, "ProductAgreement"));
            mResellerInfoUtil.setPrivacyPolicy(parserManager.getValue(resellerNode, "PrivacyPolicy"));
            mResellerInfoUtil.setAppCompanyName(parserManager.getValue(resellerNode, "AppCompanyName"));
            mResellerInfoUtil.setAppCompanyDescription(parserManager.getValue(resellerNode, "AppCompanyDescription"));

            //if cosmic flavor and the stored appLogoURL is empty or changed, download the app logo
            if ((AppUtil.isCosmicFlavor() || AppUtil.isAOSCosmicFlavor() || AppUtil.isAOSCosmicFlavorTest())
                    && (AppUtil.isNullOrEmpty(mResellerInfoUtil.getAppLogoURL()) || !mResellerInfoUtil.getAppLogoURL().equals(parserManager.getValue(resellerNode, "AppLogoURL"))))
            {
                // Runs only on the cosmic flavors, and only when the stored logo URL is empty or
                // differs from the server's. The new URL is stored before the download starts, and
                // the listener's callbacks do nothing.
                mResellerInfoUtil.setAppLogoURL(parserManager.getValue(resellerNode, "AppLogoURL"));
                new ResourcesDownloadManager(mContext, new ResourcesDownloadListener() {
                    @Override
                    public void onDownloadStarted() {}

                    @Override
                    public void onDownloadSuccess() {}

                    @Override
                    public void onDownloadFailed() {}
                }).downloadAppLogo();
            }

            // The stored theme color's ordinal is compared with the server number. Example: stored
            // ordinal 0 and server value "2" update the color and set shouldRestartApp; equal
            // values change nothing.
            if (mResellerInfoUtil.getAppThemeColor().ordinal() != Integer.parseInt(parserManager.getValue(resellerNode, "AppThemeColor"))) {
                mResellerInfoUtil.setAppThemeColor(Integer.parseInt(parserManager.getValue(resellerNode, "AppThemeColor")));
                shouldRestartApp = true;
            }
            mResellerInfoUtil.setDomainURL(parserManager.getValue(resellerNode, "Domain"));
        }
    }

    /**
     * Passes the names collected by parseMachineNode to SharedPrefUtil, using the base class's
     * mcContext.
     */
    private void addConnectedServicesToList(ArrayList<String> serverList) {
        SharedPrefUtil.setConnectedServicesList(mcContext, serverList);
    }

}

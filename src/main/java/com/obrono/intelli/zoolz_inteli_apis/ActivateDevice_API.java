/*
 * Registers this device with the server under the Activate action and resets local state when that
 * succeeds. A random GUID is fixed per instance. setHeaderParameters rebuilds the XML body from
 * scratch by string concatenation, nesting Settings inside Root, and attaches it along with an
 * IsNewStructure header. On success the response XML is parsed for its User, Account, Plan and
 * Machines nodes, the account status is reset, all database tables are cleared and the stored
 * backup markers are emptied.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.entities.AccountStatus;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.SessionInfoUtils.UserInfoUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

import java.util.LinkedHashMap;
import java.util.UUID;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ActivateDevice_API extends BaseZoolzAPIs {
    String xmlBody = "";
    String GUID = "";
    Context mContext;

    public ActivateDevice_API(Context context) {
        super(context, "Activate", RequestManager.SendResponseBroadcast.TRUE);

        // Dashes are removed and the result is uppercased, giving 32 hexadecimal characters.
        GUID = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        mContext = context;
    }

    public ActivateDevice_API setHeaderParameters() {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        // Resetting makes a repeated call produce one body rather than appending a second copy.
        xmlBody = "";

        addDefaultHeaders();
        headers.put("IsNewStructure", "true");

        // Tags opened here must be closed in reverse order by the closeBodyTag calls below, or the
        // body is not well-formed XML.
        initParentBodyTag("Root");
        initParentBodyTag("Settings");
        {
            addToBody("Action", "Activate");
            String fcmToken = SharedPrefUtil.getFcmToken(mcContext);
            // PushDeviceID is sent only when a push token has been stored.
            if (!AppUtil.isNullOrEmpty(fcmToken)) {
                addToBodyWithDataTag("PushDeviceID", fcmToken);
            }
            addToBodyWithDataTag("GUID", GUID);
            addToBodyWithDataTag("SystemAccount", "Android");
            addToBodyWithDataTag("BuildNumber",
                    AppUtil.getAppVersionName(mContext));
            addToBodyWithDataTag("Proxy", "");
            addToBody("Flags", "0");
            addToBodyWithDataTag("IsServer", "0");
            addToBody("DesktopPath", "");
            addToBody("DocumentsPath", "");
            addToBody("PicturesPath", "");
            addToBody("VideosPath", "");
            addToBody("MusicPath", "");
            addToBody("ProgramDataPath", "");
            addToBody("ProgramFilesX86Path",
                    "");
            addToBody("ProgramFilesX64Path",
                    "");
            addToBody("WindowsPath", "");
            addToBody("PublicMusicPath", "");
            addToBody("PublicPicturesPath",
                    "");
            addToBody("PublicVideosPath", "");
            addToBody("UserProfilePath", "");
            addToBodyWithDataTag("ComputerName",
                    AppUtil.getDeviceModelName());
            // The Android build string goes through AppUtil.sEncBase64 before it is placed in
            // CDATA.
            addToBodyWithDataTag("WinVersion",
                    AppUtil.sEncBase64(AppUtil.getDeviceAndroidBuild()));
            addToBody("IsAndroidDevice", "1");
            // An empty machine key is sent as the literal "0".
            if(!AppUtil.generateMachineKey(mContext).isEmpty())
                addToBody("MachineKey", AppUtil.generateMachineKey(mContext));
            else
                addToBody("MachineKey", "0");
            // MachineType sends the enum's own code, while MachineSubType sends its ordinal, so
            // reordering MachineSubType changes the request.
            addToBody("MachineType",
                    String.valueOf(Enumeration.MachineType.Mobile.getMachineType()));
            addToBody("MachineSubType",
                    String.valueOf(Enumeration.MachineSubType.Android.ordinal()));
            addToBody("IMEI", "N/A");
            addToBody("SN", AppUtil.sGetPhoneSerialNumber());
            addToBody("Language", AppUtil.getDeviceLanguage());
        }
        closeBodyTag("Settings");
        closeBodyTag("Root");

        // The header map is added after the body is built, and IsNewStructure is its only entry.
        addToHeaders(headers);
        setXmlBody(xmlBody);

        return this;
    }

    @Override
    protected ServerResponse handleSuccessResponse(ServerResponse serverResponse) {
        String data = serverResponse.getData().toString();
        parseData(data);
        // This is set after parsing as well, so the status ends as NOT_SET even when no machine
        // node parsed.
        mAccountInfo.setAccountStatus(AccountStatus.NOT_SET);

        final DBManager dbm = DBManager.getInstance(mContext);

        // Clearing happens only after the response has been parsed. The resets that follow empty
        // the call log, contacts and SMS versions and set the last calendar backup time to zero.
        dbm.clearAllDBTables();

        final DataStorage storage = new DataStorage(mcContext);
        SharedPrefUtil.setCallogVersion(mcContext, "");
        storage.writeLastUploadedContactsVersions("");
        storage.writeLastUploadedSMSVersions("");
        SharedPrefUtil.setLastCalendarBackupTime(mContext, 0L);

        return serverResponse;
    }

    @Override
    protected ServerResponse handleFailedResponse(ServerResponse serverResponse) {
        return super.handleFailedResponse(serverResponse);
    }

    /*
     * Parses the User, Account, Plan and Machines nodes of the activation response.
     */
    private void parseData(String XMLResult) {
        Document doc = parserManager.parseXML(XMLResult);
        // When parseXML gives null nothing is parsed, but the clearing in handleSuccessResponse
        // still runs.
        if (doc != null) {
            Element documentElement = doc.getDocumentElement();
            NodeList nlUser = documentElement.getElementsByTagName("User");
            parseUserData((Element) nlUser.item(0));

            NodeList nlAccount = documentElement.getElementsByTagName("Account");
            parseUserData((Element) nlAccount.item(0));

            NodeList nlPlan = documentElement.getElementsByTagName("Plan");
            parseUserData((Element) nlPlan.item(0));

            // get the list of machines
            NodeList nlMachines = documentElement.getElementsByTagName("Machines");
            // Every Machines element writes into the same mMachineInfo, so the last one processed
            // is what remains.
            for (int i = 0; i < nlMachines.getLength(); i++) {
                parseMachineNode((Element) nlMachines.item(i));
            }
        }
    }

    private void parseUserData(Element element) {
    }

    private void parseMachineNode(Element element) {
        // Fields are set in order; if one fails to parse, the exception is printed and the fields
        // after it keep their previous values.
        try {
            mMachineInfo.setMchID(parserManager.getValue(element, "ID"));
            mMachineInfo.setMchGUID(parserManager.getValue(element, "GUID"));
            mMachineInfo.setMchSystemAccount(parserManager.getValue(element, "SystemAccount"));
            mMachineInfo.setMchComputerName(parserManager.getValue(element, "ComputerName"));
            mMachineInfo.setMchNickName(parserManager.getValue(element, "NickName"));
            mMachineInfo.setMchCapacity(Long.parseLong(parserManager.getValue(element, "Capacity")));
            mMachineInfo.setMchColdCapacity(Long.parseLong(parserManager.getValue(element,
                    "ColdCapacity")));
            mMachineInfo.setMchUsedSpace(Long.parseLong(parserManager.getValue(element,
                    "UsedSpace")));
            mMachineInfo.setMchColdUsedSpace(Long.parseLong(parserManager.getValue(element,
                    "ColdUsedSpace")));
            // Status and SubType are used as indexes into values(), so a number outside the enum's
            // range throws and is caught below.
            mMachineInfo.setMchStatus(Enumeration.MachineStatus.values()[Integer.parseInt(parserManager.getValue(
                    element, "Status"))]);
            mMachineInfo.setMchType(Enumeration.MachineType.getMachineType(Integer.parseInt(parserManager.getValue(
                    element, "Type"))));
            mMachineInfo.setMchSubType(Enumeration.MachineSubType.values()[Integer.parseInt(parserManager.getValue(
                    element, "SubType"))]);
            mMachineInfo.setMchEncryptionPass(parserManager.getValue(element,
                    "EncryptionPass"));
            mMachineInfo.setMchFlags(Integer.parseInt(parserManager
                    .getValue(element, "Flags")));
            mMachineInfo.setMchComputerType(Integer.parseInt(parserManager.getValue(element,
                    "ComputerType")));
            mMachineInfo.setMchLastActivityDate(parserManager.getValue(element,
                    "LastActivityDate"));
            mMachineInfo.setMchCreateDate(Long.parseLong(parserManager.getValue(element,
                    "CreateDate")));
            mAccountInfo.setAccountStatus(AccountStatus.NOT_SET);
            mUserInfo.setUsrUserStatus(UserInfoUtil.UserStatus.NOT_SET);

        } catch (Exception e) {
            e.printStackTrace();
        }}

    private void addToBody(String key, String value) {
        // The value is inserted verbatim, so it must not contain XML markup characters; free-text
        // values go through addToBodyWithDataTag instead.
        xmlBody += "<" + key + ">" + value + "</" + key + ">";
    }

    private void initParentBodyTag(String tag) {
        xmlBody += "<" + tag + ">";
    }

    private void closeBodyTag(String tag) {
        xmlBody += "</" + tag + ">";
    }

    private void addToBodyWithDataTag(String key, String value) {
        // CDATA keeps characters such as < and & literal, but a value containing ]]> would end the
        // section early.
        xmlBody += "<" + key + "><![CDATA[" + value + "]]></" + key + ">";
    }
}

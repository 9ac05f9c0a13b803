package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;
import android.content.Intent;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.AccountStatus;
import com.obrono.intelli.entities.PendingRequestObject;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.managers.G9NotificationManager;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.utility.SessionInfoUtils.AccountInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.MachineInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.MultiTenantInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.PlanInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.ResellerInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.UserInfoUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.myapp.base.server_requests.DownloadEntity;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;
import com.myapp.base.server_requests.UploadChunkBytesEntity;
import com.myapp.base.utils.MySharedPreferences;

import cz.msebera.android.httpclient.HttpEntity;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * abstract class for all zoolz APIs
 */
public abstract class BaseZoolzAPIs {
    /**
     * Base URL constant, used when creating base intelli server URL,
     * Where it'll be appended to the intelli server url
     */
    public static final String BASE_URL = "/services/IntelligentService.ashx";
    // app broadcast intents
    public static final String RestartAppBroadCastIntent = "RestartAppIntent";

    /**
     * {@link G9Log}
     */
    protected G9Log mG9Log;
    /**
     * Http headers that will provided while sending a request to the intelli server
     */
    protected LinkedHashMap<String, String> headers;
	/**
	 * {@link BaseParser}
	 */
	protected BaseParser parserManager;

    /**
     * UserInfoUtil instance, we can use to get data that usually, 
     * which would be send with each request for the intelli server
     *
     */
    protected UserInfoUtil mUserInfo;
    /**
     * MachineInfoUtil instance, we can use to get data that usually, 
     * which would be send with each request for the intelli server
     *
     */
    protected MachineInfoUtil mMachineInfo;
    /**
     * AccountInfoUtil instance, we can use to get data that usually, 
     * which would be send with each request for the intelli server
     *
     */
    protected AccountInfoUtil mAccountInfo;
	/**
	 * {@link PlanInfoUtil}
	 */
	public PlanInfoUtil mPlanInfoUtil;
	/**
	 * {@link ResellerInfoUtil}
	 */
	protected ResellerInfoUtil mResellerInfoUtil;
	/**
	 * {@link MultiTenantInfoUtil}
	 */
	protected MultiTenantInfoUtil mMultiTenantInfoUtil;

    /**
     * By default this will contain the current machine GUID(same as mMachineInfo.getMchGUID()),
     * It'll hold the value of the machine this request is going to operate on, so you probably
     * had to update it before you set any headers/parameters for the request,
     * Now it's only used in BaseZoolzAPIs.handlerServerErrors().
     */
    protected String mRequestingForGUIDof;

    protected final Context mcContext;

    /**
     * Listener that receives the final response of the request
     */
    protected ResponseListener listener;
    /**
     *  Intelli server request types
     */
    protected enum RequestTypes {
		/** Http Request type POST */
		POST,
		/** Http Request type GET */
		GET, 
		/** Http Request type PUT */
		PUT
	}
    
    private String xmlBody = "";
    private String jsonBody = null;

    private RequestManager.SendResponseBroadcast sendResponseBroadcast = RequestManager.SendResponseBroadcast.FALSE;

    /** Intelli server request type of the current API */
    protected RequestTypes apiRequestType = RequestTypes.POST;
    /** Request timeout */
    protected int RequestTimeout = 80000;
    protected boolean mIsSyncHttp = false;
    protected HttpEntity entity = null;
	protected DownloadEntity downloadEntity = null;

    protected void setEntity(HttpEntity entity) {
        this.entity = entity;
    }
    protected void setDownloadEntity(DownloadEntity entity) {
        this.downloadEntity = entity;
    }
    /**
     * Tag to identify current request, useful for canceling a specified request
     */
    private String tag = null;
    private RequestManager mRequestManager;
    protected final MySharedPreferences mySharedPreferences;
    /**
	 *  Construct new Http Post Request object, with these parameter(s)
     * @param context is the required component context
     * @param action The server action name
     * @param sendResponseBroadcast whether you want this request response to be broad casted or not ?
     */
    protected BaseZoolzAPIs(Context context, String action, RequestManager.SendResponseBroadcast sendResponseBroadcast) {
        this.mcContext = context;
        
        mG9Log = G9Log.getInstance(context, getClass());

        mRequestManager = RequestManager.getInstance(context, mG9Log);
        mySharedPreferences = MySharedPreferences.getInstance(context);
        // controllers
        parserManager = new BaseParser();

        headers = new LinkedHashMap<>();
        // An empty or null action leaves out the Action header; resetHeaders always puts one back
        // in.
        if (!AppUtil.isNullOrEmpty(action))
            headers.put("Action", action);
        this.sendResponseBroadcast = sendResponseBroadcast;
        
        // get some info util instances
        mUserInfo = new UserInfoUtil(context);
    	mMachineInfo = new MachineInfoUtil(context);
    	mAccountInfo = new AccountInfoUtil(context);
    	mPlanInfoUtil = new PlanInfoUtil(context);
    	mResellerInfoUtil = new ResellerInfoUtil(context);
    	mMultiTenantInfoUtil = new MultiTenantInfoUtil(context);

        // Starts out as the current machine, so machine-status errors apply locally unless a
        // subclass targets another GUID.
        mRequestingForGUIDof = mMachineInfo.getMchGUID();
    }

    /** 
 * Makes this request use the synchronous HTTP client.
 */
    public void useSyncHTTPClient(){
        mIsSyncHttp = true;
    }
    /**
     * Adds to the headers the required header that should not be appropriated to the changing data
     * (eg. email)
     */
    protected void addDefaultHeaders() {
        // The timestamp is taken once and used for both the Password hash and the TimeStamp
        // header, so the two always agree.
        String timeStamp = AppUtil.sGetFileTime32TimeStamp(System.currentTimeMillis()).toString();

        headers.put("Email", mUserInfo.getUsrEmail());
        headers.put("Password", mUserInfo.sGetEncryptedPassword(mUserInfo.getUsrEmail(), mUserInfo.getUserPassword(), timeStamp));
        headers.put("TimeStamp", timeStamp);
        headers.put("CheckDeletedStatus", String.valueOf("true"));
        headers.put("CheckUnConfirmed", String.valueOf("true"));
        headers.put("DeviceOSType", String.valueOf(3));

    }
    /**
     * Adds the following HTTP header (key, value) to the currently headers collection
     * @param key
     * @param value
     */
    protected void addToHeaders(String key, String value) {
        headers.put(key, value);
    }
    /**
     * Adds the headers collection to the current API headers colection
     * @param hashMap
     */
    protected void addToHeaders(LinkedHashMap<String, String> hashMap) {
        headers.putAll(hashMap);
    }
    /**
     * Returns the correspondent header value of the provided header key, otherwise will return null
     * @param key The key of the http header you want to fetch its value 
     * @return The http header value
     */
    protected String getHeader(String key) {
    	return headers.get(key);
    }

    /** Sets the provided xml body string
     * @param xml the xml body
     */
    public BaseZoolzAPIs setXmlBody(String xml) {
        this.xmlBody = xml;
        return this;
    }
    /**
     * Sets the json body object of the request
     */
    public BaseZoolzAPIs setJsonBody(JSONObject jsonBody) {
        // The body is stored as a string at this point, so later changes to the JSONObject are not
        // sent unless setJsonBody is called again.
        this.jsonBody = jsonBody.toString();
        return this;
    }
    /**
     * get the jsonbody
     */
    public String getJsonBody() {
    	return jsonBody;
    }
    /**
     * @param listener
     *            You can use the response listener to receive the response, and/or the success response live progress,<br>
     *            <i>you can set it to null if not needed</i>
     */
    public BaseZoolzAPIs setListener(ResponseListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * @return The current tag of the request
     */
    public String getTag(){
        return this.tag;
    }
    /**
     * 
     * @param tag Tag to identify current request, useful for canceling a specified request
     * @return
     */
    public BaseZoolzAPIs setTag(String tag) {
        this.tag = tag;
        return this;
    }
    /**
     * Internal collection to handle request response, and feed the response to the correspondent
     * local listener
     */
    private ResponseListener mListener = new ResponseListener() {

        @Override
        public void onSuccessResponse(ServerResponse response) {
            // handle request and response intercepting

            try {
                // A subclass that throws while parsing ends up as a GeneralError failure and not
                // as a success.
                response = handleSuccessResponse(response);
                if ( listener != null)
                    listener.onSuccessResponse(response);

            }
            catch (Exception e) {
                e.printStackTrace();
                // The stack trace is printed only on the success path; failures in the
                // failed-response path are caught without any log.
                response.setState( ServerResponse.ResponseState.GeneralError );
                if ( listener != null)
                    listener.onFailedResponse(response);
            }

        }

        @Override
        public void onFailedResponse(ServerResponse response) {
            // handle request and response intercepting

            try {
                // fetch errors to be used centrally
                handlerServerErrors(response);

                // handlerServerErrors runs before the subclass hook and the listener, so forced
                // logouts and status changes happen even when no listener is set.
                response = handleFailedResponse(response);
                if ( listener != null)
                    listener.onFailedResponse(response);

            }
            catch (Exception e) {
                response.setState( ServerResponse.ResponseState.GeneralError );
                if ( listener != null)
                    listener.onFailedResponse(response);
            }

        }

        @Override
        public void onProgressResponse(long bytes, long bytesRemaining, long total) {
            if ( listener != null) listener.onProgressResponse(bytes, bytesRemaining, total);
        }
    };
    
    /**
     * @return The specified server url, if provided, otherwise returning the default server url.
     */
    public static String getUrl(Context context){
		// A non-empty "server_url" preference is used as the full endpoint, with no BASE_URL added
		// on.
		String urlFromSettings = MySharedPreferences.getInstance(context).GetStringPreferences("server_url", "");
		if(AppUtil.isNullOrEmpty(urlFromSettings))
			return context.getString(R.string.ServerURL) + BASE_URL;
		else return urlFromSettings;
    }

    /**
     * send the request to the Intelli Server Url with the all the parameters that should have been set before this call
     */
    public void sendRequest() {
        // keep the password header out of the log
        LinkedHashMap<String, String> loggedHeaders = new LinkedHashMap<>(headers);
        // The map is copied so that the masked value never goes into the headers that are really
        // sent.
        if (loggedHeaders.containsKey("Password")) loggedHeaders.put("Password", "***");
    	mG9Log.Log("Rowan :: Header ", "Header:: " + loggedHeaders.toString());
    	if (jsonBody == null) mG9Log.Log("Rowan :: JsonBody ", "JsonBody:: " + "jsonBody is Empty");
        mG9Log.Log("Rowan :: xmlBody ", "xmlBody:: " + xmlBody);

        switch (apiRequestType) {
            case GET:
                if(mIsSyncHttp){
                    // A file download is used only when no headers are set and a download entity
                    // exists. Any header, including Action from the constructor, sends a normal
                    // GET.
                    if(AppUtil.isNullOrEmpty(headers) && (downloadEntity != null))
                        mRequestManager.Download_File_SyncRequest(downloadEntity.getDestinationURL(),downloadEntity.getFile(),sendResponseBroadcast,mListener,RequestTimeout, tag);
                    else
                        mRequestManager.GET_SyncRequest(getUrl(mcContext), headers, sendResponseBroadcast, mListener, RequestTimeout, tag);
                }
                else if(AppUtil.isNullOrEmpty(headers) && (downloadEntity != null))
					mRequestManager.Download_File_Request(downloadEntity.getDestinationURL(),downloadEntity.getFile(),sendResponseBroadcast,mListener,RequestTimeout, tag);
				else
					mRequestManager.GET_Request(getUrl(mcContext), headers, sendResponseBroadcast, mListener, RequestTimeout, tag);
                break;
            case POST:
                // The chunk-upload entity is used only on the sync path, and only when the XML
                // body is empty; the cast expects an UploadChunkBytesEntity.
                if(mIsSyncHttp){ if (AppUtil.isNullOrEmpty(xmlBody) && (entity != null))
                    mRequestManager.POST_SyncHTTPRequestWithBodyEntity(getUrl(mcContext), headers, (UploadChunkBytesEntity) entity, sendResponseBroadcast, mListener, RequestTimeout, tag);
                else if (jsonBody != null)
                    mRequestManager.POST_SyncHTTPRequestWithJSONXML(getUrl(mcContext), headers, jsonBody, sendResponseBroadcast, mListener, RequestTimeout, tag);
                else
                    mRequestManager.POST_SyncHTTPRequestWithBodyXML(getUrl(mcContext), headers, xmlBody, sendResponseBroadcast, mListener, RequestTimeout, tag);
                }
                else if (jsonBody != null)
                    mRequestManager.POST_RequestJSON(getUrl(mcContext), headers, jsonBody, sendResponseBroadcast, mListener, RequestTimeout, tag);
                else
                    mRequestManager.POST_Request(getUrl(mcContext), headers, xmlBody, sendResponseBroadcast, mListener, RequestTimeout, tag);

                break;
              default:
                  // Only PUT reaches this line, because GET and POST are both handled above.
                  throw new IllegalStateException("Request type was not set, you can set one the APIs constructrer (Reference: GetUserInfo_API)");
        }
    }

    /**
     * Cancels all the inspired requests by the current instance
     */
    protected void cancelRequests(){
        // Which request gets cancelled depends on which client mode was chosen, so call
        // useSyncHTTPClient before sending if cancelling matters.
        if(mIsSyncHttp) mRequestManager.cancelSyncRequest();
        else mRequestManager.cancelRequest();
    }
    /**
     * Reset the http headers back to the default headers, also you have to pass in the action name (refer to the API specs)
     * @param action The action name
     */
    public void resetHeaders(String action) {
        // This resets the target machine as well as the headers, so any GUID override must be set
        // again after this call.
        mRequestingForGUIDof = mMachineInfo.getMchGUID();// by default we'll have the value of the current machine request
        // A new map replaces the old one, dropping every earlier header, including the defaults.
        headers = new LinkedHashMap<>();
        headers.put("Action",action);
    }

    /**
     * Checks if there's a server error that would halt the currently running app, 
     * and will reset it if needed
     * @param response
     */
    protected void handlerServerErrors(ServerResponse response) {
        // check if the current server request affects the currently running machine
        final boolean getRequestAffectingCurrentMachine = mRequestingForGUIDof.equals(mMachineInfo.getMchGUID());

        switch (response.getServerErrorCode()) {
            case 2006:
            case 2007:
            case 2034:
            case 2064:
            	// The logged-in check keeps repeated credential errors from clearing data and
            	// restarting the app more than once.
            	if (AppUtil.isLoggedInUser(mcContext)) {
                    mG9Log.Log("SignOut Requested by a Server Response due to invalid credentials");
                    AppUtil.clearAppData(mcContext, mG9Log, Enumeration.ForceLogoutReason.INVALID_EMAIL);
                    mG9Log.Log("SignOut Completed, Restarting App");

                    // Notify the user about his/her credintials changed
                    new G9NotificationManager(mcContext)
                	.vShowNotification(Enumeration.NotificationType.CredintialsChanged);
                    // send broadcast to restart the zoolz lite app
                    sendRestartAppMessage(mcContext);
            	}
                break;
            case 2055:
            	if (AppUtil.isLoggedInUser(mcContext)) {
                    mG9Log.Log("SignOut Requested by a Server Response due to user deleted status");
                    AppUtil.clearAppData(mcContext, mG9Log, Enumeration.ForceLogoutReason.DELETED_USER);
                    mG9Log.Log("SignOut Completed, Restarting App");

                    // Notify the user about his/her credintials changed
                    new G9NotificationManager(mcContext)
                	.vShowNotification(Enumeration.NotificationType.CredintialsChanged);
                    // send broadcast to restart the zoolz lite app
                    sendRestartAppMessage(mcContext);
            	}
                break;
            case 2035:
            case 2051:
            case 2054:
                break;
            case 2003:
                // Unlike the other logout codes, this one clears data and restarts without
                // checking whether a user is logged in.
                AppUtil.clearAppData(mcContext, mG9Log, Enumeration.ForceLogoutReason.ACCOUNT_SUSPENDED);
                
                // send broadcast to restart the zoolz lite app
                sendRestartAppMessage(mcContext);

                // Notify the user abot his/her account suspended
                new G9NotificationManager(mcContext)
            	.vShowNotification(Enumeration.NotificationType.AccountSuspended);
                
                break;
            case 2002:
            	// The expired status is stored after the first notice, so later 2002 responses
            	// neither notify again nor log out again.
            	if (!(mAccountInfo.getAccountStatus() == AccountStatus.ACCOUNT_EXPIRED)) {
            		
            		new G9NotificationManager(mcContext)
                	.vShowNotification(Enumeration.NotificationType.AccountExpired);

            		mAccountInfo.setAccountStatus(AccountStatus.ACCOUNT_EXPIRED);
                    // Home plans keep their session when expired; every other plan type is logged
                    // out and the app is restarted.
                    if (mPlanInfoUtil.getPlanType() == Enumeration.AccountType.Home) {
                    } else {
                        AppUtil.clearAppData(mcContext, mG9Log, Enumeration.ForceLogoutReason.ACCOUNT_EXPIRED);

                        // send broadcast to restart the zoolz lite app
                        sendRestartAppMessage(mcContext);
                    }
            	}
                break;
            case 2072:
                mG9Log.Log("Received Error: BlockedIPAddress ");
                
                //Notify the user that his/her IP address is blocked
                new G9NotificationManager(mcContext)
            	.vShowNotification(Enumeration.NotificationType.BlockedIPAddress);
                
                if (AppUtil.isLoggedInUser(mcContext)) {
                    AppUtil.clearAppData(mcContext, mG9Log, Enumeration.ForceLogoutReason.BlockedIPAddress);
                    // send broadcast to restart the zoolz lite app
                    sendRestartAppMessage(mcContext);
                }
                break;
            case 2005:
            	
            	// Force related user to be signed out
                if ( !AppUtil.isLoggedInUser(mcContext))
                    AppUtil.clearAppData(mcContext, mG9Log, Enumeration.ForceLogoutReason.USER_SUSPENDED);
                else {
                	// setting user status to User Suspended
                	mUserInfo.setUsrUserStatus(UserInfoUtil.UserStatus.UserSuspended);
                	
                	//show notification to user to inform him his account has been suspended
                	new G9NotificationManager(mcContext)
		           .vShowNotification(Enumeration.NotificationType.UserSuspended);
                	
                    // if suspended, sign out properly

                    AppUtil.clearAppData(mcContext, mG9Log, Enumeration.ForceLogoutReason.USER_SUSPENDED);
                    
                    // send broadcast to restart the zoolz lite app
                    sendRestartAppMessage(mcContext);
                }
                break;
            case 2013:
                // Set backup activated flag to false if device is logged out by server
                SharedPrefUtil.setIsCurrentDeviceBackupActivated(mcContext, false);
                mG9Log.Log("Server responded with MachineGUIDNotSent");
                break;
            case 2015:
            	// Machine status changes only when the failing request was for this device's own
            	// GUID.
            	if (getRequestAffectingCurrentMachine) {
                	if (!(mAccountInfo.getAccountStatus() == AccountStatus.MACHINE_DELETED)) {

                    	//NOTIFY THE USER THAT HIS MACHINE IS DELETED
                        new G9NotificationManager(mcContext)
                    	.vShowNotification(Enumeration.NotificationType.MachineDeleted);
                	}
                    // Set even when no notice is shown, so the status stays MACHINE_DELETED.
                    mAccountInfo.setAccountStatus(AccountStatus.MACHINE_DELETED);
            	}
                break;
            case 2012:
            	if (getRequestAffectingCurrentMachine) {
	            	if (!(mAccountInfo.getAccountStatus() == AccountStatus.MACHINE_SUSPENDED))
		            	//NOTIFY THE USER THAT HIS MACHINE IS SUSPENDED
	            	    new G9NotificationManager(mcContext)
	                	.vShowNotification(Enumeration.NotificationType.MachineSuspended);
            		// Runs whatever the earlier status was; only the notification depends on it.
            		mAccountInfo.setAccountStatus(AccountStatus.MACHINE_SUSPENDED);
            	}
            	break;	
            case 2004:
            case 2010:
            case 2011:
            case 2030:
            case 2032:
                mAccountInfo.setAccountStatus(AccountStatus.STORAGE_FULL);
                mUserInfo.setUsrUserStatus(UserInfoUtil.UserStatus.UserQuotaExceeded);
                // only some of the quota errors notify the user
                if (response.getServerErrorCode() == 2010 || response.getServerErrorCode() == 2004)
                    new G9NotificationManager(mcContext)
                    .vShowNotification(Enumeration.NotificationType.QuotaExceeded);
                break;
			case 2044:
				mUserInfo.setUsrUserStatus(UserInfoUtil.UserStatus.UserOCRQuotaExceeded);
				break;
			case 2049:
				mUserInfo.setUsrSearchOnly(true);
				break;
			case 2031:
				mUserInfo.setUsrUserStatus(UserInfoUtil.UserStatus.UserColdQuotaExceeded);
				break;
			case 2039:
				mUserInfo.setUsrUserStatus(UserInfoUtil.UserStatus.FreeUserNotSubscribed);
				break;
			case 2040:
				mUserInfo.setUsrUserStatus(UserInfoUtil.UserStatus.FreeUserNotSignup);
				break;
			case 2038:
				mUserInfo.setUsrUserStatus(UserInfoUtil.UserStatus.CountryNotSupportedError);
				break;
			// Any code not listed, including ones with no server error, clears both statuses to
			// NOT_SET, so a plain network failure also resets them.
			default:
				// any other code resets the account and user status
				mAccountInfo.setAccountStatus(AccountStatus.NOT_SET);
				mUserInfo.setUsrUserStatus(UserInfoUtil.UserStatus.NOT_SET);
				break;
        }
    }
    private void sendRestartAppMessage(Context mcContext) {
        // send broadcast to restart the zoolz lite app
        Intent restartAppIntent = new Intent(RestartAppBroadCastIntent).setPackage(mcContext.getPackageName());
        mcContext.sendBroadcast(restartAppIntent);
    }

    /**
     * adding request to Pending Requests TABLE
     * @param mPendingRequestType
     * @param jsonBody
     */
    public void addToPendingRequests(Enumeration.PendingRequestType mPendingRequestType, JSONObject jsonBody){
    	// The headers are passed in as they are now, so call this after the headers are built for
    	// the request being queued.
    	PendingRequestObject mPendingRequestObject = new PendingRequestObject(mPendingRequestType, headers, jsonBody.toString());
    	DataStorage mDataStorage = new DataStorage(mcContext);
    	mDataStorage.addPendingRequest(mcContext, mPendingRequestObject);
    }
    /**
     * adding request to Pending Requests TABLE
     * @param mPendingRequestType
     * @param body
     */
    public void addToPendingRequests(Enumeration.PendingRequestType mPendingRequestType, String body){
    	PendingRequestObject mPendingRequestObject = new PendingRequestObject(mPendingRequestType, headers, body.toString());
    	DataStorage mDataStorage = new DataStorage(mcContext);
    	mDataStorage.addPendingRequest(mcContext, mPendingRequestObject);
    }
    /**
     * By default returns the same passed response
     * @param response {@link ServerResponse}
     * @return
     */
    protected ServerResponse handleFailedResponse(ServerResponse response) {
    	return response;
    }
    
    /**
     * Override this class method in the final API, if there's a response handling logic that
     * should be provided, this method'll be called right before the response is delegated to
     * {@link #listener}'s {@link ResponseListener#onSuccessResponse(ServerResponse)} method 
     * and,
     * {@link #handleFailedResponse(ServerResponse)} will be called before {@link #listener}'s
     * {@link ResponseListener#onFailedResponse(ServerResponse)}.
     * @param response
     * @return
     */
    protected ServerResponse handleSuccessResponse(ServerResponse response) {
        return response;
    }
}

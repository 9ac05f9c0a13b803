/*
 * Runs the account-creation screen. Sign-up starts either from the form or from an identity
 * returned by Google or Facebook login. The form checks email, password, confirmation, full name
 * and, in multi-tenant builds, a license key. handleSignUp checks connectivity and storage
 * permission, then getServerURL calls the server-URL API, then vSignup or vSignIn runs. From there
 * handleSuccess fetches general statistics, vSaveAccount stores credentials through Smart Lock and
 * fetches user flags, and handleSuccessSignUp opens the initial wizard. The isSignUp field,
 * written in getServerURL, carries the path taken to that last step. A sign-up rejected with
 * server error code 2035 is retried as a sign-in with the same credentials, and handleServerErrors
 * turns other failures into focus changes, toasts or dialogs.
 */
package com.obrono.intelli.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.obrono.intelli.R;
import com.obrono.intelli.activities.InitialWizardActivity;
import com.obrono.intelli.activities.LoginActivity;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.base.RequestServerHandler;
import com.obrono.intelli.customviews.onDialogListener;
import com.obrono.intelli.entities.ResourcesDownloadListener;
import com.obrono.intelli.entities.ServicesSDK.FacebookUtil;
import com.obrono.intelli.entities.ServicesSDK.FacebookUtil.FacebookLoginListener;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppResUtil;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.PermissionUtil;
import com.obrono.intelli.utility.SessionInfoUtils.ResellerInfoUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.utility.SmartLockUtility;
import com.obrono.intelli.utility.SmartLockUtility.GoogleLoginListener;
import com.obrono.intelli.utility.SmartLockUtility.SmartLockError;
import com.obrono.intelli.utility.SmartLockUtility.SmartLockSaveLisnter;
import com.obrono.intelli.zoolz_inteli_apis.GetGeneralStatistics_API;
import com.obrono.intelli.zoolz_inteli_apis.GetUserFlags_API;
import com.obrono.intelli.zoolz_inteli_apis.GetUserServerURL_API;
import com.obrono.intelli.zoolz_inteli_apis.ResendConfirmationEmail_API;
import com.obrono.intelli.zoolz_inteli_apis.SignUpAPI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;
import com.rey.material.app.DialogFragment;

import java.util.regex.Pattern;

/**
 * Acts as its own click listener for the sign-up, Facebook and Google buttons. The annotated view
 * fields are filled only by the ButterKnife bind call in onCreateView and are null before it.
 */
public class SignupFragment extends BaseFragment implements OnClickListener {
    @BindView(R.id.btn_signup)
    MaterialButton btn_signup;

    @BindView(R.id.et_signup_EmailAddress)
    TextInputEditText et_signup_EmailAddress;

    @BindView(R.id.et_signup_Password)
    TextInputEditText et_signup_Password;

    @BindView(R.id.et_signup_confirm_password)
    TextInputEditText et_signup_confirm_password;

    @BindView(R.id.et_signup_fullname)
    TextInputEditText et_signup_fullname;

    @BindView(R.id.identity_provider_login_layout)
    RelativeLayout identity_provider_login_layout;

    @BindView(R.id.btn_login_facebook)
    MaterialButton btnFacebookLogin;

    @BindView(R.id.btn_login_google)
    MaterialButton btnGoogleLogin;
    /**
     * Created anew in each onCreateView from the hosting activity. signUpFacebook starts
     * authentication through it and installs the login callback on it.
     */
    public FacebookUtil mFacebookUtil;

    @BindView(R.id.tv_signin_instead_of_signup)
    TextView tv_signin_instead_of_signup;

    @BindView(R.id.et_signup_licenseKey)
    TextInputEditText et_signup_licenseKey;

    /**
     * Shown only when the IsMultiTenant resource is true. The license key text is still read and
     * sent to the sign-up API on every sign-up, as an empty string when the layout stays hidden.
     */
    @BindView(R.id.input_layout_licenseKey)
    TextInputLayout ti_signup_licenseKey;
    /**
     * Assigned in onActivityCreated, which runs after onCreateView. The focus listener reads it to
     * scroll the focused field into view.
     */
    LoginActivity mParentActivity;

    private SmartLockUtility smartLockUtility;
    /**
     * Written by each getServerURL call and read by handleSuccessSignUp. A direct sign-up sets it
     * true, but after a 2035 rejection the retry calls getServerURL with false. The last step then
     * stores the password instead of marking device backup as active.
     */
    private boolean isSignUp = true;
    private ResellerInfoUtil mResellerUtil;
    // In AOSBox flavor
    TextView privacyPolicyTextView;
    /**
     * Like privacyPolicyTextView and privacyAndEula, this view is looked up only in the AOS Box
     * home flavor and stays null otherwise. The EULA and privacy listeners attached under
     * IsUnderAOS read these fields.
     */
    TextView mEulaTextView;
    private LinearLayout privacyAndEula;
    /**
     * One instance serves every getServerURL call, including the retry from vSignup. Each call
     * replaces its header parameters and listener before sending.
     */
    private GetUserServerURL_API getUserServerURL_api;
    /**
     * Generic error presenter. It is the fallback wherever handleServerErrors does not recognise a
     * ServiceError code, and it also handles every GeneralError and NetworkError response.
     */
    private RequestServerHandler requestServerHandler;

    /**
     * Filled asynchronously by initializeFirebaseToken. It stays null until the token task
     * succeeds and keeps that value if the fetch fails.
     */
    public String fcmToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing null as the parent means the root's XML layout parameters are not resolved
        // against a container. ButterKnife then binds every annotated field from this view.
        View view = inflater.inflate(R.layout.fragment_signup, null);
        ButterKnife.bind(this, view);

        if (!getResources().getBoolean(R.bool.enable_SocialMedia_SignIn))
            identity_provider_login_layout.setVisibility(View.GONE);

        // For AOS Box
        if(AppUtil.isAOSBoxHomeFlavor()){
            privacyAndEula = (LinearLayout) view.findViewById(R.id.privacyAndEula);
            privacyPolicyTextView = (TextView) view.findViewById(R.id.privacyPolicy);
            mEulaTextView = (TextView) view.findViewById(R.id.eula);
            privacyAndEula.setVisibility(View.VISIBLE);
        }

        if (getResources().getBoolean(R.bool.IsMultiTenant))
            ti_signup_licenseKey.setVisibility(View.VISIBLE);
        if(!AppUtil.isAOSBoxHomeFlavor()) {
            // The trimmed "already have account" text and the sign-in text are joined with a
            // single space. Only the sign-in part is coloured and underlined.
            String already_have_account_string = getString(R.string.already_have_account).trim();
            String sign_in_string = getString(R.string.sign_in);
            String full_text = already_have_account_string + " " + sign_in_string;
            SpannableString ss = new SpannableString(full_text);
            // indexOf finds the first occurrence of the sign-in text. For example, "Already have
            // an account?" plus " Sign in" gives start 25 and end 32, so the spans cover exactly
            // "Sign in".
            int start = full_text.indexOf(sign_in_string);
            int end = start + sign_in_string.length();
            ss.setSpan(new ForegroundColorSpan(AppResUtil.getAccentColor(mContext)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_signin_instead_of_signup.setText(ss);
            // The click itself is handled by the view's OnClickListener below, not by a clickable
            // span.
            tv_signin_instead_of_signup.setMovementMethod(LinkMovementMethod.getInstance());
            // Swaps this fragment for the login fragment held by the host. Both casts require the
            // host activity to be a LoginActivity.
            tv_signin_instead_of_signup.setOnClickListener(v -> ((LoginActivity) mContext).replaceFragment(((LoginActivity) getActivity()).loginFragment));
        }else if(AppUtil.isAOSBoxHomeFlavor()){
            // The AOS Box home flavor keeps the plain layout text, so only the click behaviour is
            // attached.
            tv_signin_instead_of_signup.setOnClickListener(v -> ((LoginActivity) mContext).replaceFragment(((LoginActivity) getActivity()).loginFragment));
        }
        // The Facebook helper is set up here, before any button can be tapped, because
        // signUpFacebook only authenticates and installs the callback.
        mFacebookUtil = new FacebookUtil((BaseFragmentActivity) getActivity());
        mFacebookUtil.callServicesAPI(false);
        mFacebookUtil.addLoginPermission();
        mResellerUtil = new ResellerInfoUtil(mContext);
        // Errors from getServerURL, vSignup and vSignIn that handleServerErrors does not consume
        // are passed to this handler.
        requestServerHandler = new RequestServerHandler((BaseFragmentActivity) getActivity());

        // Starts the token fetch here. The result arrives later through the task listener and does
        // not hold up view creation.
        initializeFirebaseToken();

        // These listeners read mParentActivity, which is only assigned in onActivityCreated after
        // this method returns.
        setViewsFocusListeners();
        getUserServerURL_api = new GetUserServerURL_API(mContext);
        btn_signup.setOnClickListener(this);
        btnFacebookLogin.setOnClickListener(this);
        btnGoogleLogin.setOnClickListener(this);

        // The keyboard Done action on the last field submits the form the same way the sign-up
        // button does.
        et_signup_confirm_password.setImeOptions(EditorInfo.IME_ACTION_DONE);
        et_signup_confirm_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // The || short-circuits, so the key event is only inspected when the action id is
                // not Done.
                if (EditorInfo.IME_ACTION_DONE == actionId
                        || (event.getAction() == KeyEvent.ACTION_DOWN && event
                        .getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Email and name are trimmed, but the password is passed exactly as typed. The
                    // social email is empty because this is an email-and-password account.
                    if (validateUserInput())
                        handleSignUp(true, et_signup_EmailAddress.getText()
                                        .toString().trim(),
                                et_signup_Password.getText().toString(), "",
                                et_signup_fullname.getText().toString().trim(), Enumeration.LoginType.EmailAndPassword);
                    // Returning true marks the action as handled whether or not validation passed.
                    return true;
                }
                return false;
            }
        });
        // One Smart Lock helper is kept per view. It supplies the Google identity in signUpGoogle
        // and stores credentials in vSaveAccount.
        smartLockUtility = SmartLockUtility.getNewInstance((BaseFragmentActivity) getActivity());

        // For AOS Box
        if(getActivity().getResources().getBoolean(R.bool.IsUnderAOS)){
            privacyPolicyTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap reads the URL from resources and hands it to whichever app handles
                    // ACTION_VIEW for that URI.
                    String privacyPolicyURL = getActivity().getResources().getString(R.string.privacyPolicyURL);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(privacyPolicyURL));
                    startActivity(i);
                }
            });


            mEulaTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same pattern as the privacy link, using the EULA URL resource.
                    String eulaURL = getActivity().getResources().getString(R.string.eulaURL);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(eulaURL));
                    startActivity(i);
                }
            });
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.registerScreen("Sign Up Screen");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cached for the focus listener. The cast requires the host to be a LoginActivity.
        mParentActivity = (LoginActivity) getActivity();
    }

    @Override
    public void onClick(View v) {
        // The sign-up button validates the form first. The Facebook and Google paths skip form
        // validation and call handleSignUp once their login supplies an identity.
        switch (v.getId()) {
            case R.id.btn_signup:
                if (validateUserInput())
                    handleSignUp(true, et_signup_EmailAddress.getText().toString().trim(),
                            et_signup_Password.getText().toString(), "", et_signup_fullname.getText().toString().trim(), Enumeration.LoginType.EmailAndPassword);
                break;

            case R.id.btn_login_facebook:
                signUpFacebook();
                break;

            case R.id.btn_login_google:
                signUpGoogle();
                break;

            default:
                break;
        }

    }

    /**
     * Checks run in this order: required fields, name characters, password match, email format,
     * password rules, password not equal to email. The first failure shows one toast and returns
     * false, so the user sees at most one message per attempt.
     */
    private boolean validateUserInput() {
        String emailAddress = et_signup_EmailAddress.getText().toString().trim();

        // The license key is required only when IsMultiTenant is true. The email is trimmed before
        // its empty test, while the other fields are tested exactly as typed.
        if (emailAddress.isEmpty() || et_signup_Password.getText().toString().isEmpty()
                || et_signup_confirm_password.getText().toString().isEmpty() || et_signup_fullname.getText().toString().isEmpty()
                || (getResources().getBoolean(R.bool.IsMultiTenant) && et_signup_licenseKey.getText().toString().isEmpty())) {
            showToast(getString(R.string.login_AllFieldsAreRequired));
            // Focus goes to the first empty field in screen order: name, email, password,
            // confirmation. If only the license key is empty, no branch matches, focus stays put,
            // and the final return still rejects the input.
            if (AppUtil.isNullOrEmpty(et_signup_fullname.getText())) {
                et_signup_fullname.requestFocus();
                return false;
            } else if (emailAddress.isEmpty()) {
                et_signup_EmailAddress.requestFocus();
                return false;
            } else if (AppUtil.isNullOrEmpty(et_signup_Password.getText())) {
                et_signup_Password.requestFocus();
                return false;
            } else if (AppUtil.isNullOrEmpty(et_signup_confirm_password.getText())) {
                et_signup_confirm_password.requestFocus();
                return false;
            }
            return false;
        }

        // Rejects a trimmed name containing any of { } " / : ! @ # % & ? < > * ; \ $ ( ) +. For
        // example, "Ann (home)" fails on the opening parenthesis. The case-insensitive flag has no
        // effect on these symbols.
        if (Pattern.compile("[{}\"\\/:!@#%&\\?<>\\*\\;\\\\$()*+]", Pattern.CASE_INSENSITIVE).matcher(et_signup_fullname.getText().toString().trim()).find()) {
            showToast(getString(R.string.invalid_name));
            return false;
        }

        // Exact comparison of the untrimmed texts, so a trailing space in only one field counts as
        // a mismatch.
        if (!et_signup_Password.getText().toString().equals(et_signup_confirm_password.getText().toString())) {
            showToast(getString(R.string.passwords_dont_match));
            et_signup_confirm_password.requestFocus();
            return false;
        }
        if (!AppUtil.bIsValidEmail(emailAddress)) {
            showToast(getString(R.string.general_InvalidEmailAddress));
            et_signup_EmailAddress.requestFocus();
            return false;
        }
        if (!AppUtil.isValidPassword(et_signup_Password.getText().toString())) {
            showToast(getString(R.string.invalid_password_text));
            et_signup_Password.requestFocus();
            return false;
        }
        if(et_signup_Password.getText().toString().trim().equals(emailAddress)){
            showToast(getString(R.string.password_matches_email_error));
            return false;
        }
        return true;
    }

    /**
     * Gatekeeper for every sign-up path. Offline, it only shows a toast. With storage permission
     * granted it goes straight to getServerURL. Otherwise it asks for the permission and continues
     * with the same arguments only after a grant; a denial ends in a toast.
     */
    private void handleSignUp(final boolean isForSignup, final String userName, final String password, final String socialEmail, final String accountName,
                              final Enumeration.LoginType accountType) {
        if (!AppUtil.isInternetConnectionsAvailble(mContext))
            showToast(getString(R.string.connection_NoInternetConnection));
        else if (mPermissionUtil.checkIfAllPermissionsGranted(PermissionUtil.GPermissions.STORAGE_PERMISSION)) {
            getServerURL(isForSignup, userName, password, socialEmail, accountName, accountType);
        } else {
            mPermissionUtil.grantPermission((BaseFragmentActivity) getActivity(), false,
                    new PermissionUtil.onPermissionResultListener() {

                        @Override
                        public void onPermissionGranted() {
                            getServerURL(isForSignup, userName, password, socialEmail, accountName, accountType);
                        }

                        @Override
                        public void onPermissionDenied() {
                            showToast(getString(R.string.permissions_not_granted_toast_msg));
                        }

                    }, PermissionUtil.GPermissions.STORAGE_PERMISSION);
        }

    }

    /**
     * @param isForSignUp: true->signUp, false->signIn
     */
    private void getServerURL(final boolean isForSignUp, final String email, final String password, final String socialEmail, final String accountName,
                              final Enumeration.LoginType accountType) {
        // The progress dialog is only shown while the fragment is attached. Every failure branch
        // downstream dismisses it, and so does handleSuccessSignUp.
        if (isAdded())
            vShowProgressDialog(getString(R.string.creating_account), false);
        // Recorded before the request so the final step knows which path reached it. A later call
        // from the 2035 retry overwrites it with false.
        isSignUp = isForSignUp;
        getUserServerURL_api.setHeaderParameters(email, isForSignUp);
        getUserServerURL_api.setListener(new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse response) {

                // The multi-tenant id is parsed from a string resource, so a non-numeric value
                // throws NumberFormatException here. The license key is read from the field when
                // the response arrives, even on the Google and Facebook paths.
                if (isForSignUp)
                    vSignup(email, password, socialEmail, accountName, accountType, Long.parseLong(mContext.getResources().getString(R.string.MultiTenantId)),
                            et_signup_licenseKey.getText().toString());
                else
                    vSignIn(email, password, socialEmail, accountType);
            }

            @Override
            public void onFailedResponse(ServerResponse response) {
                // Dismissing the dialog and clearing the stored email and password happen before
                // the isAdded check, so the reset also happens for a detached fragment.
                vRemoveProgressDialog();
                mG9Log.Log("EMAILLOG - SIGNUP FRAGMENT - Settings User Email with en empty string from getServerURL failed response");
                mUserInfoUtil.setUsrEmail("");
                mUserInfoUtil.setUserPassword("");
                if (!isAdded())
                    return;

                // Service errors are offered to handleServerErrors first and fall back to the
                // generic handler only for unrecognised codes. Response states not listed are
                // ignored without a message.
                switch (response.getState()) {
                    case GeneralError:
                    case NetworkError:
                        requestServerHandler.handleRequestErrors(response);
                        break;

                    case ServiceError:
                        if (handleServerErrors(response))
                            return;
                        requestServerHandler.handleRequestErrors(response);
                        break;

                    default:
                        break;
                }

            }
        }).sendRequest();
    }
	
	/**
	 * A successful Google login passes its userName as both the account name and the password. A
	 * failed login does nothing, so the user simply stays on the form.
	 */
	private void signUpGoogle() {
        if (!AppUtil.isInternetConnectionsAvailble(mContext))
            showToast(getString(R.string.connection_NoInternetConnection));
        else {
            smartLockUtility.doGoogleLogin(new GoogleLoginListener() {

                @Override
                public void OnLoginSuccess(String userName, String socialEmail,
                                           String accountName) {
                    handleSignUp(true, userName, userName, socialEmail, accountName,
                            Enumeration.LoginType.Google);
                }

                @Override
                public void OnLoginFailed() {
                }
            });
        }
    }

    /**
     * Authentication is started first and the result callback is installed right after. The
     * success path removes the progress dialog and moves on to fetching the Facebook profile.
     */
    private void signUpFacebook() {
        if (!AppUtil.isInternetConnectionsAvailble(mContext))
            showToast(getString(R.string.connection_NoInternetConnection));
        else {
            mFacebookUtil.Authenticate();
            mFacebookUtil.setLoginCallback(new FacebookCallback<LoginResult>() {

                @Override
                public void onSuccess(LoginResult loginResult) {
                    vRemoveProgressDialog();
                    getFacebookUserInfo(loginResult);
                }

                @Override
                public void onError(FacebookException error) {
                    // An authorization error while a Facebook token is still present logs out and
                    // posts a fresh signUpFacebook call to the current thread's looper. The retry
                    // then starts after this callback returns. Without a current token there is no
                    // retry.
                    if (error instanceof FacebookAuthorizationException) {
                        if (AccessToken.getCurrentAccessToken() != null) {
                            LoginManager.getInstance().logOut();
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    signUpFacebook();
                                }
                            });
                        }
                    }
                    vRemoveProgressDialog();
                }

                @Override
                public void onCancel() {
                    vRemoveProgressDialog();
                }
            });
        }

    }

    private void getFacebookUserInfo(final LoginResult loginResult) {
        // Logs out of Facebook before the graph request, which is given the login result received
        // above.
        LoginManager.getInstance().logOut();
        mFacebookUtil.doGraphRequest(loginResult, new FacebookLoginListener() {

            @Override
            public void OnLoginSuccess(String userName, String socialEmail, String accountName) {
                // Like the Google path, the Facebook userName is used as both account name and
                // password, with the social email sent alongside.
                handleSignUp(true, userName, userName, socialEmail, accountName,
                        Enumeration.LoginType.Facebook);
            }

            @Override
            public void OnLoginFailed() {
                showToast(getString(R.string.connect_to_facebook_error));
            }
        });

    }

    /**
     * Calls the sign-up API.
     */
    private void vSignup(final String emailaddress, final String password, final String socialEmail, final String name,
                         final Enumeration.LoginType accountType, long multiTenantID, String licenseKey) {

        // A new API object is created for each sign-up, unlike the shared server-URL API.
        SignUpAPI signUpAPI = new SignUpAPI(mContext);
        signUpAPI.setHeaderParameters(emailaddress, password, socialEmail, name, accountType, multiTenantID, licenseKey);
        signUpAPI.setListener(new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse response) {
                handleSuccess(emailaddress, password, socialEmail, accountType);
            }

            @Override
            public void onFailedResponse(ServerResponse response) {
                // The base failure handling runs first for every failure, including the 2035 case
                // that is retried below.
                super.onFailedResponse(response);
                // Error code 2035 sends the same credentials through getServerURL with isForSignUp
                // false. That path ends in vSignIn, leaves the progress dialog open, and sets
                // isSignUp to false for the final step.
                if (response.getServerErrorCode() == 2035)
                    getServerURL(false, emailaddress, password, socialEmail, name, accountType);
                else {
                    vRemoveProgressDialog();
                    mG9Log.Log("EMAILLOG - SIGNUP FRAGMENT - Settings User Email with en empty string from vSignup failed response");
                    mUserInfoUtil.setUsrEmail("");
                    mUserInfoUtil.setUserPassword("");
                    if (!isAdded())
                        return;

                    switch (response.getState()) {
                        case GeneralError:
                        case NetworkError:
                            requestServerHandler.handleRequestErrors(response);
                            break;

                        case ServiceError:
                            if (handleServerErrors(response))
                                return;
                            requestServerHandler.handleRequestErrors(response);
                            break;

                        default:
                            break;
                    }
                }
            }
        });
        signUpAPI.sendRequest();
    }

    /**
     * Derives the authentication value from the email and password held in mUserInfoUtil, not from
     * this method's parameters. One timestamp is passed to both the password derivation and the
     * request header. The statistics response is never read: success and failure both continue to
     * vSaveAccount.
     */
    private void handleSuccess(String emailaddress, String password, String socialEmail, Enumeration.LoginType accountType){
        final String timeStampForFunctionWithoutSalt = AppUtil.sGetFileTime32CurrentTimeStamp();
        String encPwdAuth = mUserInfoUtil.sGetUserEncryptedPassword(mUserInfoUtil.getUsrEmail(), mUserInfoUtil.getUserPassword(),
                timeStampForFunctionWithoutSalt);

        GetGeneralStatistics_API getGeneralStatistics_api = new GetGeneralStatistics_API(mContext);
        getGeneralStatistics_api.setHeaderParameters(mUserInfoUtil.getUsrEmail(), encPwdAuth, timeStampForFunctionWithoutSalt);
        getGeneralStatistics_api.setListener(new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse response) {
                vSaveAccount(emailaddress, password, socialEmail, accountType);
            }

            @Override
            public void onFailedResponse(ServerResponse response) {
                // The account is saved before the base failure handling runs, so a failed
                // statistics call does not stop the flow.
                vSaveAccount(emailaddress, password, socialEmail, accountType);
                super.onFailedResponse(response);

            }
        }).sendRequest();
        
    }

    /**
     * Fetches the user info to sign in with the given credentials.
     */
    private void vSignIn(final String email, final String password, final String socialEmail, final Enumeration.LoginType accountType) {
        // The current time is turned into the file-time string that is fed to both the password
        // derivation and the user-info request.
        final Long time = System.currentTimeMillis();
        final String sTimeFile = AppUtil.sGetFileTime32TimeStamp(time).toString();
        final String sEncryptedPassword = AppUtil.sGetUserPassword(email, password, sTimeFile);
        AppUtil.sGetUserInfo((BaseFragmentActivity) getActivity(), email, sEncryptedPassword, socialEmail, sTimeFile, new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse response) {
                handleSuccess(email, password, socialEmail, accountType);

            }

            @Override
            public void onFailedResponse(ServerResponse response) {
                super.onFailedResponse(response);
                vRemoveProgressDialog();
                mG9Log.Log("EMAILLOG - SIGNUP FRAGMENT - Settings User Email with en empty string from vSignIn failed response");
                // A null response returns after dismissing the dialog and leaves the stored email
                // and password untouched.
                if (response == null) return;
                if (!isAdded())
                    return;
                // A ServiceError with code 2002 continues to handleSuccess exactly like a
                // successful response.
                if (response.getState() == ServerResponse.ResponseState.ServiceError && response.getServerErrorCode() == 2002) {
                    handleSuccess(email, password, socialEmail, accountType);
                } else {
                    mUserInfoUtil.setUsrEmail("");
                    mUserInfoUtil.setUserPassword("");
                    // Codes 2035, 2006 and 2007 open a dialog whose positive button switches to
                    // the login fragment. This path shows that dialog instead of the field toasts
                    // handleServerErrors gives for 2006 and 2007.
                    if (response.getServerErrorCode() == 2035 || response.getServerErrorCode() == 2006 || response.getServerErrorCode() == 2007) {
                        ShowDialog(
                                getString(R.string.email_already_used),
                                getString(R.string.email_already_used_message),
                                getString(R.string.btn_sign_in),
                                getString(R.string.general_Cancel),
                                new onDialogListener() {
                                    @Override
                                    public void onPositiveClickListener(DialogFragment dialog) {
                                        super.onPositiveClickListener(dialog);
                                        dialog.dismiss();
                                        ((LoginActivity) mContext).replaceFragment(((LoginActivity) getActivity()).loginFragment);
                                    }

                                    @Override
                                    public void onNegativeClickListener(
                                            DialogFragment dialog) {
                                        super.onNegativeClickListener(dialog);
                                        dialog.dismiss();
                                    }
                                });
                    } else {
                        // Same fallback order as in getServerURL and vSignup: recognised service
                        // codes first, the generic handler otherwise.
                        switch (response.getState()) {
                            case GeneralError:
                            case NetworkError:
                                requestServerHandler.handleRequestErrors(response);
                                break;

                            case ServiceError:
                                if (handleServerErrors(response))
                                    return;
                                requestServerHandler.handleRequestErrors(response);
                                break;

                            default:
                                break;
                        }
                    }
                }
            }
        }, true, false, false, accountType);
    }

    /**
     * Google and Facebook accounts are saved under the social email, email-and-password accounts
     * under the email. Every outcome of the Smart Lock save fetches user flags and then reaches
     * handleSuccessSignUp, so a failed save never blocks sign-up.
     */
    private void vSaveAccount(final String email, final String password, final String socialEmail, final Enumeration.LoginType accountType) {
        String username = ((accountType == Enumeration.LoginType.Google)
                || (accountType == Enumeration.LoginType.Facebook)) ? socialEmail
                : email;
        smartLockUtility.saveCredentials(accountType, username, password, new SmartLockSaveLisnter() {

            @Override
            public void OnSavePasswordSuccess() {
                final GetUserFlags_API getUserFlags_API = new GetUserFlags_API(mContext);
                // Only the path after a successful save tells the flags API not to start a backup.
                // The failed-save path leaves the API's default.
                getUserFlags_API.setCanStartBackup(false);
                getUserFlags_API.setListener(new ResponseListener() {
                    @Override
                    public void onSuccessResponse(ServerResponse response) {
                        handleSuccessSignUp(email, password, accountType);
                    }

                    @Override
                    public void onFailedResponse(ServerResponse response) {
                        // The flow continues before the base failure handling, so a flags failure
                        // still reaches the wizard.
                        handleSuccessSignUp(email, password, accountType);
                        super.onFailedResponse(response);
                    }
                });
                getUserFlags_API.sendRequest();
            }

            @Override
            public void OnSavePasswordFailed(SmartLockError error) {
                final GetUserFlags_API getUserFlags_API = new GetUserFlags_API(mContext);
                getUserFlags_API.setListener(new ResponseListener() {
                    @Override
                    public void onSuccessResponse(ServerResponse response) {
                        handleSuccessSignUp(email, password, accountType);
                    }

                    @Override
                    public void onFailedResponse(ServerResponse response) {
                        handleSuccessSignUp(email, password, accountType);
                        super.onFailedResponse(response);
                    }
                });
                getUserFlags_API.sendRequest();
            }
        });
    }

    /**
     * If isSignUp is true, the device is marked as having backup activated. If it is false, as
     * after the 2035 retry, the password is stored instead.
     */
    private void handleSuccessSignUp(final String email, final String password, final Enumeration.LoginType accountType) {
        vRemoveProgressDialog();
        if (isSignUp) {
            SharedPrefUtil.setIsCurrentDeviceBackupActivated(mContext, true);
        } else {
            mUserInfoUtil.setUserPassword(password);
        }
        vRemoveProgressDialog();
        // Only the listed cosmic flavors, for a reseller user whose reseller type is
        // BrandedPartner, wait for reseller resources before the wizard. All other cases go
        // straight to it.
        if ((AppUtil.isCosmicFlavor() || AppUtil.isAOSCosmicFlavor() || AppUtil.isAOSCosmicFlavorTest())
                && mAccountInfoUtil.getIsResellerUser() && mResellerUtil.getResellerType() == Enumeration.ResellerType.BrandedPartner) {
            getResellerResourcesThenResume();
        } else {
            goToInitialWizard();
        }
    }

    /**
     * Only a successful download continues to the wizard. The start and failure callbacks do
     * nothing here, so after a failure the screen stays as it is.
     */
    private void getResellerResourcesThenResume() {
        ((LoginActivity) getActivity()).downloadResellerResources(new ResourcesDownloadListener() {

            @Override
            public void onDownloadSuccess() {
                goToInitialWizard();
            }

            @Override
            public void onDownloadStarted() {
            }

            @Override
            public void onDownloadFailed() {
            }
        });
    }

    private void goToInitialWizard() {
        // The registration status is written before the wizard starts. Finishing the host activity
        // takes the login screens off the back stack.
        SharedPrefUtil.setUserRegistrationStatus(mContext, Enumeration.UserRegistrationStatus.StillAtInitialWizard);
        startActivity(new Intent(mContext, InitialWizardActivity.class));
        getActivity().finish();
    }


    /**
     * One shared listener covers the four form fields, but not the license key field.
     */
    private void setViewsFocusListeners() {
        OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Scrolls only when a field gains focus; losing focus does nothing.
                if (v.hasFocus()) {
                    mParentActivity.scrollToView(v);
                }
            }
        };
        et_signup_EmailAddress.setOnFocusChangeListener(focusChangeListener);
        et_signup_Password.setOnFocusChangeListener(focusChangeListener);
        et_signup_confirm_password.setOnFocusChangeListener(focusChangeListener);
        et_signup_fullname.setOnFocusChangeListener(focusChangeListener);

    }

    /**
     * Reached from handleServerErrors for code 2061. The resend request uses whatever the email
     * and password fields contain when the user taps, not the values sent earlier. Its response is
     * not read; both outcomes only dismiss the progress dialog.
     */
    private void showEmailConfirmationDialog() {
        ShowDialog(
                getString(R.string.general_unconfirmed),
                getString(Enumeration.ForceLogoutReason.ACCOUNT_UNCOMFIRMED.getMessageResID()),
                getString(R.string.resend_confirmation_email),
                getString(R.string.general_Cancel),
                new onDialogListener() {
                    @Override
                    public void onPositiveClickListener(DialogFragment dialog) {
                        super.onPositiveClickListener(dialog);
                        dialog.dismiss();
                        vShowProgressDialog(getString(R.string.general_please_wait), false);
                        ResendConfirmationEmail_API resendConfirmationEmail_API = new ResendConfirmationEmail_API(mContext);
                        resendConfirmationEmail_API.setHeaderParameters(et_signup_EmailAddress.getText().toString(), et_signup_Password.getText().toString());
                        resendConfirmationEmail_API.setListener(new ResponseListener() {
                            @Override
                            public void onSuccessResponse(ServerResponse response) {
                                vRemoveProgressDialog();
                            }

                            @Override
                            public void onFailedResponse(ServerResponse response) {
                                super.onFailedResponse(response);
                                vRemoveProgressDialog();
                            }
                        }).sendRequest();
                    }

                    @Override
                    public void onNegativeClickListener(
                            DialogFragment dialog) {
                        super.onNegativeClickListener(dialog);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Returns true when the error code was consumed with a focus change, toast or dialog, and
     * false when the caller should use the generic handler. Codes 2006, 2034 and 2064 all focus
     * the email field and show the same invalid-email toast.
     */
    protected boolean handleServerErrors(ServerResponse response) {
        switch (response.getServerErrorCode()) {
            case 2006:
                et_signup_EmailAddress.requestFocus();
                showToast(getString(R.string.general_InvalidEmailAddress));
                return true;

            case 2007:
                et_signup_Password.requestFocus();
                showToast(getString(R.string.general_invalidPassword));
                return true;
            case 2005:
            case 2003:
                // 2003 maps to ACCOUNT_SUSPENDED and 2005 to ACCOUNT_EXPIRED. The message is
                // looked up by the reason's ordinal, and both show the same title.
                Enumeration.ForceLogoutReason reason =
                        response.getServerErrorCode() == 2003
                        ? Enumeration.ForceLogoutReason.ACCOUNT_SUSPENDED
                        : Enumeration.ForceLogoutReason.ACCOUNT_EXPIRED;
                String logoutMessage = getForceLogoutDialogMessage(reason.ordinal());
                ShowDialog(getString(R.string.general_suspended), logoutMessage,
                        getString(R.string.general_OK),
                        new onDialogListener() {
                            @Override
                            public void onPositiveClickListener(
                                    DialogFragment dialog) {
                                super.onPositiveClickListener(dialog);
                                // Confirming the dialog resets the stored logout reason to
                                // NOT_SET.
                                SharedPrefUtil.setLogoutReason(mContext, Enumeration.ForceLogoutReason.NOT_SET);
                                dialog.dismiss();
                            }
                        });
                return true;

            case 2034:
                et_signup_EmailAddress.requestFocus();
                showToast(getString(R.string.general_InvalidEmailAddress));
                return true;

            case 2055:
                ShowDialog(getString(R.string.general_user_deleted),
                        getString(R.string.user_deleted_message),
                        getString(R.string.general_OK));
                return true;

            case 2061:
                showEmailConfirmationDialog();
                return true;

            case 2065:
                ShowDialog(
                        getString(R.string.zoolz_viewer_dialog_title),
                        getString(R.string.use_zoolz_viewer_message),
                        getString(R.string.download_zoolz_viewer),
                        getString(R.string.general_Cancel),
                        new onDialogListener() {
                            @Override
                            public void onPositiveClickListener(DialogFragment dialog) {
                                super.onPositiveClickListener(dialog);
                                // Tries the store-app URI first. If no activity can handle it,
                                // ActivityNotFoundException is caught and the web store URI is
                                // opened instead.
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=com.Genie9.ZoolzViewerNew")));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id=com.Genie9.ZoolzViewerNew")));
                                }
                            }

                            @Override
                            public void onNegativeClickListener(DialogFragment dialog) {
                                // The dialog is dismissed before the base negative handling runs.
                                dialog.dismiss();
                                super.onNegativeClickListener(dialog);
                            }

                        });
                return true;
            case 2064:
                et_signup_EmailAddress.requestFocus();
                showToast(getString(R.string.general_InvalidEmailAddress));
                return true;
            case 2068:
                showToast(getString(R.string.disposable_email_massage));
                return true;
            case 3021:
                et_signup_licenseKey.requestFocus();
                showToast(getString(R.string.general_invalid_license));
                return true;
        }

        return false;
    }

    /**
     * Initializes and retrieves the Firebase Cloud Messaging (FCM) token.
     * Stores the token if successful, otherwise logs an error.
     */
    private void initializeFirebaseToken() {
        // The outer catch logs anything thrown while setting up Firebase or requesting the token,
        // so view creation is never interrupted.
        try {
            try {
                // getInstance throws IllegalStateException when the default app does not exist
                // yet, which leads to the initialisation below. A null result means no default
                // options could be loaded, so no token is requested.
                FirebaseApp.getInstance();
            } catch (IllegalStateException e) {
                // Initialize Firebase if not already initialized
                FirebaseApp firebaseApp = FirebaseApp.initializeApp(requireContext());
                if (firebaseApp == null) {
                    Log.e("Firebase", "Failed to initialize Firebase in SignupFragment");
                    return;
                }
            }

            // Captured while the fragment is still attached, because requireContext throws once it
            // is detached.
            final Context appContext = requireContext().getApplicationContext();
            FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // On failure the exception is logged and fcmToken keeps its earlier value.
                        if (!task.isSuccessful()) {
                            Log.w("FCM", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // The token arrives asynchronously, possibly after the fragment has
                        // detached, so it is stored through the application context.
                        fcmToken = task.getResult();
                        SharedPrefUtil.setFcmToken(appContext, fcmToken);
                        Log.d("FCM", "FCM registration token received");
                    }
                });
        } catch (Exception e) {
            Log.e("Firebase", "Error initializing Firebase token in SignupFragment: " + e.getMessage(), e);
        }
    }
}

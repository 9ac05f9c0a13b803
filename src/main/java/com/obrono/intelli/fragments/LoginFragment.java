/*
 * Runs the sign-in screen: it binds the email and password fields and the social buttons, checks
 * each button-started attempt for valid input, connectivity and the storage and phone-state
 * permissions, then runs a chain of asynchronous server calls. Email, Facebook, Google and stored
 * SmartLock credentials all lead into vLogin, which resolves the user's server URL and then calls
 * getUserInfo. getUserInfo fetches the account, applies flavor, reseller and tenant gates, saves
 * the credentials to SmartLock and fetches user flags; handleLoginSuccess can then load statistics
 * before loginDone opens the initial wizard. Failures from either request go through handleUIError
 * for known server codes, and any others go to RequestServerHandler. The isAuthenticating and
 * isSmartLockSignIn flags are shared across these callbacks, and separate listeners clear field
 * focus and hide the keyboard on an outside tap, on back, or when the visible window grows.
 */
package com.obrono.intelli.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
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
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppResUtil;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.PermissionUtil.GPermissions;
import com.obrono.intelli.utility.PermissionUtil.onPermissionResultListener;
import com.obrono.intelli.utility.SessionInfoUtils.MultiTenantInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.ResellerInfoUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.utility.SmartLockUtility;
import com.obrono.intelli.utility.WebViewUtil;
import com.obrono.intelli.zoolz_inteli_apis.GetGeneralStatistics_API;
import com.obrono.intelli.zoolz_inteli_apis.GetUserFlags_API;
import com.obrono.intelli.zoolz_inteli_apis.GetUserServerURL_API;
import com.obrono.intelli.zoolz_inteli_apis.ResendConfirmationEmail_API;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;
import com.rey.material.app.DialogFragment;

/**
 * Handles clicks for the sign-in, Google and Facebook buttons through its own onClick; the other
 * views get anonymous listeners in onCreateView.
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.et_Login_EmailAddress)
    TextInputEditText et_Login_EmailAddress;
    @BindView(R.id.et_Login_Password)
    TextInputEditText et_Login_Password;
    @BindView(R.id.btn_Login_SignIn)
    MaterialButton btn_Login_SignIn;
    /**
     * Built in onCreateView from the host activity; facebookLogin and getFacebookUserInfo use it
     * for the Facebook login callback and the graph request.
     */
    public FacebookUtil mFacebookUtil;
    @BindView(R.id.login_scroll_view)
    ScrollView scrollView;
    @BindView(R.id.btn_login_google)
    MaterialButton btnGoogleLogin;
    @BindView(R.id.btn_login_facebook)
    MaterialButton btnFacebookLogin;
    @BindView(R.id.identity_provider_login_layout)
    ConstraintLayout identity_provider_login_layout;

    @BindView(R.id.sing_in_dont_have_account)
    TextView tv_sing_in_dont_have_account;
    @BindView(R.id.forgot_pass_text)
    TextView forgot_pass_text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A single instance is reused for every attempt: vLogin resets its header and replaces its
     * listener before each sendRequest, so the most recent call's listener receives the response.
     */
    private GetUserServerURL_API getUserServerURL_api;
    private RequestServerHandler requestServerHandler;

    TextView privacyPolicyTextView, mEulaTextView;
    private LoginActivity mParentActivity;
    /**
     * Set to true when vLogin starts. It is cleared when the URL or user-info request fails, or in
     * loginDone; onBackPressed reads it.
     */
    private boolean isAuthenticating = false;

    ResellerInfoUtil mResellerUtil;
    MultiTenantInfoUtil mMultiTenantInfoUtil;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before anything below touches the annotated fields, including
        // setViewsFocusListeners on the next line.
        View view = inflater.inflate(R.layout.fragment_login, null);
        ButterKnife.bind(this, view);
        setViewsFocusListeners();
        mResellerUtil = new ResellerInfoUtil(mContext);
        mMultiTenantInfoUtil = new MultiTenantInfoUtil(mContext);

        // The privacy and EULA views are looked up and shown only in this flavor. In any other
        // flavor the two fields remain null.
        if (AppUtil.isAOSBoxHomeFlavor()) {
            privacyPolicyTextView = view.findViewById(R.id.privacyPolicy);
            mEulaTextView = view.findViewById(R.id.eula);
            privacyPolicyTextView.setVisibility(View.VISIBLE);
            mEulaTextView.setVisibility(View.VISIBLE);
        }

        // A false resource flag hides the whole social-login row, so the Google and Facebook
        // buttons cannot be reached.
        if (!getResources().getBoolean(R.bool.enable_SocialMedia_SignIn)) {
            identity_provider_login_layout.setVisibility(View.GONE);
        }

        // When sign-up is disabled the prompt is hidden. When it is enabled in a non-AOSBoxHome
        // flavor, the prompt is styled; in AOSBoxHome it keeps its layout text.
        if (!getResources().getBoolean(R.bool.enable_SignUp)) {
            tv_sing_in_dont_have_account.setVisibility(View.GONE);
        } else if (!AppUtil.isAOSBoxHomeFlavor()) {
            // Both parts are trimmed and then joined with exactly one space, so the span offsets
            // below line up with the joined text.
            String dontHaveAccount = getString(R.string.dont_have_account).trim();
            String createNewAccount = getString(R.string.create_new_account).trim();
            String fullText = dontHaveAccount + " " + createNewAccount;

            SpannableString spannableString = new SpannableString(fullText);
            // Takes the first match in the joined text. For example, with "Don't have an account?"
            // (22 chars) and "Create one", start is 23 and end is 33, so only the second phrase is
            // colored and underlined.
            int startIndex = fullText.indexOf(createNewAccount);
            int endIndex = startIndex + createNewAccount.length();

            spannableString.setSpan(new ForegroundColorSpan(AppResUtil.getAccentColor(mContext)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_sing_in_dont_have_account.setText(spannableString);
            // No ClickableSpan is attached, so the switch to sign-up comes from the TextView's own
            // OnClickListener, which fires on a tap anywhere in the text.
            tv_sing_in_dont_have_account.setMovementMethod(LinkMovementMethod.getInstance());

            tv_sing_in_dont_have_account.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((LoginActivity) mContext).replaceFragment(((LoginActivity) getActivity()).signupFragment);
                }
            });
        }

        // Reassigns the reseller helper built a few lines above with the same context; getUserInfo
        // and loginDone read whichever instance is stored last.
        mResellerUtil = new ResellerInfoUtil(mContext);
        getUserServerURL_api = new GetUserServerURL_API(mContext);
        et_Login_EmailAddress.clearFocus();
        btn_Login_SignIn.setOnClickListener(this);
        btnGoogleLogin.setOnClickListener(this);
        btnFacebookLogin.setOnClickListener(this);

        // Both this helper and the RequestServerHandler below cast the host to
        // BaseFragmentActivity, so this fragment assumes it is hosted by a subclass of that class
        // (LoginActivity elsewhere in the code).
        mFacebookUtil = new FacebookUtil((BaseFragmentActivity) getActivity());
        mFacebookUtil.callServicesAPI(false);
        mFacebookUtil.addLoginPermission();

        requestServerHandler = new RequestServerHandler((BaseFragmentActivity) getActivity());
        // Sets the keyboard action to Done so that the listener below can start a login straight
        // from the password field.
        et_Login_Password.setImeOptions(EditorInfo.IME_ACTION_DONE);
        et_Login_Password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Responds to the Done action, or to an Enter key press from a hardware keyboard.
                // The event is read only when the action is not Done.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event.getAction() == KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (validateUserInput()) {
                        // On this keyboard path, vLogin runs without the connectivity check and
                        // without the progress dialog that the sign-in button path goes through.
                        if (mPermissionUtil.checkIfAllPermissionsGranted(GPermissions.STORAGE_PERMISSION, GPermissions.PHONE_STATE)) {
                            vLogin(et_Login_EmailAddress.getText().toString().trim(), et_Login_Password.getText().toString(), "", Enumeration.LoginType.EmailAndPassword);
                        } else {
                            mPermissionUtil.grantPermission((BaseFragmentActivity) getActivity(), true, new onPermissionResultListener() {
                                @Override
                                public void onPermissionGranted() {
                                    vLogin(et_Login_EmailAddress.getText().toString().trim(), et_Login_Password.getText().toString(), "", Enumeration.LoginType.EmailAndPassword);
                                }

                                @Override
                                public void onPermissionDenied() {
                                    showToast(getString(R.string.permissions_not_granted_toast_msg));
                                }
                            }, GPermissions.STORAGE_PERMISSION, GPermissions.PHONE_STATE);
                        }
                    }
                    // Once Done or Enter is matched, the event is consumed even if validation
                    // fails, so the IME takes no default action of its own.
                    handled = true;
                }
                return handled;
            }
        });

        // Sets the sign-up listener again; it is identical to the one set in the enabled-sign-up
        // branch, and it replaces that one.
        tv_sing_in_dont_have_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LoginActivity) mContext).replaceFragment(((LoginActivity) getActivity()).signupFragment);
            }
        });

        forgot_pass_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Opens the forgot-password URL resource with the app's WebViewUtil rather than an
               // external browser intent.
               WebViewUtil.show(mContext, mContext.getString(R.string.forgot_password_url));
            }
        });

        // Prefills the email field from the temporary email stored in SharedPreferences. An empty
        // or null value leaves the field as it is.
        String tempEmail = SharedPrefUtil.getTempEmail(mContext);
        if (!AppUtil.isNullOrEmpty(tempEmail)) {
            et_Login_EmailAddress.setText(tempEmail);
        }

        // Assigned before the credential request below, because requestSmartLockAccounts and the
        // later save and delete calls all use this instance.
        smartLockUtility = SmartLockUtility.getNewInstance((BaseFragmentActivity) getActivity());

        // Clears the activity flag before requesting, so a recreated fragment on the same activity
        // does not show the SmartLock account picker again.
        if (((LoginActivity) getActivity()).shouldRequestCredentials) {
            ((LoginActivity) getActivity()).shouldRequestCredentials = false;
            requestSmartLockAccounts();
        }

        // Wires the privacy and EULA links when IsUnderAOS is true. It relies on the two views
        // having been looked up in the flavor check above.
        if (getActivity().getResources().getBoolean(R.bool.IsUnderAOS)) {
            privacyPolicyTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = getActivity().getResources().getString(R.string.privacyPolicyURL);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            });
        mEulaTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = getActivity().getResources().getString(R.string.eulaURL);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            });

        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both listeners are attached after onCreateView returns, so the root view and the scroll
        // content already exist.
        setupKeyboardVisibilityListener(view);
        setupTouchListener(view);
        if (AppUtil.isCosmicFlavor() || AppUtil.isAOSCosmicFlavor() || AppUtil.isAOSCosmicFlavorTest()) {
            forgot_pass_text.setVisibility(View.GONE);
        }
    }

    /**
     * Listens on the scroll view's first child instead of the ScrollView, so a tap anywhere in the
     * content can drop focus while scrolling still works.
     */
    private void setupTouchListener(View view) {
        if (scrollView != null) {
            View contentView = scrollView.getChildAt(0);
            if (contentView != null) {
                contentView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // Reacts only to ACTION_DOWN, so a tap or drag is checked once at its
                        // start and not on every move.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            View focusedView = getActivity().getCurrentFocus();
                            if (focusedView instanceof EditText) {

                                Rect outRect = new Rect();
                                focusedView.getGlobalVisibleRect(outRect);
                                // Raw coordinates are screen-based, which matches the global rect.
                                // A tap inside the focused field keeps the keyboard open, and a
                                // tap anywhere else hides it.
                                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                                    clearFocusAndHideKeyboard();
                                }
                            }
                        }

                        // Returning false lets the touch continue to child views and the
                        // ScrollView, so buttons and scrolling behave as they would without this
                        // listener.
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.registerScreen("Sign In Screen");
        if (getView() != null) {
            // The root must be focusable in touch mode before it can take focus and receive
            // back-key events through the listener below; clearFocusAndHideKeyboard also hands
            // focus to it.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Back on key-up with a field focused only dismisses the keyboard and consumes
                    // the key. In every other case it returns false and the back key is handled
                    // normally.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        if (et_Login_EmailAddress.hasFocus() || et_Login_Password.hasFocus()) {
                            clearFocusAndHideKeyboard();
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Watches global layout changes to find when the visible display frame grows, which happens
     * when the soft keyboard closes, and then drops field focus so no field keeps a caret with no
     * keyboard.
     */
    private void setupKeyboardVisibilityListener(View rootView) {
        // A one-element array gives the anonymous listener a mutable slot for the last measured
        // height; a captured local must be effectively final.
        final int[] previousHeight = {0};
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                // This is the height of the visible window area in pixels, which shrinks while the
                // keyboard is shown.
                int screenHeight = r.bottom - r.top;
                int windowHeight = previousHeight[0];

                // The first layout only records a baseline, because with no earlier height to
                // compare there is no change to react to.
                if (windowHeight == 0) {
                    previousHeight[0] = screenHeight;
                    return;
                }

                int keyboardHeightThreshold = 200;
                // For example, 1000 px to 1500 px is a 500 px rise and clears focus, while 1000 px
                // to 1150 px is within the 200 px threshold and is ignored. A shrink never
                // triggers.
                if (screenHeight > windowHeight + keyboardHeightThreshold) {
                    clearFocusAndHideKeyboard();
                }

                // Updated on every layout after the first, so each pass is compared with the one
                // before it, not with the first height.
                previousHeight[0] = screenHeight;
            }
        });
    }

    /**
     * Shared by the touch, back-key and layout listeners. Each view and service lookup is
     * null-checked, so a call made after the view is destroyed does nothing harmful.
     */
    private void clearFocusAndHideKeyboard() {

        if (et_Login_EmailAddress != null) {
            et_Login_EmailAddress.clearFocus();
        }
        if (et_Login_Password != null) {
            et_Login_Password.clearFocus();
        }

        // Giving focus to the root keeps Android from moving it to the other text field when the
        // current field's focus is cleared.
        View rootView = getView();
        if (rootView != null) {
            rootView.requestFocus();
        }

        if (getActivity() != null) {
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Prefers the token of the currently focused view. If nothing has focus it uses the
            // root's token, and if the root is also gone it passes null.
            if (imm != null) {
                View focusedView = getActivity().getCurrentFocus();
                if (focusedView != null) {
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                } else {
                    imm.hideSoftInputFromWindow(rootView != null ? rootView.getWindowToken() : null, 0);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The focus listener set in onCreateView uses this reference, so it depends on focus
        // changes arriving after this assignment.
        mParentActivity = (LoginActivity) getActivity();
    }

    /**
     * Created in onCreateView. It is used for credential requests, Google sign-in, and saving or
     * deleting SmartLock entries.
     */
    private SmartLockUtility smartLockUtility;
    /**
     * True only while a login started from a retrieved SmartLock credential is running. The
     * failure handlers in vLogin and getUserInfo then delete that credential from SmartLock.
     */
    private boolean isSmartLockSignIn = false;

    @Override
    public void onClick(View view) {
        // Only the email button validates the fields first. The social buttons go straight to the
        // connectivity and permission checks because they do not use the fields.
        switch (view.getId()) {
            case R.id.btn_Login_SignIn:
                if (validateUserInput())
                    checkPermissionsAndLogin(Enumeration.LoginType.EmailAndPassword);
                break;

            case R.id.btn_login_facebook:
                checkPermissionsAndLogin(Enumeration.LoginType.Facebook);
                break;

            case R.id.btn_login_google:
                checkPermissionsAndLogin(Enumeration.LoginType.Google);
                break;

            default:
                break;
        }
    }

    /**
     * Requires a network connection first, then storage and phone-state permissions. If
     * permissions are missing, it requests them and resumes the same login type only when they are
     * granted.
     */
    private void checkPermissionsAndLogin(Enumeration.LoginType loginType) {
        // With no connection it only shows a toast and sets up no progress dialog or
        // authentication state.
        if (!AppUtil.isInternetConnectionsAvailble(mContext))
            showToast(getString(R.string.connection_NoInternetConnection));
        else if (mPermissionUtil.checkIfAllPermissionsGranted(GPermissions.STORAGE_PERMISSION, GPermissions.PHONE_STATE)) {
            continueLogin(loginType);
        } else {
            mPermissionUtil.grantPermission((BaseFragmentActivity) getActivity(), true, new onPermissionResultListener() {
                @Override
                public void onPermissionGranted() {
                    continueLogin(loginType);
                }

                @Override
                public void onPermissionDenied() {
                    showToast(getString(R.string.permissions_not_granted_toast_msg));
                }
            }, GPermissions.STORAGE_PERMISSION, GPermissions.PHONE_STATE);
        }
    }

    /**
     * Shows a non-cancelable progress dialog before branching. Every social failure callback
     * removes this dialog, and the server error paths do too.
     */
    private void continueLogin(Enumeration.LoginType loginType) {
        vShowProgressDialog(getString(R.string.signin_Authenticating), false);
        if (loginType == Enumeration.LoginType.EmailAndPassword) {
            vLogin(et_Login_EmailAddress.getText().toString().trim(), et_Login_Password.getText().toString(), "", Enumeration.LoginType.EmailAndPassword);
        } else if (loginType == Enumeration.LoginType.Facebook) {
            facebookLogin();
        } else if (loginType == Enumeration.LoginType.Google) {
            googleLogin();
        }
    }

    private void googleLogin() {
        // On success the provider Id becomes both the account identifier and the password sent to
        // vLogin, and the Google email becomes the social email.
        smartLockUtility.doGoogleLogin(new SmartLockUtility.GoogleLoginListener() {
            @Override
            public void OnLoginSuccess(String Id, String Email, String Name) {
                vLogin(Id, Id, Email, Enumeration.LoginType.Google);
            }

            @Override
            public void OnLoginFailed() {
                // The fragment may have been detached while the Google flow ran, so getString and
                // the dialog calls are skipped if it is no longer added.
                if (isAdded()) {
                    showToast(getString(R.string.connect_to_google_error));
                    vRemoveProgressDialog();
                }
            }
        });

    }

    /**
     * Starts Facebook authentication and then registers the callback. A successful result is
     * passed on to a graph request to obtain the user's Id and email.
     */
    private void facebookLogin() {
        mFacebookUtil.Authenticate();
        mFacebookUtil.setLoginCallback(new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                getFacebookUserInfo(loginResult);
            }

            @Override
            public void onCancel() {
                // The dialog is removed even when detached; only the toast needs isAdded, because
                // getString requires an attached fragment.
                vRemoveProgressDialog();
                if (isAdded())
                    showToast(getString(R.string.connect_to_facebook_error));
            }

            @Override
            public void onError(FacebookException error) {
                vRemoveProgressDialog();
                if (isAdded())
                    showToast(getString(R.string.connect_to_facebook_error));
            }
        });
    }

    /**
     * Turns a Facebook LoginResult into an Id and email through the graph request, then signs in
     * with the same argument pattern as googleLogin.
     */
    private void getFacebookUserInfo(LoginResult loginResult) {

        mFacebookUtil.doGraphRequest(loginResult, new FacebookUtil.FacebookLoginListener() {
            @Override
            public void OnLoginSuccess(String Id, String Email, String Name) {
                vLogin(Id, Id, Email, Enumeration.LoginType.Facebook);
            }

            @Override
            public void OnLoginFailed() {
                if (isAdded()) {
                    vRemoveProgressDialog();
                    showToast(getString(R.string.connect_to_facebook_error));
                }
            }
        });

    }

    /**
     * Checks the trimmed email and the raw password. A password made only of spaces passes the
     * emptiness check because the password is not trimmed.
     */
    private boolean validateUserInput() {
        String email = et_Login_EmailAddress.getText().toString().trim();
        String password = et_Login_Password.getText().toString();

        // The emptiness check runs before the email format check, so two empty fields produce only
        // the all-fields-required toast.
        if (email.isEmpty() || password.isEmpty()) {
            showToast(getString(R.string.login_AllFieldsAreRequired));
            return false;
        }

        if (!AppUtil.bIsValidEmail(email)) {
            showToast(getString(R.string.general_InvalidEmailAddress));
            return false;
        }

        return true;
    }

    /**
     * Only the first argument is sent with the server-URL request. For social types it is the
     * provider Id rather than an address, and socialEmail carries the email.
     */
    private void vLogin(final String email, final String password, final String socialEmail, final Enumeration.LoginType accountType) {
        isAuthenticating = true;
        // The server URL is looked up from the identifier, and only on success does getUserInfo
        // run. The account request therefore never starts before this lookup has succeeded.
        getUserServerURL_api.setHeaderParameters(email, false);
        getUserServerURL_api.setListener(new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse response) {
                getUserInfo(email, password, socialEmail, accountType);
            }

            @Override
            public void onFailedResponse(ServerResponse response) {
                // A rejected stored credential is removed from SmartLock, so the account picker
                // does not offer it again. This handler passes socialEmail, which is empty for
                // stored email credentials.
                if (isSmartLockSignIn) {
                    smartLockUtility.deleteCredentialsFromSmartLock(socialEmail, password, new SmartLockUtility.DeleteCredentialsListener() {
                        @Override
                        public void OnDeleteSuccess() {
                        }
                    });
                }
                // The SmartLock cleanup above runs even when detached. The UI work below is
                // skipped if the fragment has already gone.
                if (!isAdded())
                    return;
                vRemoveProgressDialog();

                // When handleUIError returns false, ServiceError has no break and falls through to
                // the generic handler, as NetworkError and GeneralError do. Other states are
                // ignored.
                switch (response.getState()) {
                    case ServiceError:
                        if (handleUIError(response))
                            break;
                    case NetworkError:
                    case GeneralError:
                        requestServerHandler.handleRequestErrors(response);
                        break;
                    default:
                        break;
                }
                isAuthenticating = false;
            }
        }).sendRequest();
    }

    /**
     * Returns an empty string once the views are unbound and the field is null.
     */
    public String getEnteredEmail() {
        if (et_Login_EmailAddress != null) {
            return et_Login_EmailAddress.getText().toString().trim();
        }
        return "";
    }

    /**
     * Stores the credentials in the shared user info first, because handleLoginSuccess later reads
     * them back from mUserInfoUtil rather than from these arguments.
     */
    private void getUserInfo(final String emailaddress, final String password, final String socialEmail, final Enumeration.LoginType accountType) {

        mUserInfoUtil.setUsrEmail(emailaddress);
        mUserInfoUtil.setUserPassword(password);

        // The same timestamp is used to derive the encrypted password and is sent with the
        // request, so both are computed from one moment.
        String timeStamp = AppUtil.sGetFileTime32TimeStamp(System.currentTimeMillis()).toString();

        String encpwd = AppUtil.sGetUserPassword(emailaddress, password, timeStamp);

        // The trailing booleans and the account type are passed through to AppUtil.sGetUserInfo
        // unchanged.
        AppUtil.sGetUserInfo((BaseFragmentActivity) getActivity(), emailaddress, encpwd, socialEmail, timeStamp, new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse response) {

                // Chooses what SmartLock stores as the login: the provider's email for social
                // types, and the typed address for email logins.
                String loginEmail = accountType == Enumeration.LoginType.Facebook || accountType == Enumeration.LoginType.Google ? socialEmail : emailaddress;

                // Each gate below rejects an account that does not suit this build by calling this
                // listener's own onFailedResponse with ServiceError and code 2034. handleUIError
                // maps that code to the invalid-email toast, and the stored credentials are
                // cleared. This first gate, in the flavor builds, rejects a user who is not a
                // reseller user unless the reseller type is BrandedPartner.
                if ((AppUtil.isCosmicFlavor() || AppUtil.isAOSCosmicFlavor() || AppUtil.isAOSCosmicFlavorTest()) && !mAccountInfoUtil.getIsResellerUser() && mResellerUtil.getResellerType() != Enumeration.ResellerType.BrandedPartner) {
                    response.setState(ServerResponse.ResponseState.ServiceError);
                    response.setServerErrorCode(2034);
                    onFailedResponse(response);
                    return;
                } else if (!(AppUtil.isCosmicFlavor() || AppUtil.isAOSCosmicFlavor() || AppUtil.isAOSCosmicFlavorTest()) && mContext.getResources().getBoolean(R.bool.IsReseller) && Long.parseLong(mContext.getResources().getString(R.string.ResellerID)) != mResellerUtil.getResellerID()) {
                    response.setState(ServerResponse.ResponseState.ServiceError);
                    response.setServerErrorCode(2034);
                    onFailedResponse(response);
                    return;
                } else if (AppUtil.isIntelligentFlavor() && mAccountInfoUtil.getIsResellerUser() && mResellerUtil.getResellerType() == Enumeration.ResellerType.BrandedPartner) {
                    response.setState(ServerResponse.ResponseState.ServiceError);
                    response.setServerErrorCode(2034);
                    onFailedResponse(response);
                    return;
                } else if (mContext.getResources().getBoolean(R.bool.IsMultiTenant) && Long.parseLong(mContext.getResources().getString(R.string.MultiTenantId)) != mMultiTenantInfoUtil.getMultiTenantId() ||
                        (mContext.getResources().getBoolean(R.bool.IsMultiTenant) && mResellerUtil.getResellerType() == Enumeration.ResellerType.BrandedPartner)) {
                    response.setState(ServerResponse.ResponseState.ServiceError);
                    response.setServerErrorCode(2034);
                    onFailedResponse(response);
                    return;
                }

                // Login continues whether the SmartLock save succeeds or fails. Both paths fetch
                // user flags and then call handleLoginSuccess(true).
                smartLockUtility.saveCredentials(accountType, loginEmail, password, new SmartLockUtility.SmartLockSaveLisnter() {
                    @Override
                    public void OnSavePasswordSuccess() {
                        GetUserFlags_API api = new GetUserFlags_API(mContext);
                        api.setListener(new ResponseListener() {
                            @Override
                            public void onSuccessResponse(ServerResponse response) {
                                handleLoginSuccess(true);
                            }

                            // The flags result does not block login: a failed flags request still
                            // moves on to the statistics step.
                            @Override
                            public void onFailedResponse(ServerResponse response) {
                                handleLoginSuccess(true);
                                super.onFailedResponse(response);
                            }
                        });
                        api.sendRequest();
                    }

                    @Override
                    public void OnSavePasswordFailed(SmartLockUtility.SmartLockError smartLockError) {
                        GetUserFlags_API api = new GetUserFlags_API(mContext);
                        // This differs from the success path only here, turning off the flag
                        // request's backup-start option when the SmartLock save failed.
                        api.setCanStartBackup(false);
                        api.setListener(new ResponseListener() {
                            @Override
                            public void onSuccessResponse(ServerResponse response) {
                                handleLoginSuccess(true);
                            }

                            @Override
                            public void onFailedResponse(ServerResponse response) {
                                handleLoginSuccess(true);
                                super.onFailedResponse(response);
                            }
                        });
                        api.sendRequest();
                    }

                });

            }

            @Override
            public void onFailedResponse(ServerResponse response) {
                // Unlike vLogin's handler, this one deletes using the identifier and password
                // passed to getUserInfo.
                if (isSmartLockSignIn) {
                    smartLockUtility.deleteCredentialsFromSmartLock(emailaddress, password, new SmartLockUtility.DeleteCredentialsListener() {
                        @Override
                        public void OnDeleteSuccess() {
                        }
                    });
                }
                if (!isAdded())
                    return;
                vRemoveProgressDialog();

                switch (response.getState()) {
                    case ServiceError:
                        if (handleUIError(response))
                            break;
                    case NetworkError:
                    case GeneralError:
                        requestServerHandler.handleRequestErrors(response);
                        break;
                    default:
                        break;

                }
                isAuthenticating = false;
            }
        }, true, false, false, accountType);
    }

    /**
     * Asks SmartLock for a saved credential and signs in with it, choosing the login type from the
     * credential's name. The permission prompt may appear first.
     */
    private void requestSmartLockAccounts() {
        if (!isAdded())
            return;

        smartLockUtility.requestCredentials(new SmartLockUtility.RequestCredentialsListener() {
            @Override
            public void OnCredentialsRetrieveSuccess(final Credential credentialRetrieved) {
                // Set before the login starts, so a failure of this login deletes the stored
                // credential in the handlers above.
                isSmartLockSignIn = true;

                try {
                    if (mPermissionUtil.checkIfAllPermissionsGranted(GPermissions.STORAGE_PERMISSION, GPermissions.PHONE_STATE)) {
                        // Three independent ifs match the name. A credential from this app's own
                        // entry sends its Id as the email; Facebook and Google entries hold the
                        // provider Id in the password field and the email in the Id field.
                        if (credentialRetrieved.getName().equals(SmartLockUtility.ACCOUNT_NAME_SMARTLOCK)) {
                            vLogin(credentialRetrieved.getId(), credentialRetrieved.getPassword(), "", Enumeration.LoginType.EmailAndPassword);
                        }
                        // These two branches mirror what getUserInfo saves for social logins:
                        // loginEmail becomes the credential Id and the provider Id becomes its
                        // password.
                        if (credentialRetrieved.getName().equals("Facebook")) {
                            vLogin(credentialRetrieved.getPassword(), credentialRetrieved.getPassword(), credentialRetrieved.getId(), Enumeration.LoginType.Facebook);
                        }
                        if (credentialRetrieved.getName().equals("Google")) {
                            vLogin(credentialRetrieved.getPassword(), credentialRetrieved.getPassword(), credentialRetrieved.getId(), Enumeration.LoginType.Google);
                        }
                    } else {
                        // If the user grants permissions, the same name dispatch runs. Any
                        // exception goes through OnCredentialsRetrieveFailed, which clears
                        // isSmartLockSignIn.
                        mPermissionUtil.grantPermission((BaseFragmentActivity) getActivity(), false, new onPermissionResultListener() {
                            @Override
                            public void onPermissionGranted() {
                                try {
                                    if (credentialRetrieved.getName().equals(SmartLockUtility.ACCOUNT_NAME_SMARTLOCK)) {
                                        vLogin(credentialRetrieved.getId(), credentialRetrieved.getPassword(), "", Enumeration.LoginType.EmailAndPassword);
                                    }
                                    if (credentialRetrieved.getName().equals("Facebook")) {
                                        vLogin(credentialRetrieved.getPassword(), credentialRetrieved.getPassword(), credentialRetrieved.getId(), Enumeration.LoginType.Facebook);
                                    }
                                    if (credentialRetrieved.getName().equals("Google")) {
                                        vLogin(credentialRetrieved.getPassword(), credentialRetrieved.getPassword(), credentialRetrieved.getId(), Enumeration.LoginType.Google);
                                    }
                                } catch (Exception e) {
                                    OnCredentialsRetrieveFailed(SmartLockUtility.SmartLockError.GENERAL_EXCEPTION);
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                showToast(getString(R.string.permissions_not_granted_toast_msg));
                                // A denial requests the credentials again, so a retrieved
                                // credential can bring back the permission prompt after the toast.
                                requestSmartLockAccounts();
                            }
                        }, GPermissions.STORAGE_PERMISSION, GPermissions.PHONE_STATE);

                    }
                } catch (Exception e) {
                    OnCredentialsRetrieveFailed(SmartLockUtility.SmartLockError.GENERAL_EXCEPTION);
                }

            }

            @Override
            public void OnCredentialsRetrieveFailed(SmartLockUtility.SmartLockError smartLockError) {
                smartLockError.getResMessage();
                // Clearing the flag stops any later login failure from trying to delete SmartLock
                // credentials. The message value read on the line above is not used.
                isSmartLockSignIn = false;
            }
        });

    }

    /**
     * Only ServiceError responses reach this method. A true result tells the caller the code was
     * handled here; false lets the code fall through to RequestServerHandler.
     */
    @SuppressWarnings("SameReturnValue")
    private boolean handleUIError(ServerResponse response) {
        int errorCode = response.getServerErrorCode();
        // Code 2002 counts as a completed login but skips the statistics request, and it is the
        // only branch that keeps the stored email and password.
        if (errorCode == 2002) {
            handleLoginSuccess(false);
            return true;
        } else {
            // Any other code clears the stored email and password first, so a later
            // handleLoginSuccess would not reuse credentials that failed.
            mG9Log.Log("EMAILLOG - LOGIN FRAGMENT - Settings User Email with en empty string from handleUIError");

            mUserInfoUtil.setUsrEmail("");
            mUserInfoUtil.setUserPassword("");
            switch (response.getServerErrorCode()) {
                case 2007:
                    // Code 2007 checks for a BlockedUser header with the value "true". With it,
                    // the blocked-user dialog is shown; without it, the password field gets focus
                    // with an invalid-password toast.
                    if (response.getHeaders().containsKey("BlockedUser") && Boolean.parseBoolean(response.getHeaders().get("BlockedUser"))) {
                        ShowDialog(getString(R.string.blocked_user_error_title), getString(R.string.blocked_user_error_msg), getString(R.string.general_OK), new onDialogListener() {
                                    @Override
                                    public void onPositiveClickListener(DialogFragment dialog) {
                                        super.onPositiveClickListener(dialog);
                                        dialog.dismiss();
                                    }
                                }
                        );
                        return true;
                    } else {
                        et_Login_Password.requestFocus();
                        showToast(getString(R.string.general_invalidPassword));
                        return true;
                    }
                // These three codes, including the 2034 used by the gates in getUserInfo, move
                // focus to the email field and show the invalid-email toast.
                case 2034:
                case 2006:
                case 2064:
                    et_Login_EmailAddress.requestFocus();
                    showToast(getString(R.string.general_InvalidEmailAddress));
                    return true;
                case 2005:
                case 2003:
                    // The message comes from the ForceLogoutReason ordinal: 2003 uses
                    // ACCOUNT_SUSPENDED and 2005 uses USER_SUSPENDED, both under the suspended
                    // title.
                    ShowDialog(getString(R.string.general_suspended), getForceLogoutDialogMessage((response.getServerErrorCode() == 2003 ?
                            Enumeration.ForceLogoutReason.ACCOUNT_SUSPENDED :
                            Enumeration.ForceLogoutReason.USER_SUSPENDED).ordinal()), getString(R.string.general_OK), new onDialogListener() {
                        @Override
                        public void onPositiveClickListener(DialogFragment dialog) {
                            super.onPositiveClickListener(dialog);
                            // Confirming the dialog resets the saved logout reason to NOT_SET
                            // before dismissing it.
                            SharedPrefUtil.setLogoutReason(mContext, Enumeration.ForceLogoutReason.NOT_SET);
                            dialog.dismiss();
                        }
                    });
                    return true;
                case 2055:
                    // Codes 2055 and 2063 show plain one-button dialogs built from their string
                    // resources; 2061 hands off to the confirmation dialog.
                    ShowDialog(getString(R.string.general_user_deleted), getString(R.string.user_deleted_message), getString(R.string.general_OK));
                    return true;
                case 2061:
                    showEmailConfirmationDialog();
                    return true;
                case 2063:
                    ShowDialog(getString(R.string.general_error_string), getString(R.string.error_demo_account_login_msg), getString(R.string.general_OK));
                    return true;
                // For code 2065, the flavor builds show the invalid-email toast. Other builds
                // offer a dialog whose positive button opens a store listing.
                case 2065:
                    if (AppUtil.isCosmicFlavor() || AppUtil.isAOSCosmicFlavor() || AppUtil.isAOSCosmicFlavorTest()) {
                        et_Login_EmailAddress.requestFocus();
                        showToast(getString(R.string.general_InvalidEmailAddress));
                    } else {
                        ShowDialog(getString(R.string.zoolz_viewer_dialog_title), getString(R.string.use_zoolz_viewer_message), getString(R.string.download_zoolz_viewer), getString(R.string.general_Cancel), new onDialogListener() {
                                    @Override
                                    public void onPositiveClickListener(DialogFragment dialog) {
                                        super.onPositiveClickListener(dialog);
                                        // The market: URI opens the store app when one is
                                        // installed. ActivityNotFoundException falls back to the
                                        // same listing over http.
                                        try {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                                    .parse("market://details?id=com.Genie9.ZoolzViewerNew")));
                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                                    .parse("http://play.google.com/store/apps/details?id=com.Genie9.ZoolzViewerNew")));
                                        }
                                    }

                                    @Override
                                    public void onNegativeClickListener(DialogFragment dialog) {
                                        dialog.dismiss();
                                        super.onNegativeClickListener(dialog);
                                    }
                                }
                        );
                    }
                    return true;
            }
            return false;
        }
    }

    /**
     * Removes the login progress dialog first, then offers to resend the confirmation email,
     * showing a wait dialog while that request runs.
     */
    private void showEmailConfirmationDialog() {
        vRemoveProgressDialog();
        ShowDialog(getString(R.string.general_unconfirmed), getString(Enumeration.ForceLogoutReason.ACCOUNT_UNCOMFIRMED.getMessageResID()), getString(R.string.resend_confirmation_email), getString(R.string.general_Cancel), new onDialogListener() {
            @Override
            public void onPositiveClickListener(DialogFragment dialog) {
                super.onPositiveClickListener(dialog);
                dialog.dismiss();
                vShowProgressDialog(getString(R.string.general_please_wait), false);
                ResendConfirmationEmail_API api = new ResendConfirmationEmail_API(mContext);
                // Uses the text currently in the email and password fields rather than the values
                // the failed login was started with.
                api.setHeaderParameters(et_Login_EmailAddress.getText().toString().trim(), et_Login_Password.getText().toString());
                api.setListener(new ResponseListener() {
                    @Override
                    public void onSuccessResponse(ServerResponse response) {
                        vRemoveProgressDialog();
                    }

                    @Override
                    public void onFailedResponse(ServerResponse response) {
                        super.onFailedResponse(response);
                        vRemoveProgressDialog();
                    }
                });
                api.sendRequest();
            }

            @Override
            public void onNegativeClickListener(DialogFragment dialog) {
                super.onNegativeClickListener(dialog);
                dialog.dismiss();
            }
        });
    }

    /**
     * One shared listener scrolls whichever field gains focus into view, through the parent
     * activity and then the ScrollView.
     */
    private void setViewsFocusListeners() {
        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Reads hasFocus from the view itself rather than the callback argument; losing
                // focus does nothing.
                if (view.hasFocus()) {
                    mParentActivity.scrollToView(view);
                    view.requestFocus();
                    // Posting delays the scroll until queued work such as layout has run, and it
                    // scrolls to the field's bottom edge within the scroll content.
                    scrollView.post(() -> scrollView.smoothScrollTo(0, view.getBottom()));
                }
            }
        };
        et_Login_EmailAddress.setOnFocusChangeListener(focusChangeListener);
        et_Login_Password.setOnFocusChangeListener(focusChangeListener);
    }

    /**
     * Reached with true from the user-flags callbacks and with false from code 2002. Both paths
     * end in loginDone.
     */
    private void handleLoginSuccess(boolean getStatistics) {
        if (getStatistics) {

            // Uses a new timestamp and the credentials stored in getUserInfo, because this request
            // builds its own encrypted password rather than reusing the earlier one.
            String timeStamp = AppUtil.sGetFileTime32CurrentTimeStamp();
            String encpwd = mUserInfoUtil.sGetUserEncryptedPassword(
                    mUserInfoUtil.getUsrEmail(), mUserInfoUtil.getUserPassword(), timeStamp);

            GetGeneralStatistics_API api = new GetGeneralStatistics_API(mContext);
            api.setHeaderParameters(mUserInfoUtil.getUsrEmail(), encpwd, timeStamp);
            api.setListener(new ResponseListener() {
                @Override
                public void onSuccessResponse(ServerResponse response) {
                    loginDone();
                }

                @Override
                public void onFailedResponse(ServerResponse response) {
                    loginDone();
                }
            }).sendRequest();
        } else {
            // The statistics result is ignored either way; only the fact that the request finished
            // moves login forward.
            loginDone();
        }
    }

    /**
     * Closes the attempt: clears the authenticating flag and the progress dialog, then picks the
     * next screen.
     */
    private void loginDone() {
        isAuthenticating = false;
        vRemoveProgressDialog();
        // In the flavor builds, a reseller user of a BrandedPartner reseller first downloads the
        // reseller resources; every other account goes straight to the wizard.
        if ((AppUtil.isCosmicFlavor() || AppUtil.isAOSCosmicFlavor() || AppUtil.isAOSCosmicFlavorTest())
                && mAccountInfoUtil.getIsResellerUser() && mResellerUtil.getResellerType() == Enumeration.ResellerType.BrandedPartner) {

            getResellerResourcesThenResume();
        } else {
            goToInitialWizard();
        }
    }

    /**
     * Returns true while no login is running; during a login it defers to the base class.
     */
    @Override
    protected boolean onBackPressed() {
        if (!isAuthenticating) {
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Only a successful download continues to the wizard. The started and failed callbacks do
     * nothing, so after a failed download the screen stays as it is.
     */
    private void getResellerResourcesThenResume() {
        ((LoginActivity) getActivity()).downloadResellerResources(new ResourcesDownloadListener() {
            @Override
            public void onDownloadStarted() { }

            @Override
            public void onDownloadFailed() { }

            @Override
            public void onDownloadSuccess() {
                goToInitialWizard();
            }
        });
    }

    /**
     * The isAdded check skips the switch if the fragment has left its activity while the
     * asynchronous calls ran.
     */
    private void goToInitialWizard() {
        if (isAdded()) {
            // The registration status is recorded before the wizard starts, so it reflects the
            // wizard step from that point on.
            SharedPrefUtil.setUserRegistrationStatus(mContext, Enumeration.UserRegistrationStatus.StillAtInitialWizard);
            startActivity(new Intent(mContext, InitialWizardActivity.class));
            // Finishes the login activity, so back from the wizard does not return to this screen.
            getActivity().finish();
        }
    }
}

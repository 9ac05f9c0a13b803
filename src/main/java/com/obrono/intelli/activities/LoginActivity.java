/*
 * Shows the sign in or the sign up fragment in one container, swapping them through
 * replaceFragment. Both fragments are created in onCreate and kept in public fields so either
 * screen can reach the other. The fragments also call back into the activity to scroll a field
 * into view and to download reseller branding. Activity results, such as the answer of a Facebook
 * sign in, are forwarded to the helper of whichever fragment the container shows.
 */
package com.obrono.intelli.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.entities.ResourcesDownloadListener;
import com.obrono.intelli.fragments.LoginFragment;
import com.obrono.intelli.fragments.SignupFragment;
import com.obrono.intelli.managers.ResourcesDownloadManager;

/**
 * Hosts the sign in and sign up screens; each one switches to the other through replaceFragment.
 */
public class LoginActivity extends BaseFragmentActivity {

    /**
     * Both fields get new instances on every onCreate, so after a recreation they are not the
     * fragment on screen; onActivityResult therefore looks the shown one up in the container.
     */
    public LoginFragment loginFragment;
    public SignupFragment signupFragment;
    /**
     * Saved sign in credentials are asked for once, the first time the sign in screen shows.
     */
    public boolean shouldRequestCredentials = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginFragment = new LoginFragment();
        signupFragment = new SignupFragment();
        // After a recreation the fragment manager has put the shown screen back already.
        if (savedInstanceState == null)
            replaceFragment(loginFragment);
    }

    /**
     * The transaction is not added to the back stack, so Back leaves the activity instead of
     * returning to the other screen.
     */
    public void replaceFragment(BaseFragment fragment) {
        oFragmentManager.beginTransaction()
                .replace(R.id.login_fragment_container, fragment)
                .commit();
    }

    /**
     * Downloads the reseller's branding before a branded partner's user goes on.
     */
    public void downloadResellerResources(ResourcesDownloadListener listener) {
        // A new manager is made for each call, and the result goes only to the given listener.
        new ResourcesDownloadManager(mContext, listener).downloadAppLogo();
    }

    /**
     * Scrolls the screen so that the given field is fully visible, e.g. above the keyboard.
     */
    public void scrollToView(View view) {
        // The rectangle is in the view's own coordinates, covering the whole view; false lets the
        // scroll be animated rather than immediate.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), false);
    }

    /**
     * A Facebook sign in answers with an activity result; it goes to the helper of the shown
     * screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment shown = oFragmentManager.findFragmentById(R.id.login_fragment_container);
        // A fragment whose helper is not set drops the result, and a result arriving while neither
        // fragment is shown is ignored.
        if (shown instanceof LoginFragment && ((LoginFragment) shown).mFacebookUtil != null)
            ((LoginFragment) shown).mFacebookUtil.onActivityResult(requestCode, resultCode, data);
        else if (shown instanceof SignupFragment && ((SignupFragment) shown).mFacebookUtil != null)
            ((SignupFragment) shown).mFacebookUtil.onActivityResult(requestCode, resultCode, data);
    }
}

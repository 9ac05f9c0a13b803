package com.obrono.intelli.customviews;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrono.intelli.BuildConfig;
import com.obrono.intelli.R;
import com.obrono.intelli.utility.AppResUtil;

/**
 * The about box: the app's logo, name, version and copyright, with a close button.
 */
public class AboutDialog extends Dialog {

    public AboutDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.about_dialog_layout);

        ((ImageView) findViewById(R.id.iv_about_dialog_logo)).setImageDrawable(AppResUtil.getAppLogo(getContext()));
        ((TextView) findViewById(R.id.tv_about_dialog_app_name)).setText(AppResUtil.getAppName(getContext()));
        ((TextView) findViewById(R.id.tv_about_dialog_version)).setText(
                getContext().getString(R.string.about_dialog_version, BuildConfig.VERSION_NAME));
        ((TextView) findViewById(R.id.tv_about_dialog_copyright)).setText(AppResUtil.getAppCopyrights(getContext()));

        // Closing goes through dismiss, so the dialog's dismiss listeners still run.
        findViewById(R.id.btn_about_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

/*
 * A title-less Dialog that shows the formatted daily bonus size and, on the collect button, closes
 * itself and runs the Runnable it was given.
 */
package com.obrono.intelli.customviews;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obrono.intelli.R;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;

/**
 * Tells the user the daily gift was given and how much space it adds. The collect button closes
 * the dialog and then runs onCollected.
 */
public class GiftDialog extends Dialog {

    private final Runnable onCollected;

    public GiftDialog(Context context, Runnable onCollected) {
        super(context);
        this.onCollected = onCollected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which otherwise throws on it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gift_dialog_layout);

        TextView message = findViewById(R.id.tv_gift_dialog_message);
        // The bonus size from the enum is formatted by AppUtil.formatSize and fills the string's
        // format argument.
        message.setText(getContext().getString(R.string.gift_dialog_message,
                AppUtil.formatSize(Enumeration.BonusSpaceType.DailyBonusSpace.getRewardSize())));

        findViewById(R.id.btn_gift_dialog_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCollected runs after dismiss, so the dialog is already closing when it starts.
                dismiss();
                onCollected.run();
            }
        });
    }
}

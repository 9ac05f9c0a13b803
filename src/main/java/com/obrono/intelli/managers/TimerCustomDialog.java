/*
 * onCreate sets the layout, wires the confirm button and starts a one-second CountDownTimer over
 * the time left until a day after the last gift request; onStop cancels it. The confirm listener
 * is read only in onCreate, so it must be set before the dialog is first shown.
 */
package com.obrono.intelli.managers;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obrono.intelli.R;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.SharedPrefUtil;

/**
 * Shown when today's gift was already given: counts down, second by second, to the next gift, 24
 * hours after the last one.
 */
public class TimerCustomDialog extends Dialog {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; the L makes the product a long.
     */
    private static final long DAY_IN_MILLIS = 24 * 60 * 60 * 1000L;

    private View.OnClickListener onConfirmClickListener;
    private CountDownTimer countDownTimer;

    public TimerCustomDialog(Context context) {
        super(context);
    }

    public void setOnConfirmClickListener(View.OnClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.daily_gift_dialog_timer_layout);

        // A listener set after onCreate has run is never attached; a null listener leaves the
        // button without a click action.
        findViewById(R.id.btn_gift_timer_confirm).setOnClickListener(onConfirmClickListener);

        final TextView timerText = findViewById(R.id.tv_gift_timer);
        // Example: last request 20 hours ago gives 86,400,000 − 72,000,000 = 14,400,000 ms, four
        // hours. If more than a day has passed the value is negative and the CountDownTimer calls
        // onFinish at once, showing zero.
        long millisToNextGift = SharedPrefUtil.getLastTimeGiftRequested(getContext()) + DAY_IN_MILLIS
                - System.currentTimeMillis();
        timerText.setText(AppUtil.getMillisInTime(millisToNextGift));
        countDownTimer = new CountDownTimer(millisToNextGift, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerText.setText(AppUtil.getMillisInTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                timerText.setText(AppUtil.getMillisInTime(0));
            }
        }.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the per-second updates once the dialog stops.
        countDownTimer.cancel();
    }
}

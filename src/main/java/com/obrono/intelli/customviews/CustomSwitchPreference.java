package com.obrono.intelli.customviews;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

/**
 * The app's switch row in the settings screens, declared in their XML and built in code.
 */
public class CustomSwitchPreference extends SwitchPreference {

    public CustomSwitchPreference(Context context) {
        super(context);
    }

    public CustomSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A tap on the row does not flip the switch by itself: the screen's click listener sets the
     * new state, so flipping here too would undo it.
     */
    @Override
    protected void onClick() {
    }
}

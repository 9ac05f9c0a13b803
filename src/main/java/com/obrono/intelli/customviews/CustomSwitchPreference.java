/*
 * A SwitchPreference subclass that adds nothing but its own type, so it can stand wherever a
 * switch preference is used.
 */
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

    /**
     * Preference XML inflation calls this two-argument constructor.
     */
    public CustomSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A FrameLayout that AboutBuilder fills with the card, with a lookup for its photo view.
 */
package com.obrono.intelli.customviews.materialabout.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obrono.intelli.R;

/**
 * The about card built by AboutBuilder.
 */
public class AboutView extends FrameLayout {

    public AboutView(Context context) {
        super(context);
    }

    public ImageView getIvProfilePhoto() {
        // Searches the whole tree, so the photo is found inside the ScrollView too.
        return findViewById(R.id.about_photo);
    }
}

package com.obrono.intelli.customviews;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks and fades side pages as they slide; scale and alpha vary with distance from the centre.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        // Position -1 is one full page to the left and 0 is centred; pages beyond a full page are
        // hidden entirely.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // Both margins are a third of the size lost to scaling; at position 0.15 the scale is
            // 0.85, so a 1000px-wide page gives a horizontal margin of 50px.
            float vertMargin = pageHeight * (1 - scaleFactor) / 3;
            float horzMargin = pageWidth * (1 - scaleFactor) / 3;
            // Pages left of centre shift right and pages right of centre shift left, pulling
            // shrunken neighbours toward the middle.
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 3);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 3);
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            // Scale never drops below MIN_SCALE, so pages more than 0.15 from centre all sit at
            // 0.85.
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            view.setAlpha(MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                            (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}

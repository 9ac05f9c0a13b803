/*
 * A ClickableSpan that turns off the link underline and, when built with a color, paints the link
 * text in that color; subclasses supply onClick.
 */
package com.obrono.intelli.customviews;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A link span drawn without the default underline. Given a color, the link is drawn in it;
 * otherwise the text keeps its own color, so callers can color it with another span.
 */
public abstract class CustomClickableSpan extends ClickableSpan {

    /**
     * Null when the no-argument constructor was used, which leaves the paint's color alone.
     */
    private Integer mColor;

    public CustomClickableSpan() {
    }

    public CustomClickableSpan(int color) {
        mColor = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (mColor != null)
            ds.setColor(mColor);
        ds.setUnderlineText(false);
    }
}

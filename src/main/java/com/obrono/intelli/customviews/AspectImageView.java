/*
 * Forces a square shape by copying the measured width into the height after the normal measure
 * pass.
 */
package com.obrono.intelli.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image of a media grid cell: as high as it is wide, so the thumbnails of a grid row line up as
 * squares whatever the size of the picture.
 */
public class AspectImageView extends AppCompatImageView {

	public AspectImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		// The height spec from the parent is ignored. A cell 120px wide comes out 120px high.
		setMeasuredDimension(width, width);
	}
}

/*
 * Inflates a fixed layout and keeps no state or arguments, so the dialog can recreate this page at
 * any time without losing anything.
 */
package com.obrono.intelli.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obrono.intelli.R;

/**
 * First page of the photo text search dialog: what the feature does.
 */
public class OCRTabOneFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.ocr_tab_one_fragment, container, false);
	}
}

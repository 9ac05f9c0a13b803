/*
 * Inflates a fixed layout for the middle page and keeps no state or arguments, so its host can
 * recreate it freely.
 */
package com.obrono.intelli.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obrono.intelli.R;

/**
 * Second page of the photo text search dialog: how the text is found and searched.
 */
public class OCRTabTwoFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ocr_tab_two_fragment, container, false);
	}
}

/*
 * Holds the on/off choice for photo text search across rebuilds of the page's view. The first view
 * build seeds the choice from the saved preference, each switch toggle overwrites it, and the
 * getter hands it out to the caller. Nothing is written back to the preferences here.
 */
package com.obrono.intelli.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.R;
import com.obrono.intelli.utility.SharedPrefUtil;

/**
 * Last page of the photo text search dialog: the user turns the feature on or off. The choice is
 * kept here, so OCRFragment can read it when the dialog is done; it starts from the saved setting.
 */
public class OCRTabThreeFragment extends Fragment {

	@BindView(R.id.ocr_enable_switch)
	SwitchCompat ocrEnableSwitch;

	/**
	 * This is boxed so that null can mean the value has not been seeded yet. Because the fragment
	 * instance holds it, the value outlives each rebuilt view.
	 */
	private Boolean isOCREnabled;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ocr_tab_three_fragment, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The page is rebuilt each time the user comes back to it, and shows the choice made so far.
		if (isOCREnabled == null) {
			isOCREnabled = SharedPrefUtil.isEnablePhotoTextSearch(getActivity());
		}
		// setChecked runs before the listener is attached, so seeding the switch never goes
		// through the callback.
		ocrEnableSwitch.setChecked(isOCREnabled);
		ocrEnableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isOCREnabled = isChecked;
			}
		});
	}

	/**
	 * This unboxes the field, so a call made before the view has first been created throws a
	 * NullPointerException.
	 */
	public boolean isOCREnabled() {
		return isOCREnabled;
	}
}

/*
 * Non-cancelable dialog that walks through three child pages as a wizard, using Next and Back
 * buttons and slide animations in a child container. currentFragmentPosition tracks the page and
 * stays between 0 and 2, since it is increased only below the last page and decreased only above
 * the first. Next on the last page saves the OCR choice from page three and marks the dialog as
 * shown. On the first completion it also starts the backup service and a scheduled job. The close
 * icon appears only after an earlier completion, and the callback runs both on close and on
 * completion.
 */
package com.obrono.intelli.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.R;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.BackupControlUtil;
import com.obrono.intelli.utility.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

public class OCRFragment extends DialogFragment implements View.OnClickListener {
	private OCRTabThreeFragment ocrTabThreeFragment;
	List<Fragment> fragmentList;
	private int currentFragmentPosition = 0;
	private OCRDialogCallbacks mCallbacks;
	private boolean isSignUp;
	@BindView(R.id.OCR_Dismiss_Icon)
	ImageView dismissImageView;
	@BindView(R.id.Ocr_Next_Button)
	Button nextButton;
	@BindView(R.id.Ocr_previous_Button)
	Button backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// isSignUp stays false when no arguments are given or the key is missing.
		if (args != null && args.containsKey("isSignUp")) {
			isSignUp = args.getBoolean("isSignUp", false);
		}
		// The third page is kept in its own field so that HandleDoneStatus can read its OCR
		// choice.
		ocrTabThreeFragment = new OCRTabThreeFragment();
		fragmentList = new ArrayList<>();
		fragmentList.add(new OCRTabOneFragment());
		fragmentList.add(new OCRTabTwoFragment());
		fragmentList.add(ocrTabThreeFragment);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ocr, container, false);

//		ButterKnife Code ----------------->
		ButterKnife.bind(this, view);

		// Back presses and outside taps do not close the dialog; only the close icon or Done
		// finish it.
		setCancelable(false);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The close icon is available only once the flag is set, so the first run has to reach
		// Done.
		if (SharedPrefUtil.wasShowOCRDialogBool(getActivity())) {
			dismissImageView.setVisibility(View.VISIBLE);
			dismissImageView.setOnClickListener(this);
		} else {
			dismissImageView.setVisibility(View.INVISIBLE);
		}

		nextButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// Shows page 0 with forward set to true, which makes ReplaceFragment skip the enter
		// animation.
		ReplaceFragment(fragmentList.get(currentFragmentPosition), true);
	}

	@Override
	public void onClick(View v) {
		if (v == dismissImageView) {
			dismiss();
			if (mCallbacks != null) {
				mCallbacks.onDialogFinished();
			}
		} else if (v == nextButton) {
			if (currentFragmentPosition < fragmentList.size()) {
				HandleNextButton();
			}
		} else if (v == backButton) {
			if (currentFragmentPosition >= 0) {
				HandlePreviousButton();
			}
		}
	}


	private void HandleDoneStatus() {
		// The backup service and the job start only when the flag is still false; the flag is set
		// just below, so this setup happens once.
		if (!SharedPrefUtil.wasShowOCRDialogBool(getActivity())) {
			BackupControlUtil.startBackupService(getActivity(), true, getClass());
			AppUtil.startJobScheduled(getActivity(), 0);
		}
		SharedPrefUtil.setPhotoTextSearch(getActivity(), ocrTabThreeFragment.isOCREnabled());
		SharedPrefUtil.setShowOCRDialogBool(getActivity(), true);
		dismiss();
		if (mCallbacks != null) {
			mCallbacks.onDialogFinished();
		}
	}

	private void HandleNextButton() {
		// With three pages, position 2 is the last page, so Next finishes the wizard instead of
		// moving on.
		if (currentFragmentPosition == fragmentList.size() - 1) {
			HandleDoneStatus();
		} else {
			// Moving from page 1 onto the last page turns the Next label into Done.
			if (currentFragmentPosition == 1) {
				nextButton.setText(R.string.general_Done);
			}
			if (currentFragmentPosition < fragmentList.size()) {
				currentFragmentPosition++;
				backButton.setVisibility(View.VISIBLE);
				ReplaceFragment(fragmentList.get(currentFragmentPosition), true);

			}
		}
	}

	private void HandlePreviousButton() {
		// Going back never lands on the last page, so the label always goes back to Next.
		nextButton.setText(R.string.general_Next);
		// Going back to page 0 hides the Back button, since there is no earlier page.
		if(currentFragmentPosition==1) {
			backButton.setVisibility(View.INVISIBLE);
		}
		if (currentFragmentPosition > 0) {
			currentFragmentPosition--;
			ReplaceFragment(fragmentList.get(currentFragmentPosition), false);

		}
	}

	private void ReplaceFragment(Fragment fragment, boolean forward) {
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		if (forward) {
			// Forward at position 0 happens only on the first display, which gets an exit
			// animation but no enter animation.
			if (currentFragmentPosition==0) {
				fragmentTransaction.setCustomAnimations(0, R.anim.slide_out_left);
			} else {
				fragmentTransaction.setCustomAnimations(R.anim.slide_in_right_fragment, R.anim.slide_out_left);
			}
		} else {
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_left_fragment, R.anim.slideout_right);
		}
		// The page is replaced without adding to the back stack, so the current page is tracked
		// only by currentFragmentPosition.
		fragmentTransaction.replace(R.id.OCR_child_FrameLayout, fragment);

		fragmentTransaction.commit();
	}

	public void setOCRDialogCallbacks(OCRDialogCallbacks callbacks) {
		mCallbacks = callbacks;
	}

	public interface OCRDialogCallbacks {
		public void onDialogFinished();
	}
}

/*
 * Wraps the rey material SimpleDialog builder in a chainable API where each setter only records a
 * value in a field. build() copies the non-empty values into the inherited builder and wraps it in
 * a DialogFragment, and show() and dismiss() then act on that fragment, so calls must run as
 * setters, build(), then show(). When the library builds the dialog, onBuildDone applies the
 * cancel flags and size, then passes the dialog to an optional hook that can fill a custom layout.
 * Button clicks show an optional toast and then call the registered callback, and the static
 * helpers use this same chain for common dialogs.
 */
package com.obrono.intelli.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.obrono.intelli.R;
import com.obrono.intelli.utility.ToastUtil;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.TextView;

public class MaterialDialog extends SimpleDialog.Builder{
	
	/**
	 * Marker for "no custom layout"; build() calls contentView only when mCustomViewId differs
	 * from it.
	 */
	private static final int LAYOUT_NOT_SET = -1;

	/**
	 * Assigned only by build(); until then show() and dismiss() find it null and do nothing.
	 */
	private DialogFragment mFragment;
	protected Context mContext;
	protected FragmentActivity mActivity;
	
	//MetaData
	private int mStyle = R.style.SimpleDialogLight;
	/**
	 * Title, message and both button labels are applied in build() only when non-empty, so
	 * anything never set keeps the library default.
	 */
	protected String mMessage;
	private String mTitle;
	private String mPositiveAction;
	private String mNegativeAction;
	private int mCustomViewId = LAYOUT_NOT_SET;
	private boolean mFillWidth;
	private boolean mFillHeight;
	private boolean isCancelable = true;
	private boolean isCanceledOnTouchOutside = true;

	/**
	 * Toast texts shown after the matching button is clicked; a null or empty value means no
	 * toast.
	 */
	private String mPositiveMessageDisplay;
	private String mNegativeMessageDisplay;
	
	private MaterialDialogCallBack mMaterialDialogCallBack;
	
	/**
	 * String resource ids meant for the int overloads of setPositiveAction and setNegativeAction.
	 */
	public static final int BUTTON_OK 			= R.string.general_OK;
	public static final int BUTTON_YES 			= R.string.general_yes;
	public static final int BUTTON_NO 			= R.string.general_no;
	public static final int BUTTON_SAVE 		= R.string.general_save;
	public static final int BUTTON_RETRY 		= R.string.general_Retry;
	public static final int BUTTON_SUBMIT 		= R.string.Submit;
	public static final int BUTTON_CANCEL 		= R.string.general_Cancel;
	public static final int BUTTON_HELP 		= R.string.help_title;
	public static final int BUTTON_SKIP 		= R.string.general_Skip;
	public static final int BUTTON_SEND 		= R.string.General_Send;



	private MaterialDialogBuildDone mMaterialDialogBuildDone;

	public interface MaterialDialogCallBack{
		public void onPositiveActionClicked();
		public void onNegativeActionClicked();
	}
	
	/**
	 * A callback whose methods do nothing, so a subclass overrides only the button it needs; being
	 * a non-static inner class, creating one requires an enclosing MaterialDialog.
	 */
	public class SimpleMaterialDialogCallBack implements MaterialDialogCallBack{

		@Override
		public void onPositiveActionClicked() {
			//Override me
		}

		@Override
		public void onNegativeActionClicked() {
			//Override me			
		}
		
	}
	
	public interface MaterialDialogBuildDone{
		public void onMaterialDialogBuildDone(Dialog dialog);
	}
	
	public static MaterialDialog newInstance(FragmentActivity activity){
		return new MaterialDialog(activity);
	}
		
	public static MaterialDialog newInstance(Context context){
		return new MaterialDialog(context);
	}
	
	/**
	 * The context is cast to FragmentActivity, so passing any other Context throws
	 * ClassCastException.
	 */
	public MaterialDialog(Context context){
        this((FragmentActivity) context);
	}

    public MaterialDialog(FragmentActivity activity){
        mActivity = activity;
        mContext = activity;
    }


	public MaterialDialog setStyle(int style){
		mStyle = style;
		return this;
	}

	public MaterialDialog setTitle(int id){
		// The id is resolved to a string right away through mContext, so the dialog stores only
		// text.
		return setTitle(mContext.getString(id));
	}
	
	public MaterialDialog setTitle(String title){
		mTitle = title;
		return this;
	}

	public MaterialDialog setCustomView(int id){
		return setCustomView(id, null);
	}
	
	/**
	 * The hook runs from onBuildDone, after the dialog and its custom layout exist, which is the
	 * first point where views inside that layout can be looked up.
	 */
	public MaterialDialog setCustomView(int id, MaterialDialogBuildDone materialDialogBuildDone){
		mCustomViewId = id;
		mMaterialDialogBuildDone = materialDialogBuildDone;
		return this;
	}
		
	public MaterialDialog setMessage(int id){
		return setMessage(mContext.getString(id));
	}
	
	public MaterialDialog setMessage(String message){		
		mMessage = message;
		return this;
	}
	
	public MaterialDialog setPositiveAction(int id){
		// An id of 0 means "no button": the call returns without changing any label that was set
		// earlier.
		if(id == 0){
			return this;
		}
		return setPositiveAction(mContext.getString(id));
	}
	
	public MaterialDialog setPositiveAction(String positiveAction){
		mPositiveAction = positiveAction;
		return this;
	}
	
	public MaterialDialog setNegativeAction(int id){
		// Same rule as the positive button: id 0 leaves the current negative label unchanged.
		if(id == 0){
			return this;
		}
		return setNegativeAction(mContext.getString(id));
	}
	
	public MaterialDialog setNegativeAction(String negativeAction){
		mNegativeAction = negativeAction;
		return this;
	}

	public MaterialDialog setCallBack(MaterialDialogCallBack materialDialogCallBack){
		mMaterialDialogCallBack = materialDialogCallBack;
		return this;
	}

	public MaterialDialog setPositiveMessageDisplay(int id){
		return setPositiveMessageDisplay(mContext.getString(id));
	}
	
	public MaterialDialog setPositiveMessageDisplay(String message){
		mPositiveMessageDisplay = message;
		return this;
	}

	public MaterialDialog setNegativeMessageDisplay(int id){
		return setNegativeMessageDisplay(mContext.getString(id));
	}
	
	public MaterialDialog setNegativeMessageDisplay(String message){
		mNegativeMessageDisplay = message;
		return this;
	}

	public MaterialDialog fillWidth(){
		mFillWidth = true;
		return this;
	}
	
	public MaterialDialog fillHeight(){
		mFillHeight = true;
		return this;
	}

	public MaterialDialog setCancelable(boolean isCancelable){
		this.isCancelable = isCancelable;
		return this;
	}
	
	public MaterialDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside){
		this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
		return this;
	}

	/**
	 * The library calls this once it has built the dialog; the cancel flags and size are applied
	 * first, so the custom hook sees the dialog in its final state.
	 */
	@Override
	protected void onBuildDone(Dialog dialog) {
		super.onBuildDone(dialog);
		dialog.setCancelable(isCancelable);
		dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
		// Example: fillWidth() alone gives MATCH_PARENT width and WRAP_CONTENT height; with no
		// fill calls both sides wrap their content.
		dialog.layoutParams(mFillWidth ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, mFillHeight ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT);
		if(mMaterialDialogBuildDone != null){
			mMaterialDialogBuildDone.onMaterialDialogBuildDone(dialog);
		}
	}
	
	public <T extends View> T findViewById(int id){
		// mDialog is inherited from the builder and is set only once the library builds the
		// dialog; any earlier call fails.
		return mDialog.findViewById(id);
	}
	
	public String getString(int resId){
		return mContext.getString(resId);
	}
	
	@Override
	public void onPositiveActionClicked(DialogFragment fragment) {
		super.onPositiveActionClicked(fragment);
		// The toast appears before the callback runs, and only when a non-empty positive message
		// was set.
		if(!TextUtils.isEmpty(mPositiveMessageDisplay)){
			Toast.makeText(mContext, mPositiveMessageDisplay, Toast.LENGTH_SHORT).show();
		}
		
		if(mMaterialDialogCallBack != null){
			mMaterialDialogCallBack.onPositiveActionClicked();
		}
	}
	
	@Override
	public void onNegativeActionClicked(DialogFragment fragment) {
		super.onNegativeActionClicked(fragment);
		if(!TextUtils.isEmpty(mNegativeMessageDisplay)){
			Toast.makeText(mContext, mNegativeMessageDisplay, Toast.LENGTH_SHORT).show();
		}
		
		if(mMaterialDialogCallBack != null){
			mMaterialDialogCallBack.onNegativeActionClicked();
		}
	}

	/**
	 * Each stored value is passed to the inherited builder only if it is set, and a fresh
	 * DialogFragment is created on every call.
	 */
	public MaterialDialog build(){
		style(mStyle);

		if(!TextUtils.isEmpty(mMessage)){
			message(mMessage);
		}
		
		if(mCustomViewId != LAYOUT_NOT_SET){
			contentView(mCustomViewId);
		}
		
		if(!TextUtils.isEmpty(mTitle)){
			title(mTitle);
		}
		
		if(!TextUtils.isEmpty(mPositiveAction)){
			positiveAction(mPositiveAction);
		}
		
		if(!TextUtils.isEmpty(mNegativeAction)){
			negativeAction(mNegativeAction);
		}
		
		// The fragment keeps this builder, so the library calls back into onBuildDone and the
		// click overrides on this same object.
		mFragment = DialogFragment.newInstance(this);
		return this;
	}
	
	public MaterialDialog show(){
        // An exception thrown while showing the fragment is caught: its stack trace is printed and
        // a snack is shown through ToastUtil instead.
        try {
            if(mFragment != null){
                mFragment.show(mActivity.getSupportFragmentManager(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showSnack(mContext, mActivity.getCurrentFocus());
        }
		return this;
	}

    public boolean isShowing(){
        // Reports false before the dialog has been built, since mDialog is still null.
        if(mDialog != null){
            return mDialog.isShowing();
        }
        return false;
    }
	
	public MaterialDialog dismiss(){
        try {
            if(mFragment != null){
                mFragment.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		return this;
	}

	public static void showAppNotFoundForBrowser(FragmentActivity activity) {
		showAppNotFound(activity, R.string.error_BrowserAppError);
	}

	public static void showAppNotFoundForSharing(FragmentActivity activity) {
		showAppNotFound(activity, R.string.error_SharingAppError);
	}

	public static void showAppNotFound(final FragmentActivity context, int error){
		// The generic app-not-found text is used as a format pattern, and the specific error
		// string is passed as its argument.
		String msg = String.format(context.getString(R.string.error_AppNotFound_Msg), context.getString(error));
		MaterialDialog.newInstance(context).fillWidth().setTitle(R.string.error_AppNotFound_Title).setMessage(msg).setPositiveAction(R.string.general_OK).build().show();
	}

	public static MaterialDialog showProgressDialog(FragmentActivity context){
		return getProgressDialog(context).show();
	}

    public static MaterialDialog getProgressDialog(Context context){
        return getProgressDialog((FragmentActivity) context);
    }

	public static MaterialDialog getProgressDialog(FragmentActivity context) {
		return getProgressDialog(context, R.string.dataSelection_RestartServiceWait);
	}

	public static MaterialDialog getProgressDialog(FragmentActivity context, final int resTitle){
		// Both cancel paths are off, so the progress dialog closes only through dismiss().
		MaterialDialog dialog = newInstance(context).fillWidth().setCancelable(false).setCanceledOnTouchOutside(false);
		dialog.setCustomView(R.layout.custom_progress_dialog_layout, new MaterialDialogBuildDone() {
			@Override
			public void onMaterialDialogBuildDone(Dialog dialog) {
				// The custom layout must provide a TextView with android.R.id.message; the hook
				// makes it multi-line and gives it the title resource text.
				TextView message = (TextView) dialog.findViewById(android.R.id.message);
				message.setSingleLine(false);
				message.setText(resTitle);
			}
		});
		// The dialog is built but not shown, so the caller chooses when to call show();
		// showProgressDialog shows it at once.
		dialog.build();
		return dialog;
	}
	
	public static MaterialDialog showInfoDialog(FragmentActivity context, int title, int message){
		// Info dialogs always carry exactly one OK button and are shown immediately.
		return newInstance(context).setTitle(title).setMessage(message).setPositiveAction(R.string.general_OK).build().show();
	}
	
	public static MaterialDialog showInfoDialog(FragmentActivity context, String title, String message){
		return newInstance(context).setTitle(title).setMessage(message).setPositiveAction(R.string.general_OK).build().show();
	}

}

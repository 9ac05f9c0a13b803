/*
 * Shows the signed-in user's account details as a list of title and summary rows and lets the user
 * sign out. onCreateView inflates the list and sets this fragment as its click listener. Every
 * onResume rebuilds two parallel lists, title string resources and summary texts, from
 * mUserInfoUtil, then creates or refreshes the adapter. Tapping the sync row or the sign-out row
 * opens a confirmation dialog. Its positive button stops any running backup or restore service,
 * clears app data and restarts the app.
 */
package com.obrono.intelli.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obrono.intelli.R;
import com.obrono.intelli.activities.MainActivity;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.customviews.onDialogListener;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.services.BackupService;
import com.obrono.intelli.services.RestoreService;
import com.obrono.intelli.utility.AppResUtil;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.BackupControlUtil;
import com.rey.material.app.DialogFragment;

import java.util.ArrayList;

public class AccountSettingFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Parallel to titleResId_list: index i of each list describes the same row, and both lists are
     * replaced on every resume.
     */
    private ArrayList<String> summary_list;
    private ArrayList<Integer> titleResId_list;
    private ListView listView;
    private MyAdapter adapter;
    /**
     * Read once here so handleOnResume can reuse the text on each resume without another resource
     * lookup.
     */
    private String sSyncSummary;
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View include = inflater.inflate(R.layout.ly_preference_sub_layout, container, false);
        listView = (ListView) include.findViewById(R.id.listView);
        sSyncSummary = getString(R.string.setting_SyncAcountDescription);
        listView.setOnItemClickListener(this);
        return include;
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.registerScreen("Account Settings Screen");
        handleOnResume();
    }

    /**
     * Rebuilds both lists from scratch so the rows show current user data when the screen returns.
     * The order of the add calls sets the row order: name, email, capacity, sync, sign out.
     */
    private void handleOnResume() {
        String sName = mUserInfoUtil.getUsrUserFullName();
        titleResId_list = new ArrayList<>();
        summary_list = new ArrayList<>();
        titleResId_list.add(R.string.general_name);
        titleResId_list.add(R.string.general_EmailAddress);
        titleResId_list.add(R.string.plan_capacity);
        titleResId_list.add(R.string.setting_SyncAcountTitle);
        titleResId_list.add(R.string.signout);
        summary_list.add(sName);
        summary_list.add(mUserInfoUtil.getUsrEmail());
        summary_list.add(AppUtil.formatSize(mUserInfoUtil.getUsrAllowedCapacity()));
        summary_list.add(sSyncSummary);
        // The app name fills the placeholder in the sign-out description.
        summary_list.add(String.format(mContext.getString(R.string.signout_description), AppResUtil.getAppName(mContext)));
        // The first resume attaches the adapter. Later resumes only notify it, because the adapter
        // reads the newly assigned list fields through the enclosing fragment.
        if (adapter == null) {
            adapter = new MyAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The action is chosen by title resource rather than by position, so reordering the rows
        // keeps each row's behaviour.
        int titleResId = titleResId_list.get(position);
        // The sync row and the sign-out row both lead to the same sign-out confirmation. The name,
        // email and capacity rows do nothing.
        if (titleResId == R.string.setting_SyncAcountTitle || titleResId == R.string.signout) {
            showSignOutConfirmationDialog();
        }
    }

    private void showSignOutConfirmationDialog() {
        ShowDialog(
                getString(R.string.signout),
                String.format(getString(R.string.are_you_sure_signout), AppResUtil.getAppName(mContext)),
                getString(R.string.signout),
                getString(R.string.general_Cancel),
                new onDialogListener() {
                    @Override
                    public void onPositiveClickListener(DialogFragment dialog) {
                        super.onPositiveClickListener(dialog);
                        // The confirmation is dismissed before handleSignout shows its own
                        // progress dialog.
                        dialog.dismiss();
                        handleSignout();
                    }

                    @Override
                    public void onNegativeClickListener(DialogFragment dialog) {
                        super.onNegativeClickListener(dialog);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The steps run in order: show progress, stop backup if running, stop restore if running,
     * clear data with the manual reason, remove progress, restart. An exception at any step is
     * logged and the remaining steps are skipped, including removing the progress dialog and the
     * restart.
     */
    private void handleSignout() {
        try {
            mG9Log.Log("Signout Requested");
            vShowProgressDialog(getString(R.string.signing_out_title), getString(R.string.signing_out_message), false);
            if (BackupService.isServiceRunning())
                BackupControlUtil.stopBackupService(mContext, this.getClass());
            if (RestoreService.isServiceRunning())
                RestoreService.StopService(mContext);
            AppUtil.clearAppData(mContext, mG9Log, Enumeration.ForceLogoutReason.MANUAL_LOGUT);
            vRemoveProgressDialog();
            mG9Log.Log("Signout Completed, Restarting App");
            AppUtil.restartApp(mContext);
        } catch (Exception ex) {
            mG9Log.Log("Signout Error: " + ex.getMessage());
        }
    }

    private void restartMainActivity() {
        Intent intent = new Intent(mContext, MainActivity.class);
        // CLEAR_TOP with NEW_TASK brings MainActivity forward and drops activities above it. The
        // host activity is then finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        getActivity().finish();
    }


    /**
     * The row count and items come from titleResId_list, and each row's summary is read from
     * summary_list at the same index.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return titleResId_list.size();
        }

        @Override
        public Integer getItem(int position) {
            return titleResId_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Recycled rows reuse the TextViews stored in the tag, so findViewById runs only when
            // a row is first inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.preference_simple_item_view, parent, false);
                holder = new ViewHolder();
                holder.txtTilte = (TextView) convertView.findViewById(android.R.id.title);
                holder.txtSummay = (TextView) convertView.findViewById(android.R.id.summary);
                holder.pref_tap_to_edit_text = (TextView) convertView.findViewById(R.id.pref_tap_to_edit_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            int titleResId = titleResId_list.get(position);
            // The name, email and capacity rows are made disabled and non-clickable, so they only
            // display information.
            if (titleResId == R.string.general_EmailAddress || titleResId == R.string.general_name
                    || titleResId == R.string.plan_capacity) {
                convertView.setClickable(false);
                convertView.setEnabled(false);
            }
            holder.txtTilte.setText(titleResId);
            holder.txtSummay.setText(summary_list.get(position));
            // A null or empty summary, such as a user with no full name, hides the summary view so
            // the title stands alone.
            if (summary_list.get(position) == null || summary_list.get(position).length() == 0)
                holder.txtSummay.setVisibility(View.GONE);
            else
                holder.txtSummay.setVisibility(View.VISIBLE);

            return convertView;
        }

        private class ViewHolder {
            TextView txtTilte, txtSummay, pref_tap_to_edit_text;
        }

    }

}

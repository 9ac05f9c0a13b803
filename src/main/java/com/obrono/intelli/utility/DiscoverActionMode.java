/*
 * Wraps a support ActionMode so the activity can start, retitle and end it, while a replaceable
 * ActionModeCallBack receives item clicks and the destroy event. start() opens the bar through the
 * activity and keeps the returned mode. The inner ActionMode.Callback inflates the menu and
 * forwards clicks; on destroy it clears the kept mode and the flag before telling the callback.
 * Calls made before start() or after the bar closes do nothing, because the mode is null then.
 */
package com.obrono.intelli.utility;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.ActionModeCallBack;

/**
 * The contextual bar shown while discover items are selected (share, download, delete, details).
 * One instance belongs to the activity; the fragment in front sets the callback that handles the
 * actions.
 */
public class DiscoverActionMode {

    /**
     * Implemented by the activity that hosts the discover fragments.
     */
    public interface ActionModeControlsListener {
        void startActionMode();

        void updateActionModeText(String text);

        void finishActionMode();
    }

    private final AppCompatActivity mActivity;
    private ActionMode mActionMode;
    private ActionModeCallBack mCallBack;
    /**
     * A public flag for callers; start sets it, and finish and onDestroyActionMode clear it.
     */
    public boolean isActionsModStarted = false;

    public DiscoverActionMode(AppCompatActivity activity) {
        mActivity = activity;
    }

    public void setCallBack(ActionModeCallBack callBack) {
        mCallBack = callBack;
    }

    public void start() {
        mActionMode = mActivity.startSupportActionMode(mActionModeCallback);
        isActionsModStarted = true;
    }

    public void finish() {
        if (mActionMode != null)
            mActionMode.finish();
        // This is cleared here even when no mode was open, so finish always leaves the flag false.
        isActionsModStarted = false;
    }

    public void setTitle(String title) {
        if (mActionMode != null)
            mActionMode.setTitle(title);
    }

    /**
     * Returns null while the mode is not started.
     */
    public MenuItem findMenuItemById(int id) {
        if (mActionMode == null)
            return null;
        return mActionMode.getMenu().findItem(id);
    }

    private final ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.discover_action_mode_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed, so it stays as
            // onCreateActionMode inflated it.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (mCallBack != null)
                mCallBack.onActionItemClicked(mode, item);
            // A click counts as handled even when no callback is set, so the framework does
            // nothing more with it.
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Also reached when the user closes the bar, so the state is cleared here too.
            mActionMode = null;
            isActionsModStarted = false;
            if (mCallBack != null)
                mCallBack.onDestroyActionMode(mode);
        }
    };
}

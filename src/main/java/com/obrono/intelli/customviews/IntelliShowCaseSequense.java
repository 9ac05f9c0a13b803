/*
 * Runs a guided-tour sequence of showcase views by hand instead of through the base class's own
 * start. Each added view is kept in a list and has this object registered as its listener.
 * startSequence shows the head of the list. Each dismissal removes that view and shows the new
 * head. When the list empties, the finish listener is told, provided a showcase was displayed, and
 * the state is reset. dismissAllShowCases sets a flag and sends the current view through the same
 * dismissal handler, which then clears everything instead of advancing.
 */
package com.obrono.intelli.customviews;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class IntelliShowCaseSequense extends MaterialShowcaseSequence implements IShowcaseListener {
    private List<MaterialShowcaseView> listOfShowCaseViews;
    private Activity mActivity;
    private boolean isShowCaseVisibile;
    private boolean dismissAll = false;
    private int currentPos = 0;
    private ShowCaseFinishStatusListener mShowCaseFinishStatus;

    public IntelliShowCaseSequense(Activity activity) {
        super(activity);
        this.mActivity = activity;
        listOfShowCaseViews = new ArrayList<>();
    }

    @Override
    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView itemView) {
        listOfShowCaseViews.add(itemView);
        // This registration makes onShowcaseDismissed run for each item, and that is what drives
        // the sequence forward.
        itemView.addShowcaseListener(this);
        return super.addSequenceItem(itemView);
    }

    @Override
    public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
        isShowCaseVisibile = true;
    }

    @Override
    public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
        // The head of the list is always the view being shown, so removing the dismissed view
        // makes the next one the head.
        listOfShowCaseViews.remove(showcaseView);
        if (listOfShowCaseViews.size() > 0) {//Show next showcase
            // In this branch the finish listener is not called here; dismissAllShowCases calls it
            // after this handler returns.
            if (dismissAll) {
                listOfShowCaseViews.clear();
                showcaseView.hide();
                isShowCaseVisibile = false;
                dismissAll = false;
            } else {
                listOfShowCaseViews.get(0).show(mActivity);
            }
        } else {//hide ShowCase if no other Show cases in  the sequence
            if (isShowCaseVisibile()) {
                if (mShowCaseFinishStatus != null) {
                    mShowCaseFinishStatus.onShowCaseSequenceFinished();
                }
            }
            dismissAll = false;
            isShowCaseVisibile = false;
            showcaseView.hide();
            listOfShowCaseViews.clear();
        }
    }

    public void startSequence() {
        // dismissAll is only true during a dismissAllShowCases call, so this normally just checks
        // that there is something to show.
        if (!dismissAll && listOfShowCaseViews.size() > 0) {
            listOfShowCaseViews.get(0).show(mActivity);
        }
    }

    public boolean isShowCaseVisibile() {
        return isShowCaseVisibile;
    }

    public void dismissAllShowCases() {
        if (listOfShowCaseViews.isEmpty()) {
            return;
        }
        dismissAll = true;
        // currentPos stays 0, so this passes the head of the list, the showcase currently on
        // screen.
        onShowcaseDismissed(listOfShowCaseViews.get(currentPos));
        if (mShowCaseFinishStatus != null) {
            mShowCaseFinishStatus.onShowCaseSequenceFinished();
        }
    }

    public void setShowCaseFinishStatusListener(ShowCaseFinishStatusListener listener) {
        mShowCaseFinishStatus = listener;
    }

    // The sequence is started through startSequence() instead
    @Override
    public void start() {
    }

    public interface ShowCaseFinishStatusListener {
        void onShowCaseSequenceFinished();
    }
}

// Stand-in for MaterialShowcaseView (not served): shows showcases one after another; each one appears
// when the one before it is dismissed.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;

import java.util.LinkedList;
import java.util.Queue;

public class MaterialShowcaseSequence {
    private final Activity mActivity;
    private final Queue<MaterialShowcaseView> mShowcaseQueue = new LinkedList<>();

    private final IShowcaseListener mNextItemListener = new IShowcaseListener() {
        @Override
        public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
        }

        @Override
        public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
            showNextItem();
        }
    };

    public MaterialShowcaseSequence(Activity activity) {
        mActivity = activity;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView sequenceItem) {
        mShowcaseQueue.add(sequenceItem);
        return this;
    }

    /**
     * Shows the first showcase; dismissing it shows the next.
     */
    public void start() {
        showNextItem();
    }

    private void showNextItem() {
        MaterialShowcaseView next = mShowcaseQueue.poll();
        if (next != null) {
            next.addShowcaseListener(mNextItemListener);
            next.show(mActivity);
        }
    }
}

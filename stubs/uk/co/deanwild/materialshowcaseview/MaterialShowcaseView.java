// Stand-in for MaterialShowcaseView (not served): a full-screen overlay over the activity that dims
// everything but a circle (or a rectangle) around the target view and shows a content text and a
// dismiss text. Tapping
// the dismiss text (or, with dismiss-on-touch, anywhere) hides it; listeners are told when it is shown
// and when it is dismissed.
package uk.co.deanwild.materialshowcaseview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseView extends FrameLayout {
    private static final int MASK_COLOUR = Color.argb(221, 0, 0, 0);
    private static final int TARGET_PADDING_DP = 10;
    private static final int TEXT_MARGIN_DP = 24;

    private final List<IShowcaseListener> mListeners = new ArrayList<>();
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMaskPath = new Path();
    private final int[] mLocation = new int[2];
    private final TextView mContentTextView;
    private final TextView mDismissTextView;
    private View mTarget;
    private boolean mRectangleShape;
    private boolean mDismissOnTouch;
    private boolean mShown;

    private MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        mMaskPaint.setColor(MASK_COLOUR);
        mMaskPath.setFillType(Path.FillType.EVEN_ODD);

        float density = getResources().getDisplayMetrics().density;
        int margin = (int) (TEXT_MARGIN_DP * density);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(margin, margin, margin, margin);
        mContentTextView = new TextView(context);
        mContentTextView.setTextColor(Color.WHITE);
        mContentTextView.setTextSize(18);
        texts.addView(mContentTextView);
        mDismissTextView = new TextView(context);
        mDismissTextView.setTextColor(Color.WHITE);
        mDismissTextView.setTextSize(16);
        mDismissTextView.setPadding(0, margin, 0, 0);
        mDismissTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        texts.addView(mDismissTextView);
        addView(texts, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void addShowcaseListener(IShowcaseListener showcaseListener) {
        mListeners.add(showcaseListener);
    }

    /**
     * Lays the overlay over the activity's window.
     */
    public void show(Activity activity) {
        if (mShown) {
            return;
        }
        // The overlay is added to the window at once, with no delay and no fade-in. The library by
        // default waits for its configured delay and fades the overlay in.
        mShown = true;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (IShowcaseListener listener : new ArrayList<>(mListeners)) {
            listener.onShowcaseDisplayed(this);
        }
    }

    /**
     * Removes the overlay and reports the dismissal; does nothing when it is not showing.
     */
    public void hide() {
        if (!mShown) {
            return;
        }
        mShown = false;
        // The overlay is removed at once and the listeners are told straight away. The library by
        // default fades it out first.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        for (IShowcaseListener listener : new ArrayList<>(mListeners)) {
            listener.onShowcaseDismissed(this);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDismissOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
            hide();
        }
        // The overlay takes every touch, so the screen below cannot be used while it shows.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mMaskPath.reset();
        mMaskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mTarget != null && mTarget.isShown()) {
            getLocationInWindow(mLocation);
            int left = mLocation[0];
            int top = mLocation[1];
            mTarget.getLocationInWindow(mLocation);
            float x = mLocation[0] - left;
            float y = mLocation[1] - top;
            float padding = TARGET_PADDING_DP * getResources().getDisplayMetrics().density;
            if (mRectangleShape) {
                mMaskPath.addRect(x - padding, y - padding, x + mTarget.getWidth() + padding,
                        y + mTarget.getHeight() + padding, Path.Direction.CW);
            } else {
                float radius = Math.max(mTarget.getWidth(), mTarget.getHeight()) / 2f + padding;
                mMaskPath.addCircle(x + mTarget.getWidth() / 2f, y + mTarget.getHeight() / 2f, radius,
                        Path.Direction.CW);
            }
        }
        canvas.drawPath(mMaskPath, mMaskPaint);
    }

    public static class Builder {
        private final MaterialShowcaseView mShowcaseView;

        public Builder(Activity activity) {
            mShowcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            mShowcaseView.mTarget = target;
            return this;
        }

        /**
         * Frames the target with a rectangle instead of a circle.
         */
        public Builder withRectangleShape() {
            mShowcaseView.mRectangleShape = true;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            mShowcaseView.mContentTextView.setText(text);
            return this;
        }

        public Builder setDismissText(CharSequence dismissText) {
            mShowcaseView.mDismissTextView.setText(dismissText);
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            mShowcaseView.mDismissOnTouch = dismissOnTouch;
            return this;
        }

        public MaterialShowcaseView build() {
            return mShowcaseView;
        }
    }
}

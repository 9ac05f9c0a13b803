/*
 * Shows a swipeable full-screen pager of media items from a restore listing, growing the tapped
 * thumbnail to full size on entry and shrinking back onto the current thumbnail on exit. onCreate
 * records the thumbnail's screen bounds and the toolbar's color, then picks the pager's data
 * source. onViewCreated attaches the adapter and selects the starting page. On the first pre-draw
 * it measures the page image and starts the entry animation. The thumbnail bounds, deltas and
 * scales are fields shared by the entry and exit animations, and the exit path recomputes them
 * before use. handleBackPressed plays the exit animation and then asks the host activity to remove
 * this fragment.
 */
package com.obrono.intelli.fragments;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.R;
import com.obrono.intelli.activities.RestoreActivity;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.managers.RestoreListingManager;
import com.obrono.intelli.utility.AppResUtil;
import com.alexvasilkov.gestures.views.GestureImageView;

import java.util.ArrayList;

public class FullViewPagerFragment extends BaseFragment {
    @BindView(R.id.vp_fullView_pager)
    ViewPager vp_fullView_pager;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Thumbnail bounds, first in screen coordinates from onCreate, later overwritten with window
     * coordinates by the exit animation.
     */
    private int thumbnailLeft;
    private int thumbnailTop;
    private int thumbnailWidth;
    private int thumbnailHeight;
    /**
     * Offset and scale that map the full image onto the thumbnail, computed in the pre-draw
     * listener for entry and recomputed in startExitAnimation for exit.
     */
    private int mLeftDelta;
    private int mTopDelta;
    private float mWidthScale;
    private float mHeightScale;
    View mClickThumbView;
    private Toolbar mToolbar;
    private ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);
    private static final long ANIMATION_DURATION = 300;
    /**
     * Toolbar color captured before this fragment turns the toolbar black, so the exit animation
     * can fade back to it.
     */
    private int mOriginalToolbarColor;
    private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private int mOriginalOrientation;
    FullViewFragment mCurrentFragment;
    @BindView(R.id.pager_background)
    View pager_background;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The host must be a RestoreActivity, and it must already hold a thumbnail view, because
        // its on-screen position is read right away as the animation's start point.
        mClickThumbView = ((RestoreActivity) getActivity()).getCurrentThumbView();
        int[] screenLocation = new int[2];
        mClickThumbView.getLocationOnScreen(screenLocation);
        thumbnailLeft = screenLocation[0];
        thumbnailTop = screenLocation[1];
        thumbnailWidth = mClickThumbView.getWidth();
        thumbnailHeight = mClickThumbView.getHeight();

        mToolbar = ((RestoreActivity) getActivity()).getToolbar();
        // A plain color background gives the exact color to restore; any other drawable falls back
        // to the app's primary color.
        if (mToolbar.getBackground() instanceof ColorDrawable)
            mOriginalToolbarColor = ((ColorDrawable) mToolbar.getBackground()).getColor();
        else
            mOriginalToolbarColor = AppResUtil.getPrimaryColor(getActivity());
        mOriginalOrientation = getActivity().getResources().getConfiguration().orientation;
        // When the fragment is recreated from saved state, there is no tapped thumbnail to animate
        // from, so it removes itself at once.
        if (savedInstanceState != null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }

        if (getArguments() != null) {
            // A caller-supplied list is filtered to its Photos entries by index; for example,
            // types [Photos, Video, Photos] give filesPositions [0, 2], so the pager shows two
            // pages.
            if (getArguments().getBoolean("customDataSource")) {
                ArrayList<G9RestoreObject> list = (ArrayList<G9RestoreObject>) getArguments().getSerializable("dataSource");
                ArrayList<Integer> mediaFiles = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getFileType() == Enumeration.FileType.Photos)
                        mediaFiles.add(i);
                }
                myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
                myPagerAdapter.files = list;
                myPagerAdapter.filesPositions = mediaFiles;
            } else {
                myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
                // Without a custom source, the file list and its matching media-index list come
                // from the last listing request held by RestoreListingManager.
                myPagerAdapter.files = RestoreListingManager.getLastRequestedFileList();
                myPagerAdapter.filesPositions = RestoreListingManager.getLastRequestedMediaIndexList();
            }
        } else {
            myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
            myPagerAdapter.files = RestoreListingManager.getLastRequestedFileList();
            myPagerAdapter.filesPositions = RestoreListingManager.getLastRequestedMediaIndexList();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fullview_pager, container, false);
        ButterKnife.bind(this, root);
        // Keeping two pages alive on each side means neighbouring FullViewFragments stay
        // instantiated, so the adapter has already recorded them when the user swipes.
        vp_fullView_pager.setOffscreenPageLimit(2);

        // Starts transparent, and animateBackgroundEntry fades it to opaque alongside the image
        // zoom.
        pager_background.setAlpha(0);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vp_fullView_pager.setAdapter(myPagerAdapter);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // selectedIndex is an index into the full file list, and indexOf turns it into a pager
            // position; with filesPositions [0, 2] and selectedIndex 2 the pager opens on page 1.
            // If the index is not a media entry, indexOf returns -1 and the pager stays on page 0.
            int position = bundle.getInt("selectedIndex");
            int indexOfMedia = myPagerAdapter.filesPositions.indexOf(position);
            if (indexOfMedia >= 0 && indexOfMedia < myPagerAdapter.filesPositions.size())
                vp_fullView_pager.setCurrentItem(indexOfMedia, true);
        }

        vp_fullView_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int index = 0;
                try {
                    // Maps the page back to its file-list index so the activity's list can
                    // highlight the same item; if the lookup throws, index stays 0.
                    index = myPagerAdapter.filesPositions.get(position);
                } catch (Exception e) {
                }
                ((RestoreActivity) mContext).updateRecyclerSelectedPosition(index);
                ensureToolbarColorConsistency();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    ensureToolbarColorConsistency();
                }
            }
        });

        vp_fullView_pager.getViewTreeObserver().addOnPreDrawListener(new
                                                                             ViewTreeObserver.OnPreDrawListener() {
                                                                                 @Override
                                                                                 public boolean onPreDraw() {

                                                                                     // Pre-draw runs after layout, so the current page's
                                                                                     // image view has its final size and position; the
                                                                                     // fragment comes from the map filled in
                                                                                     // instantiateItem.
                                                                                     FullViewFragment f = myPagerAdapter.getFragment(vp_fullView_pager.getCurrentItem());
                                                                                     GestureImageView mFullView = f.getImageView();

                                                                                     // Removed on the first call so the entry animation
                                                                                     // is measured and started only once; returning true
                                                                                     // lets this frame draw.
                                                                                     vp_fullView_pager.getViewTreeObserver()
                                                                                             .removeOnPreDrawListener(this);
                                                                                     int[] screenLocation = new int[2];
                                                                                     mFullView.getLocationOnScreen(screenLocation);
                                                                                     // Deltas place the full view's top-left corner on
                                                                                     // the thumbnail's; a thumbnail at (40, 300) and a
                                                                                     // full view at (0, 150) give deltas of 40 and 150.
                                                                                     mLeftDelta = thumbnailLeft - screenLocation[0];
                                                                                     mTopDelta = thumbnailTop - screenLocation[1];
                                                                                     // The start scale is the ratio of the thumbnail's
                                                                                     // size to the full view's size, so the image starts
                                                                                     // at the thumbnail's size.
                                                                                     mWidthScale = (float) thumbnailWidth / mFullView.getWidth();
                                                                                     // For example, a 200 by 150 thumbnail over a 1000 by
                                                                                     // 750 view gives scales of 0.2 and 0.2.
                                                                                     mHeightScale = (float) thumbnailHeight / mFullView.getHeight();
                                                                                     startEnterAnimation();
                                                                                     return true;
                                                                                 }
                                                                             });
        ensureToolbarColorConsistency();

    }

    @Override
    public void onResume() {
        super.onResume();

        //analytics section
        mTracker.registerScreen("Full Image View Screen");

        //toolbar settings;
        if (mToolbar != null) {
            // Forces a black toolbar with a white navigation icon whenever the screen resumes,
            // since the host may have changed it while paused.
            mToolbar.setBackgroundColor(getResources().getColor(R.color.black));
            if (mToolbar.getNavigationIcon() != null)
                mToolbar.getNavigationIcon().setTint(Color.WHITE);
        }
    }

    public void startEnterAnimation() {
        FullViewFragment f = myPagerAdapter.getFragment(vp_fullView_pager.getCurrentItem());
        GestureImageView mFullView = f.getImageView();


        // With the pivot at the top-left corner, scaling leaves that corner fixed, so the
        // translation alone decides where the shrunken image sits.
        mFullView.setPivotX(0f);
        mFullView.setPivotY(0f);
        // First snaps the image onto the thumbnail's geometry, then animates scale back to 1 and
        // translation to 0 over ANIMATION_DURATION with deceleration.
        mFullView.setScaleX(mWidthScale);
        mFullView.setScaleY(mHeightScale);
        mFullView.setTranslationX(mLeftDelta);
        mFullView.setTranslationY(mTopDelta);
        TimeInterpolator sDecelerator = new DecelerateInterpolator();

        mFullView.animate()
                .setDuration(ANIMATION_DURATION)
                .scaleX(1)
                .scaleY(1)
                .translationX(0)
                .translationY(0)
                .setInterpolator(sDecelerator);
        // Fade in the black background
        animateBackgroundEntry();

        // Fade in the color drawable
        ObjectAnimator bgAnim = ObjectAnimator.ofInt(colorDrawable, "alpha", 0, 255);
        // Fades colorDrawable's alpha from 0 to 255 over the same duration as the zoom.
        bgAnim.setDuration(ANIMATION_DURATION);
        bgAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }


            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        bgAnim.start();

        animateBackgroundEntry();

    }

    /**
     * Runs in two chained stages: a 100 ms scale of the image to its drawable's aspect ratio, then
     * animateToThumb shrinks the whole pager onto the thumbnail and runs endAction when done.
     */
    public void startExitAnimation(final Runnable endAction) {
        TimeInterpolator sInterpolator = new AccelerateInterpolator();
        // Read at exit time rather than reusing the entry thumbnail, so the pager returns to
        // whichever view the activity now reports.
        final View mReturnView = ((RestoreActivity) getActivity()).getCurrentThumbView();
        FullViewFragment f = myPagerAdapter.getFragment(vp_fullView_pager.getCurrentItem());
        final GestureImageView mFullView = f.getImageView();
        final Runnable animateToThumb = new Runnable() {
            @Override
            public void run() {
                int[] screenLocation = new int[2];
                mReturnView.getLocationInWindow(screenLocation);

                thumbnailLeft = screenLocation[0];
                thumbnailTop = screenLocation[1];
                thumbnailWidth = mReturnView.getWidth();
                thumbnailHeight = mReturnView.getHeight();

                // These deltas are the thumbnail's offset from the pager's top-left corner in
                // window coordinates, and the pager is scaled about that corner.
                int[] pagerLocation = new int[2];
                // Both locations are in window coordinates, so their difference is the translation
                // needed for the pager's top-left corner to land on the thumbnail's.
                vp_fullView_pager.getLocationInWindow(pagerLocation);
                mLeftDelta = screenLocation[0] - pagerLocation[0];
                mTopDelta = screenLocation[1] - pagerLocation[1];
                vp_fullView_pager.setPivotX(0f);
                vp_fullView_pager.setPivotY(0f);

                // Divides by the image's on-screen size after the first stage; a 200 px thumbnail
                // over a 1000 px image left at scaleX 0.75 gives 200 / 750, about 0.267.
                mWidthScale = (float) thumbnailWidth / (mFullView.getWidth() * mFullView.getScaleX());
                mHeightScale = (float) thumbnailHeight / (mFullView.getHeight() * mFullView.getScaleY());


                vp_fullView_pager.animate()
                        .setDuration(ANIMATION_DURATION)
                        .scaleX(mWidthScale)
                        .scaleY(mHeightScale)
                        .translationX(mLeftDelta)
                        .translationY(mTopDelta)
                        .setInterpolator(sInterpolator)
                        .withEndAction(endAction);

                // The toolbar and backdrop fade back at the same time as the pager shrinks.
                animateBackgroundExit();
            }
        };

        float initialScaleX = 1f;
        float initialScaleY = 1f;

        // Shrinks only the shorter side's axis by the aspect ratio. A 3000 wide by 4000 high
        // drawable gives initialScaleY 0.75. A 4000 by 3000 one gives initialScaleX 0.75, and a
        // square one keeps both at 1. With no drawable, the first stage only waits 100 ms.
        if (mFullView.getDrawable() != null) {

            if (mFullView.getDrawable().getIntrinsicHeight() > mFullView.getDrawable().getIntrinsicWidth()) {
                initialScaleY = ((float) mFullView.getDrawable().getIntrinsicWidth() / (float) mFullView.getDrawable().getIntrinsicHeight());
            } else {
                initialScaleX = ((float) mFullView.getDrawable().getIntrinsicHeight() / (float) mFullView.getDrawable().getIntrinsicWidth());
            }
        }

        // withEndAction chains the second stage, so the thumbnail position is measured only after
        // this scale has finished.
        mFullView.animate().setDuration(100)
                .scaleX(initialScaleX)
                .scaleY(initialScaleY)
                .setInterpolator(sInterpolator)
                .withEndAction(animateToThumb);
    }

    /**
     * Changes the background and action bar color from the original toolbar color to black over
     * {@link #ANIMATION_DURATION} milliseconds.
     */
    private void animateBackgroundEntry() {

        // The animation target is black, matching the color onResume and
        // ensureToolbarColorConsistency set.
        int colorTo = getResources().getColor(R.color.black);

        // ArgbEvaluator blends each color channel separately from the saved toolbar color to
        // black.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(
                new ArgbEvaluator(), mOriginalToolbarColor, colorTo);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Applied on every frame, with the icon re-tinted white so it stays visible as the
                // bar darkens.
                int a = (int) animator.getAnimatedValue();
                mToolbar.setBackgroundColor(a);
                if (mToolbar.getNavigationIcon() != null)
                    mToolbar.getNavigationIcon().setTint(Color.WHITE);
            }

        });
        colorAnimation.setDuration(ANIMATION_DURATION);

        // The pager backdrop fades in over the same duration, so the bar and the backdrop reach
        // black together.
        pager_background.animate().alpha(1f).setDuration(ANIMATION_DURATION);

        colorAnimation.start();

    }

    private void animateBackgroundExit() {

        // Mirrors animateBackgroundEntry, going from black back to the saved toolbar color.
        int colorFrom = mContext.getResources().getColor(R.color.black);

        ValueAnimator colorAnimation = ValueAnimator.ofObject(
                new ArgbEvaluator(), colorFrom, mOriginalToolbarColor);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int a = (int) animator.getAnimatedValue();
                mToolbar.setBackgroundColor(a);
                // Every frame tints the icon black and sets the status bar to white, matching the
                // light toolbar being restored.
                if (mToolbar.getNavigationIcon() != null)
                    mToolbar.getNavigationIcon().setTint(Color.BLACK);
                getActivity().getWindow().setStatusBarColor(mContext.getResources().getColor(android.R.color.white));

            }

        });
        colorAnimation.setDuration(ANIMATION_DURATION);

        // Fading the backdrop out shows the listing behind it as the pager shrinks.
        pager_background.animate().alpha(0f).setDuration(ANIMATION_DURATION);

        colorAnimation.start();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing the menu removes the host's toolbar items while the full view is showing, and
        // the title is blanked.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        ((BaseFragmentActivity) mContext).setTitle("");
        ensureToolbarColorConsistency();

    }

    /**
     * Re-applies the black toolbar and white icon after page changes, menu rebuilds and view
     * creation, in case something else changed them. The null check covers calls made before
     * onCreate has set mToolbar.
     */
    private void ensureToolbarColorConsistency() {
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(getResources().getColor(R.color.black));
            if (mToolbar.getNavigationIcon() != null)
                mToolbar.getNavigationIcon().setTint(Color.WHITE);
        }
    }

    /**
     * The activity removes this fragment only from the pager animation's end action, so the
     * removal waits until the shrink has finished.
     */
    public void handleBackPressed() {
        startExitAnimation(new Runnable() {
            @Override
            public void run() {
                ((RestoreActivity) mContext).removeFullViewPagerFragment();
            }
        });
    }

    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Filled in instantiateItem; getFragment returns null for any position that has not been
         * instantiated.
         */
        private SparseArray<FullViewFragment> mFragmentTags = new SparseArray<FullViewFragment>();
        private ArrayList<G9RestoreObject> files = new ArrayList<>();
        /**
         * Pager position to index into files; its size is the page count.
         */
        private ArrayList<Integer> filesPositions = new ArrayList<>();
        private FragmentManager mFragmentManager;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            // Page 1 with filesPositions [0, 2] loads files.get(2) and passes it to a new
            // FullViewFragment under the key "file".
            G9RestoreObject file = files.get(filesPositions.get(position));
            FullViewFragment ff = new FullViewFragment();
            Bundle b = new Bundle();
            b.putSerializable("file", file);
            ff.setArguments(b);
            return ff;
        }


        @Override
        public int getCount() {
            return filesPositions.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The parent returns either an existing fragment, possibly restored from saved state,
            // or a new one from getItem, so recording here covers both cases.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof FullViewFragment) {
                // remember the fragment for this position.
                FullViewFragment f = (FullViewFragment) obj;
                mFragmentTags.put(position, f);
            }
            return obj;
        }

        public FullViewFragment getFragment(int position) {
            return mFragmentTags.get(position);
        }
    }
}

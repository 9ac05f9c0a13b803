/*
 * Shows a full-screen tag picker that opens with a circular reveal from a point the calling
 * fragment supplies, and first lists the passed-in filters in a three-column grid. Submitting a
 * query sends a tag search from a new thread, and a main-thread Handler swaps the grid for a
 * one-column list of results. The grid's span count serves as the mode flag: back in results mode
 * restores the original filters, while back in grid mode plays the reverse reveal and finishes.
 * Picking an item puts its tags in the result intent and finishes.
 */
package com.obrono.intelli.activities;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.R;
import com.obrono.intelli.adapters.SearchFilterAdapter;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.customviews.BottomMenu.EmojiFilter;
import com.obrono.intelli.customviews.BottomMenu.TagFilter;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.zoolz_inteli_apis.SearchTag_API;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;
import com.cyvalix.customviews.bottommenufilters.Filter;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class SearchTagsActivity extends BaseFragmentActivity implements SearchFilterAdapter.OnTagSelectedListener {

    /**
     * Extra key used both to pass in the currently selected emoji filter id and to return the id
     * of a picked emoji.
     */
    public static final String EXTRA_SELECTED_EMOJI_FILTER_ID = "selectedEmojiFilterId";
    /**
     * Result extra holding an ArrayList of tag strings: one entry for a TagFilter, every tag of
     * the emoji for an EmojiFilter.
     */
    public static final String EXTRA_SELECTED_TAGS = "mTag";
    /**
     * Result extra that is true when the tags came from an emoji and false when they came from a
     * single tag.
     */
    public static final String EXTRA_IS_MULTIPLE_TAGS = "isMultipleTags";

    @BindView(R.id.rootLayout)
    LinearLayout rootView;
    @BindView(R.id.search_filter_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.filter_search_view)
    SearchView searchView;
    @BindView(R.id.error_text_view)
    TextView errorTextView;
    @BindView(R.id.loading_indicator)
    View loadingIndicator;

    /**
     * Centre of the circular reveal in rootView coordinates, together with its full radius; each
     * falls back to 0 when its extra is missing.
     */
    private int revealX;
    private int revealY;
    private int endRadius;
    /**
     * The caller's filter table, reloaded each time the list returns from results to grid mode.
     */
    private ArrayList<Filter> thingsFilter;
    private SearchFilterAdapter searchFilterAdapter;
    private String selectedEmojiId;
    /**
     * Its span count is the screen's mode flag: 3 while the original filters show, 1 while search
     * results show.
     */
    private GridLayoutManager gridLayoutManager;
    private SearchTag_API searchTag_api;
    /**
     * Created in onCreate on the main thread, so runnables posted from the request thread run
     * there and may update views.
     */
    private Handler handler;

    //region open close activity methods
    public static void startActivityForResult(Fragment fragment, int requestCode, ArrayList<Filter> thingsFilterTable, int revealX, int revealY, int endRadius, String selectedEmojiFilterId) {

        // Copies the table so the caller's list is left unchanged, then drops a leading
        // search-filter entry; the table must hold at least one item, or get(0) throws.
        ArrayList<Filter> list = new ArrayList<>();
        list.addAll(thingsFilterTable);
        if (list.get(0).getIsSearchFilter()) {
            list.remove(0);
        }

        Intent intent = new Intent(fragment.getContext(), SearchTagsActivity.class);
        intent.putExtra("tagsList", list);
        intent.putExtra("revealX", revealX);
        intent.putExtra("revealY", revealY);
        intent.putExtra("endRadius", endRadius);
        intent.putExtra(EXTRA_SELECTED_EMOJI_FILTER_ID, selectedEmojiFilterId);
        fragment.startActivityForResult(intent, requestCode);
        // Turns off the default transition so only the circular reveal is seen.
        fragment.getActivity().overridePendingTransition(0, 0);
    }

    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        shouldHandleRotation = false;
        super.onCreate(savedInstanceState);
        getTheme().applyStyle(R.style.Transparent, true);
        setContentView(R.layout.activity_search_tags);
        searchTag_api = new SearchTag_API(mContext);
        searchTag_api.setHeaderParameters();
        handler = new Handler();
        ButterKnife.bind(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            getDataFromIntent();
            // The reveal needs rootView to be measured, so it waits for the first global layout
            // and then removes the listener so that it runs once; missing extras or a dead
            // observer finish the activity instead.
            ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        revealStartActivity();
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else finish();
        } else finish();

        // Views and listeners are set up only when finish() has not already been called above.
        if (!isFinishing()) setupViews();

        mTracker.registerScreen("SearchEmojis Screen");
    }

    //region intent handling and view setup
    private void getDataFromIntent() {
        Bundle b = getIntent().getExtras();
        // Unchecked cast; startActivityForResult stored this extra as a serializable ArrayList of
        // Filter.
        thingsFilter = (ArrayList<Filter>) b.getSerializable("tagsList");
        revealX = b.getInt("revealX", 0);
        revealY = b.getInt("revealY", 0);
        endRadius = b.getInt("endRadius", 0);
        selectedEmojiId = b.getString(EXTRA_SELECTED_EMOJI_FILTER_ID);
    }

    private void setupViews() {
        addToolbar(R.id.toolbar, "", true);
        // Looks up the SearchView's inner text field by its platform resource name, so the typed
        // text can be coloured white.
        int id = getResources().getIdentifier("android:id/search_src_text", null, null);
        EditText searchPlate = searchView.findViewById(id);
        searchPlate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        searchFilterAdapter = new SearchFilterAdapter(mContext, this);
        recyclerView.setAdapter(searchFilterAdapter);
        recyclerView.setItemAnimator(new SlideInUpAnimator());
        // Starts in three-column grid mode; onBackPressed reads this span count to decide what
        // back does.
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                closeKeyBoard();
                searchView.clearFocus();
                // Without a connection only a toast appears, and the list on screen stays as it
                // is.
                if (AppUtil.isInternetConnectionsAvailble(mContext)) requestTags(query);
                else showToast(getString(R.string.connection_NoInternetConnection));
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the SearchView's default handling, so searches
                // run only on submit.
                return false;
            }
        });

    }

    private void requestTags(final String query) {
        // Runs on the main thread before the worker starts, so the spinner shows while the request
        // is pending.
        loadingIndicator.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);

        new Thread(new Runnable() {
            @Override
            public void run() {

                // The query and the listener are both set before sendRequest is called on this
                // worker thread.
                searchTag_api.setSearchQueryt(query);

                searchTag_api.setListener(new ResponseListener() {
                    @Override
                    public void onSuccessResponse(final ServerResponse response) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadingIndicator.setVisibility(View.GONE);
                                String[] data = (String[]) response.getData();
                                // Switching to one column enters results mode, so the next back
                                // press restores the original grid instead of closing the screen.
                                gridLayoutManager.setSpanCount(1);
                                ArrayList<Filter> filterList = new ArrayList<>();
                                for (String tag : data) {
                                    TagFilter filter = new TagFilter();
                                    filter.setTag(tag);
                                    filterList.add(filter);
                                }
                                // Zero tags clears the adapter and shows the no-data text;
                                // updateItems still runs, with the empty list.
                                if (filterList.size() == 0) {
                                    searchFilterAdapter.removeItems();
                                    errorTextView.setText(R.string.tag_search_no_data);
                                    errorTextView.setVisibility(View.VISIBLE);
                                } else errorTextView.setVisibility(View.GONE);
                                searchFilterAdapter.updateItems(filterList);
                            }
                        });
                    }

                    @Override
                    public void onFailedResponse(ServerResponse response) {
                        super.onFailedResponse(response);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadingIndicator.setVisibility(View.GONE);
                                // On failure the old items are cleared so that only the error
                                // shows; the span count is left as it was.
                                searchFilterAdapter.removeItems();
                                errorTextView.setText(getString(R.string.Search_emojis_failed));
                                errorTextView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });

                searchTag_api.sendRequest();
            }
        }).start();

    }

    private void revealStartActivity() {
        // Grows the clip circle from radius 0 at (revealX, revealY) out to endRadius over 500 ms.
        Animator animator = ViewAnimationUtils.createCircularReveal(rootView, revealX, revealY, 0, endRadius);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The original filters are loaded only once the reveal ends, with the passed-in
                // emoji id marked as selected.
                searchFilterAdapter.setSelectedEmojiId(selectedEmojiId);
                searchFilterAdapter.updateItems(thingsFilter);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    @Override
    public void onBackPressed() {
        // With span 1, back restores the three-column original list, hides the keyboard, clears
        // the query and the error, and keeps the screen open; with any other span it plays the
        // closing reveal.
        if (gridLayoutManager.getSpanCount() == 1) {
            gridLayoutManager.setSpanCount(3);
            searchFilterAdapter.updateItems(thingsFilter);
            closeKeyBoard();
            searchView.setQuery("", false);
            errorTextView.setVisibility(View.GONE);
        } else revealFinishActivity();
    }

    private void revealFinishActivity() {
        // The opening circle played in reverse, shrinking from endRadius to 0.
        Animator animator = ViewAnimationUtils.createCircularReveal(rootView, revealX, revealY, endRadius, 0);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the root so the view does not reappear at full size once the reveal's clip
                // is gone, before finish takes effect.
                rootView.setVisibility(View.INVISIBLE);
                finish();
                overridePendingTransition(0, 0);
            }


            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }


    //endregion

    private void closeKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard attached to the search view's window.
        inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    }

    @Override
    public void onTagSelected(Filter filter) {
        Intent intent = new Intent();
        ArrayList<String> list = new ArrayList<>();
        // An emoji returns all of its tags and its id, with the multiple flag true; a tag returns
        // its one string, with the flag false. Any other Filter type returns an empty list and no
        // flag.
        if (filter instanceof EmojiFilter) {
            EmojiFilter emoji = (EmojiFilter) filter;
            list.addAll(emoji.getLifeEmojiObject().getTags());
            intent.putExtra(EXTRA_IS_MULTIPLE_TAGS, true);
            intent.putExtra(EXTRA_SELECTED_EMOJI_FILTER_ID, emoji.getId());
        } else if (filter instanceof TagFilter) {
            list.add(((TagFilter) filter).getTag());
            intent.putExtra(EXTRA_IS_MULTIPLE_TAGS, false);
        }
        intent.putExtra(EXTRA_SELECTED_TAGS, list);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}

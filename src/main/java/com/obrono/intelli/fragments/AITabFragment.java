/*
 * Runs the tags tab. AITagsManager loads the tag cloud when the view is created, on refresh, and
 * on each submitted or spoken query. It reports start, success and failure back to this fragment,
 * which switches the loading and error views and fills the grid. A tapped tag creates an
 * AIBrowseFragment with that tag and adds it over the grid in the child fragment manager;
 * aiBrowseFragment holds it so that menu visibility, view removal and back presses can be
 * forwarded. The browse view reports favorite changes here, and they are relayed to the listener
 * the activity sets.
 */
package com.obrono.intelli.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.obrono.intelli.R;
import com.obrono.intelli.adapters.StaggeredTextViewAdapter;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.entities.ai.AiTags;
import com.obrono.intelli.entities.ai.SmartTag;
import com.obrono.intelli.managers.AITagsManager;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;

/**
 * The tags tab: a cloud of the account's AI tags, which the search narrows down. A tapped tag
 * opens its files in a browse view over the cloud, and favorite changes made there are passed on
 * to the activity-level listener.
 */
public class AITabFragment extends BaseFragment implements AITagsManager.OnGetAITagsListener, StaggeredTextViewAdapter.TagClickListener,
        BaseDiscoverFragment.OnUpdateFavoriteStatusInActivityListener {

    /**
     * Created once in onCreate with this fragment as its listener; every tag request goes through
     * it.
     */
    private AITagsManager aiTagsManager;
    /**
     * Set when a tag is tapped and cleared when back closes the browse view; while it is non-null,
     * a browse view sits over the cloud.
     */
    private AIBrowseFragment aiBrowseFragment;
    /**
     * Looked up in the activity's layout, not in this fragment's own view.
     */
    private MaterialSearchView searchView;
    private GridView tagsGrid;
    private View loadingView;
    private TextView errorView;

    /**
     * May stay null; the favorite callbacks then drop the change.
     */
    private BaseDiscoverFragment.OnUpdateFavoriteStatusInActivityListener onUpdateFavoriteStatusInActivityListener;

    public void setOnUpdateFavoriteStatusInActivityListener(BaseDiscoverFragment.OnUpdateFavoriteStatusInActivityListener listener) {
        onUpdateFavoriteStatusInActivityListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved child-fragment state is dropped before super.onCreate so the child manager
        // does not restore an old browse view on top of the cloud.
        if (savedInstanceState != null) {
            if (savedInstanceState.get("android:support:fragments") != null)
                savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // The instance is retained, so the manager and the browse reference survive a
        // configuration change.
        setRetainInstance(true);
        aiTagsManager = new AITagsManager(mContext, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated through mContext rather than the given inflater; attachToRoot is false because
        // the framework adds the returned view.
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_aitab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tagsGrid = (GridView) view.findViewById(R.id.gv_ai_tags);
        loadingView = view.findViewById(R.id.ai_tags_loading);
        errorView = (TextView) view.findViewById(R.id.tv_ai_tags_error);
        // The host activity's layout must hold a view with this id, because initSearch uses it
        // straight away.
        searchView = (MaterialSearchView) getActivity().findViewById(R.id.search_view);
        setHasOptionsMenu(true);
        initSearch();
        // The first load runs every time the view is created, so coming back to a recreated view
        // loads the cloud again.
        aiTagsManager.requestAiTags(false);
    }

    private void initSearch() {
        searchView.setVoiceSearch(true);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The search view closes once the query is sent, so the refreshed cloud is
                // visible.
                aiTagsManager.requestAiTags(query);
                searchView.closeSearch();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only a submit asks the server.
                return true;
            }
        });
    }

    public MaterialSearchView getSearchView() {
        return searchView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing after super drops any items added earlier, leaving only this tab's menu.
        menu.clear();
        inflater.inflate(R.menu.ai_tab_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                searchView.showSearch(true);
                return true;
            case R.id.action_refresh_data:
                aiTagsManager.requestAiTags(false);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The browse view is refreshed when it is open, otherwise the AI title is set.
     */
    @Override
    public void OnUpdateView() {
        super.OnUpdateView();
        // An open browse view takes the update in place of the cloud's screen tracking and title.
        if (getCurrentFragment() != null) {
            getCurrentFragment().OnUpdateView();
        } else {
            mTracker.registerScreen("AI Tags Screen");
            getActivity().setTitle(getString(R.string.title_AIPageFragment));
        }
    }

    @Override
    public void OnViewRemoved() {
        super.OnViewRemoved();
        // Only the browse view held in aiBrowseFragment is told; the cloud has no child fragment
        // of its own.
        if (aiBrowseFragment != null) {
            aiBrowseFragment.OnViewRemoved();
        }
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (aiBrowseFragment != null) {
            // Keeps the child's menu in step with this tab, so the browse items hide when the
            // tab's menu hides.
            aiBrowseFragment.setMenuVisibility(visible);
        }
    }

    /**
     * Added over the cloud, so the cloud keeps its state under it; the class name serves as both
     * tag and back stack name.
     */
    protected void replaceFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.add(R.id.tags_fragments_container, fragment, fragment.getClass().getName());
        // The entry popped in onBackPressed removes this fragment again.
        transaction.addToBackStack(fragment.getClass().getName());
        transaction.commit();
    }

    /**
     * The browse view when it is open, or null while the cloud shows.
     */
    public BaseFragment getCurrentFragment() {
        // Only fragments added into tags_fragments_container are found, and the grid is a GridView
        // rather than a fragment, so null means the cloud is showing.
        return (BaseFragment) getChildFragmentManager().findFragmentById(R.id.tags_fragments_container);
    }

    @Override
    public void onTagClick(View tagView, SmartTag tag, int currentPostion) {
        // The tag's name is the text the cloud shows.
        String tagName = ((TextView) tagView).getText().toString();
        aiBrowseFragment = new AIBrowseFragment();
        // Favorite changes in the browse view come back here, and OnFavoriteItems and
        // OnUnFavoriteItems pass them on.
        aiBrowseFragment.setOnUpdateFavoriteStatusInActivityListener(this);
        Bundle b = new Bundle();
        b.putString("SelectedTag", tagName);
        aiBrowseFragment.setArguments(b);
        replaceFragment(aiBrowseFragment);
    }

    @Override
    public boolean onBackPressed() {
        // Back works in this order: an open search closes first, then the browse view, and only
        // then does the base class get the event.
        if (searchView != null && searchView.isSearchOpen()) {
            searchView.closeSearch();
            return true;
        }
        // An open browse view gets the first chance to use back, then it is closed.
        if (aiBrowseFragment != null) {
            if (aiBrowseFragment.onBackPressed())
                return true;
            // popBackStack is asynchronous, so the title update and menu rebuild below run before
            // the child is actually removed.
            getChildFragmentManager().popBackStack();
            // The cloud's title is restored through the closing browse view.
            aiBrowseFragment.onNavigationUpdate(getString(R.string.title_AIPageFragment), true);
            aiBrowseFragment = null;
            // Rebuilds the options menu so the cloud's items replace the browse items.
            getActivity().invalidateOptionsMenu();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onRequestAITagsStarted() {
        // Error text left from an earlier attempt is hidden while the new request loads.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onRequestAITagsSuccess(String[] tagSuggestions, AiTags aiTags, boolean alphabetPicked) {
        // The answer may come after the view is gone.
        if (getView() == null)
            return;
        loadingView.setVisibility(View.GONE);
        // A null tags object, a null list and an empty list all show the same no-match text.
        if (aiTags == null || aiTags.getTags() == null || aiTags.getTags().isEmpty()) {
            errorView.setText(R.string.no_matching_tags);
            errorView.setVisibility(View.VISIBLE);
            // Removing the adapter keeps old tags from showing under the message.
            tagsGrid.setAdapter(null);
            return;
        }
        // A new adapter is made for each answer; tapping a cell calls onTagClick.
        StaggeredTextViewAdapter adapter = new StaggeredTextViewAdapter(mContext, aiTags);
        adapter.setOnTagClickListner(this);
        tagsGrid.setAdapter(adapter);
    }

    @Override
    public void onRequestAITagsFailed(ServerResponse response) {
        if (getView() == null)
            return;
        loadingView.setVisibility(View.GONE);
        // Only network errors get their own text; every other failure state shows the general
        // message, and the grid keeps what it showed before.
        if (response.getState() == ServerResponse.ResponseState.NetworkError)
            errorView.setText(R.string.general_NetworkError_msg);
        else
            errorView.setText(R.string.general_GeneralError_msg);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * A voice search answers with what was heard; the first result is searched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result is ignored and not passed to the base class.
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && results.size() > 0) {
                // Only the first result becomes the query; the search view is left as it is.
                aiTagsManager.requestAiTags(results.get(0));
            }
        }
    }

    @Override
    public void OnUnFavoriteItems(ArrayList<String> unFavoriteItems) {
        // Without a listener the change is dropped.
        if (onUpdateFavoriteStatusInActivityListener != null) {
            onUpdateFavoriteStatusInActivityListener.OnUnFavoriteItems(unFavoriteItems);
        }
    }

    @Override
    public void OnFavoriteItems(ArrayList<String> favoriteItems) {
        if (onUpdateFavoriteStatusInActivityListener != null) {
            onUpdateFavoriteStatusInActivityListener.OnFavoriteItems(favoriteItems);
        }
    }
}

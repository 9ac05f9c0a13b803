/*
 * Shows AI faces in a child container, either as the faces list or as a browse screen for one
 * chosen face. If the host activity's intent carries a "selectedFace" extra, the browse screen
 * opens at once and back closes the activity. Otherwise the list is shown first, and a face click
 * stacks a browse screen on the child back stack, which back then pops. Favorite changes from the
 * browse screen go on to an owner-set listener. Menu visibility, view-removed and matching
 * activity results are passed down to the children.
 */
package com.obrono.intelli.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.entities.ai.AiFace;

import java.util.ArrayList;

public class AIFacesTabFragment extends BaseFragment implements AiFacesFragment.AiFacesClickListener, BaseDiscoverFragment.OnUpdateFavoriteStatusInActivityListener {


    private AiFacesFragment aiFacesFragment;
    private AIFacesBrowseFragment aiFacesBrowseFragment;
    private AiFace alreadySelectedFaceFromDiscoverFilter;

    private BaseDiscoverFragment.OnUpdateFavoriteStatusInActivityListener onUpdateFavoriteStatusInActivityListener;

    public void setOnUpdateFavoriteStatusInActivityListener(BaseDiscoverFragment.OnUpdateFavoriteStatusInActivityListener listener) {
        onUpdateFavoriteStatusInActivityListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Removes the stored child-fragment state before super.onCreate reads the bundle, so old
        // children are not restored on top of the fresh ones that onViewCreated adds.
        if (savedInstanceState != null) {
            if (savedInstanceState.get("android:support:fragments") != null)
                savedInstanceState.remove("android:support:fragments");
        }
        // The presence of this extra fixes the mode for the rest of the lifecycle: direct browse
        // mode when set, list mode when null.
        if(getActivity() != null){
            alreadySelectedFaceFromDiscoverFilter = (AiFace) getActivity().getIntent().getSerializableExtra("selectedFace");
        }
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the two child references and the selected face across
        // configuration changes.
        setRetainInstance(true);
        aiFacesFragment = new AiFacesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_aifaces_tab,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Direct mode adds only the browse screen, with a back stack entry. The early return means
        // aiFacesFragment is never added or given a click listener here.
        if (alreadySelectedFaceFromDiscoverFilter != null) {
            aiFacesBrowseFragment = new AIFacesBrowseFragment();
            aiFacesBrowseFragment.setOnUpdateFavoriteStatusInActivityListener(this);
            Bundle b = new Bundle();
            b.putSerializable("SelectedFace",alreadySelectedFaceFromDiscoverFilter);
            aiFacesBrowseFragment.setArguments(b);
            replaceFragment(aiFacesBrowseFragment, true, true);
            return;
        } else {
            // The list is added without a back stack entry so it stays as the base layer under any
            // browse screen.
            replaceFragment(aiFacesFragment, false, true);
            aiFacesFragment.setAiFaceClickListener(this);
        }
    }

    @Override
    public void OnUpdateView() {
        super.OnUpdateView();
        // Delegates to whichever child is topmost in the container.
        getCurrentFragment().OnUpdateView();
    }

    @Override
    public void OnViewRemoved() {
        super.OnViewRemoved();
        if(aiFacesFragment != null){
            aiFacesFragment.OnViewRemoved();
        }
        if(aiFacesBrowseFragment != null){
            aiFacesBrowseFragment.OnViewRemoved();
        }
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (aiFacesFragment != null) {
            aiFacesFragment.setMenuVisibility(visible);
        }
        if(aiFacesBrowseFragment != null){
            aiFacesBrowseFragment.setMenuVisibility(visible);
        }
    }

    /**
     * Uses add, not replace, so the previous child stays under the new one. The class name serves
     * as both tag and back stack name.
     */
    protected void replaceFragment(BaseFragment fragment,boolean addToBackstack,boolean animate) {
        FragmentTransaction transaction1 = getChildFragmentManager().beginTransaction();
        transaction1.add(R.id.faces_fragments_container, fragment,fragment.getClass().getName());
        if(animate){
            transaction1.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        if(addToBackstack)
            transaction1.addToBackStack(fragment.getClass().getName());
        transaction1.commit();
    }

    /**
     * findFragmentById returns the most recently added fragment in the container, which is the
     * browse screen while one is open.
     */
    public BaseFragment getCurrentFragment(){
        return (BaseFragment) getChildFragmentManager().findFragmentById(R.id.faces_fragments_container);
    }

    @Override
    public void onAiFaceClick(AiFace id) {
        aiFacesBrowseFragment = new AIFacesBrowseFragment();
        aiFacesBrowseFragment.setOnUpdateFavoriteStatusInActivityListener(this);
        Bundle b = new Bundle();
        b.putSerializable("SelectedFace",id);
        aiFacesBrowseFragment.setArguments(b);
        replaceFragment(aiFacesBrowseFragment, true, true);
    }

    @Override
    public boolean onBackPressed() {
        // Direct mode closes the whole activity on back, then still returns the base class result.
        if (alreadySelectedFaceFromDiscoverFilter != null) {
            getActivity().finish();
        } else {
            // The browse screen may consume back first. Otherwise it is popped, and
            // shouldRefreshFaces is read before the reference is cleared. The title is reset, and
            // the list refetches faces when the browse screen asked for it.
            if (aiFacesBrowseFragment != null) {
                if (aiFacesBrowseFragment.onBackPressed())
                    return true;
                getChildFragmentManager().popBackStack();
                boolean shouldRefresh = aiFacesBrowseFragment.shouldRefreshFaces;
                aiFacesBrowseFragment.onNavigationUpdate(getString(R.string.title_AIPageFragment), true);
                aiFacesBrowseFragment = null;
                if (shouldRefresh) {
                    aiFacesFragment.reqestAIFaces(true);
                }
                return true;
            } else if (aiFacesFragment != null) {
                if (aiFacesFragment.onBackPressed())
                    return true;
            }
        }
        return super.onBackPressed();
    }

    @Override
    public void OnUnFavoriteItems(ArrayList<String> unFavoriteItems) {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 1000 with RESULT_OK reaches the topmost child; every other result is
        // dropped.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (getCurrentFragment() != null) {
                getCurrentFragment().onActivityResult(requestCode,resultCode,data);
            }
        }
    }
}

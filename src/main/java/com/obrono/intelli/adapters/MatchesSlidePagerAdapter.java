/*
 * Feeds a fragment-state pager with one page per AiFace, and builds each page's fragment on demand
 * from the face at that position. The same list decides both the page count and the page content.
 * For that reason setFacesList and addFaces each call notifyDataSetChanged, so the pager reads the
 * count again.
 */
package com.obrono.intelli.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obrono.intelli.entities.ai.AiFace;
import com.obrono.intelli.fragments.PossibleMatchItemFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per possible match, each a PossibleMatchItemFragment of its face. Faces are only ever
 * added at the end, so pages already made keep their positions.
 */
public class MatchesSlidePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts empty, so getCount is 0 until faces arrive. After setFacesList this field holds the
     * caller's own list, and addFaces appends to that list.
     */
    private List<AiFace> facesList = new ArrayList<>();

    public MatchesSlidePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return PossibleMatchItemFragment.newInstance(facesList.get(position));
    }

    @Override
    public int getCount() {
        return facesList.size();
    }

    public void setFacesList(List<AiFace> faces) {
        facesList = faces;
        notifyDataSetChanged();
    }

    /**
     * Appends one face at the end. With three faces, the new face becomes the page at position 3
     * and the count grows to 4.
     */
    public void addFaces(AiFace face) {
        facesList.add(face);
        notifyDataSetChanged();
    }

    /**
     * The face shown on the page at the given position.
     */
    public AiFace getCurrentFacePosition(int position) {
        return facesList.get(position);
    }
}

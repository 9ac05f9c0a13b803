/*
 * Wraps PossibleMatchesFragment and turns its callbacks into an activity result. The face comes in
 * as an intent extra and is passed to the fragment as an argument. The fragment reports back
 * through possibleMatchesResult, and the item fragments send their done clicks through
 * possibleMatchItem.
 */
package com.obrono.intelli.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.entities.ai.AiFace;
import com.obrono.intelli.fragments.PossibleMatchItemFragment;
import com.obrono.intelli.fragments.PossibleMatchesFragment;

/**
 * Shows the possible matches of the face passed as "faceToPass" (started for result with
 * AIActivity.POSSIBLE_MATCHES_REQUEST). It answers RESULT_OK with the boolean "result" telling
 * whether faces were combined, and "aiFace", the face they were combined into; closing without
 * combining answers RESULT_CANCELED.
 */
public class PossibleMatchesActivity extends BaseFragmentActivity implements PossibleMatchesFragment.possibleMatchesResult,
        PossibleMatchItemFragment.possibleMatchItem {

    /**
     * Kept so that Back and done clicks can be forwarded to the fragment.
     */
    private PossibleMatchesFragment possibleMatchesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_possible_matches);

        // After a recreation the fragment manager has already put the fragment back.
        if (savedInstanceState != null) {
            // The restored fragment is looked up again, so Back still reaches it after a
            // recreation.
            possibleMatchesFragment = (PossibleMatchesFragment) oFragmentManager.findFragmentById(R.id.possible_matches_container);
            return;
        }

        Bundle args = new Bundle();
        // The key changes here: the intent's "faceToPass" becomes the fragment argument
        // "faceToMatch"; a missing extra passes null.
        args.putSerializable("faceToMatch", (AiFace) getIntent().getSerializableExtra("faceToPass"));
        possibleMatchesFragment = new PossibleMatchesFragment();
        possibleMatchesFragment.setArguments(args);
        // add is used because the container is empty on the first creation.
        oFragmentManager.beginTransaction().add(R.id.possible_matches_container, possibleMatchesFragment).commit();
    }

    /**
     * Going back keeps what the user picked: the picked faces are combined before leaving.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity finishes only through
        // onPossibleMatchesDataChanged or close.
        possibleMatchesFragment.BackAndCombine();
    }

    @Override
    public void onDoneClicked() {
        // A done click from an item fragment is passed on to the list fragment.
        possibleMatchesFragment.onDoneClicked();
    }

    @Override
    public void onPossibleMatchesDataChanged(boolean isDataChanged, AiFace combinedAi) {
        Intent data = new Intent();
        // RESULT_OK is sent even when isDataChanged is false; the caller must read "result".
        data.putExtra("result", isDataChanged);
        data.putExtra("aiFace", combinedAi);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void close() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}

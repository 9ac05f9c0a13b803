/*
 * Builds the earn-free-space list from the ways in WAYS and the bonus statuses stored in
 * mDataStorage. Each way with a page becomes a row. Tapping a row that is not yet earned opens the
 * way's page and sends a BonusSpace_Api claim. A successful claim stores ApprovedByServer for that
 * way and rebuilds the list, so the row turns into an earned row. A fixed invite row, built last,
 * shares the account's invite link through the system chooser.
 */
package com.obrono.intelli.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.constants.AppConstants;
import com.obrono.intelli.entities.AnalyticsTracker;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.SessionInfoUtils.AccountInfoUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.zoolz_inteli_apis.BonusSpace_Api;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;

import java.util.HashMap;

/**
 * Lists the ways to earn free space: reviewing the app, liking its Facebook page and following it
 * on Instagram. Tapping a way opens its page and claims its bonus from the server; a way the server
 * has approved shows as earned and can't be claimed again. A way whose page is not set for this
 * build is not listed. Last comes inviting friends, which shares the account's invite link; the
 * server grants that bonus itself when a friend signs up (ClaimInviterBonus push).
 */
public class EarnFreeSpaceActivity extends BaseFragmentActivity {

    /**
     * Gives the order of the rows. getTitle and getPageUrl send every way that is not WriteAReview
     * or FacebookLike to their Instagram branch, so a new way added here also needs its own case
     * in both.
     */
    private static final Enumeration.BonusSpaceType[] WAYS = {
            Enumeration.BonusSpaceType.WriteAReview,
            Enumeration.BonusSpaceType.FacebookLike,
            Enumeration.BonusSpaceType.InstagramFollow};

    /**
     * The container that showWays empties and refills on every call.
     */
    private LinearLayout waysLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldStopActivity)
            return;
        setContentView(R.layout.activity_earn_free_space);
        addToolbar(R.id.toolbar, getString(R.string.Storage_Dialog_Get_FREE_Space), true);
        mTracker.registerScreen(AnalyticsTracker.screen_EarnFreeSpace);
        waysLayout = findViewById(R.id.earn_free_space_list);
        showWays();
    }

    /**
     * Rebuilds every row from scratch. It runs at creation and again after each successful claim,
     * so it must start from an empty container.
     */
    private void showWays() {
        waysLayout.removeAllViews();
        // Maps a bonus way's enum name to the ordinal of its EarnFreeSpaceUsageStatuses value; a
        // way never claimed has no entry.
        HashMap<String, Integer> earnedWays = mDataStorage.readEarnedBonusSpace();
        for (final Enumeration.BonusSpaceType way : WAYS) {
            final String pageUrl = getPageUrl(way);
            // A way with no page for this build is left out completely, not shown as disabled.
            if (pageUrl == null)
                continue;
            View item = LayoutInflater.from(mContext).inflate(R.layout.earn_free_space_item, waysLayout, false);
            ((TextView) item.findViewById(R.id.tv_earn_free_space_title)).setText(getTitle(way));
            Integer usageStatus = earnedWays.get(way.name());
            // Only ApprovedByServer counts as earned. A missing entry, or any other stored status,
            // leaves the row tappable, so it can be claimed again.
            boolean earned = usageStatus != null &&
                    usageStatus == Enumeration.EarnFreeSpaceUsageStatuses.ApprovedByServer.ordinal();
            ((TextView) item.findViewById(R.id.tv_earn_free_space_status)).setText(
                    earned ? R.string.earn_free_space_earned : R.string.Storage_Dialog_Get_FREE_Space);
            // An earned row gets no click listener, which is what stops a second claim.
            if (!earned) {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl)));
                        // The claim is sent as soon as the page is opened, whether or not the user
                        // goes on to review, like or follow.
                        claimBonus(way);
                    }
                });
            }
            waysLayout.addView(item);
        }
        // The invite row is always added last and is always tappable, because its bonus is not
        // tracked in the earned map.
        View invite = LayoutInflater.from(mContext).inflate(R.layout.earn_free_space_item, waysLayout, false);
        ((TextView) invite.findViewById(R.id.tv_earn_free_space_title)).setText(R.string.earn_free_space_invite_friends);
        ((TextView) invite.findViewById(R.id.tv_earn_free_space_status)).setText(R.string.Storage_Dialog_Get_FREE_Space);
        invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link joins three parts in order: the account's invite URL, then
                // FRIENDS_INVITATION_URL, then the stored invitation code. No separator is added
                // between them.
                String inviteLink = new AccountInfoUtil(mContext).getInviteUrl() + AppConstants.FRIENDS_INVITATION_URL
                        + SharedPrefUtil.getInvitationCode(mContext);
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, getString(R.string.earn_free_space_invite_message, inviteLink));
                startActivity(Intent.createChooser(share, getString(R.string.earn_free_space_invite_friends)));
            }
        });
        waysLayout.addView(invite);
    }

    /**
     * The server grants the bonus and marks the way approved; a claim that can't be sent now is
     * kept by the API as a pending request and sent again later.
     */
    private void claimBonus(final Enumeration.BonusSpaceType way) {
        new BonusSpace_Api(mContext)
                .setHeaderParameters(way, Enumeration.BonusSpaceStorageType.Hot)
                .setListener(new ResponseListener() {
                    @Override
                    public void onSuccessResponse(ServerResponse response) {
                        // The approval is stored under the same enum name that showWays looks up,
                        // so the rebuild on the next line shows the row as earned.
                        mDataStorage.addEarnedBonusSpace(mContext, way.name(), Enumeration.EarnFreeSpaceUsageStatuses.ApprovedByServer);
                        showWays();
                    }
                }).sendRequest();
    }

    /**
     * Every way other than the two named cases gets the Instagram title.
     */
    private int getTitle(Enumeration.BonusSpaceType way) {
        switch (way) {
            case WriteAReview:
                return R.string.earn_free_space_write_review;
            case FacebookLike:
                return R.string.earn_free_space_facebook_like;
            default:
                return R.string.earn_free_space_instagram_follow;
        }
    }

    /**
     * Null when this build sets no page for the way.
     */
    private String getPageUrl(Enumeration.BonusSpaceType way) {
        switch (way) {
            case WriteAReview:
                // The review page is built from this app's own package name, so it is never null
                // and the review row is always listed.
                return "https://play.google.com/store/apps/details?id=" + getPackageName();
            case FacebookLike:
                String facebookPage = getString(R.string.facebook_zoolzinteli_Page_id);
                // An empty or missing page id makes the Facebook way return null, and showWays
                // then skips its row.
                return AppUtil.isNullOrEmpty(facebookPage) ? null : "https://www.facebook.com/" + facebookPage;
            default:
                String instagramAccount = getString(R.string.instagram_account);
                return AppUtil.isNullOrEmpty(instagramAccount) ? null : "https://www.instagram.com/" + instagramAccount;
        }
    }
}

/*
 * Collects the parts of an about card through chained setters; build then inflates the card, fills
 * each view from what was set and hides the rest. Links are kept as label and URL pairs and
 * actions as icon, label and listener triples, each in parallel lists kept in step by addLink and
 * addAction, and build turns them into rows in the same order. Nothing is drawn until build, and
 * each call of build makes a new view from the current state.
 */
package com.obrono.intelli.customviews.materialabout.builder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obrono.intelli.R;
import com.obrono.intelli.customviews.materialabout.views.AboutView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an about card: a cover, a photo, a name with a subtitle and a brief, links to social
 * pages, a grid of actions, and a line about the app. Parts that are not set are hidden.
 */
public class AboutBuilder {

    /**
     * Used to inflate, to look up strings and the package name, and to start the activity that
     * opens a URL.
     */
    private final Context context;

    /**
     * cover, profilePhotoRes, appIcon and appName are resource ids in which 0 means not set.
     */
    private int cover;
    private int profilePhotoRes;
    /**
     * Takes precedence over profilePhotoRes when both are set.
     */
    private Drawable profilePhoto;
    private Drawable brandPhoto;
    private String name;
    private String subTitle;
    private String brief;
    private int appIcon;
    private int appName;
    private String appCopyright;
    private boolean linksAnimated;
    private boolean wrapScrollView;

    // Links and actions, in the order they were added.
    private final List<Integer> linkLabels = new ArrayList<>();
    /**
     * Index i of linkLabels and linkUrls is one link; only addLink writes them, so their sizes
     * match.
     */
    private final List<String> linkUrls = new ArrayList<>();
    /**
     * Index i of the three action lists is one action, written together only by addAction.
     */
    private final List<Integer> actionIcons = new ArrayList<>();
    private final List<Integer> actionLabels = new ArrayList<>();
    private final List<View.OnClickListener> actionListeners = new ArrayList<>();

    /**
     * Instances come only from with, which starts every field at its default.
     */
    private AboutBuilder(Context context) {
        this.context = context;
    }

    public static AboutBuilder with(Context context) {
        return new AboutBuilder(context);
    }

    public AboutBuilder setCover(int cover) {
        this.cover = cover;
        return this;
    }

    public AboutBuilder setProfilePhoto(int profilePhoto) {
        this.profilePhotoRes = profilePhoto;
        return this;
    }

    public AboutBuilder setProfilePhoto(Drawable profilePhoto) {
        this.profilePhoto = profilePhoto;
        return this;
    }

    /**
     * A wide logo shown in place of the round photo.
     */
    public AboutBuilder setBrandPhoto(Drawable brandPhoto) {
        this.brandPhoto = brandPhoto;
        return this;
    }

    public AboutBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public AboutBuilder setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public AboutBuilder setBrief(String brief) {
        this.brief = brief;
        return this;
    }

    public AboutBuilder setAppIcon(int appIcon) {
        this.appIcon = appIcon;
        return this;
    }

    public AboutBuilder setAppName(int appName) {
        this.appName = appName;
        return this;
    }

    public AboutBuilder setAppCopyright(String appCopyright) {
        this.appCopyright = appCopyright;
        return this;
    }

    /**
     * The links fade in one after the other when the card is shown.
     */
    public AboutBuilder setLinksAnimated(boolean linksAnimated) {
        this.linksAnimated = linksAnimated;
        return this;
    }

    /**
     * The card scrolls inside its own ScrollView.
     */
    public AboutBuilder setWrapScrollView(boolean wrapScrollView) {
        this.wrapScrollView = wrapScrollView;
        return this;
    }

    public AboutBuilder addFacebookLink(String user) {
        // The user name is appended as given, with no encoding.
        return addLink(R.string.about_link_facebook, "https://www.facebook.com/" + user);
    }

    public AboutBuilder addTwitterLink(String user) {
        return addLink(R.string.about_link_twitter, "https://twitter.com/" + user);
    }

    public AboutBuilder addGooglePlusLink(String user) {
        return addLink(R.string.about_link_google_plus, "https://plus.google.com/" + user);
    }

    /**
     * Links to this app's page in the Play Store.
     */
    public AboutBuilder addGooglePlayStoreLink() {
        // The package name comes from the context, so the link names whatever app runs this code.
        return addLink(R.string.about_link_google_play,
                "https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    private AboutBuilder addLink(int label, String url) {
        linkLabels.add(label);
        linkUrls.add(url);
        return this;
    }

    /**
     * An action that opens the web page at url.
     */
    public AboutBuilder addAction(int icon, int label, final String url) {
        // The URL is captured in the listener and opened only on click.
        return addAction(icon, label, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(url);
            }
        });
    }

    public AboutBuilder addAction(int icon, int label, View.OnClickListener listener) {
        actionIcons.add(icon);
        actionLabels.add(label);
        actionListeners.add(listener);
        return this;
    }

    private void openUrl(String url) {
        // ACTION_VIEW lets the system pick an app for the URI; if none can handle it,
        // startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public AboutView build() {
        AboutView aboutView = new AboutView(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup holder = aboutView;
        // A ScrollView takes a single child, so the card goes inside it and the ScrollView becomes
        // the AboutView's child.
        if (wrapScrollView) {
            holder = new ScrollView(context);
            aboutView.addView(holder);
        }
        // Inflating against holder without attaching gives the card layout params from holder
        // before it is added.
        View card = inflater.inflate(R.layout.xab_about_layout, holder, false);
        holder.addView(card);

        // With no cover the cover view is left as the layout has it.
        if (cover != 0)
            ((ImageView) card.findViewById(R.id.about_cover)).setImageResource(cover);

        ImageView photoView = card.findViewById(R.id.about_photo);
        // The drawable wins, then the resource id; with neither the photo is hidden.
        if (profilePhoto != null)
            photoView.setImageDrawable(profilePhoto);
        else if (profilePhotoRes != 0)
            photoView.setImageResource(profilePhotoRes);
        else
            photoView.setVisibility(View.GONE);

        ImageView brandView = card.findViewById(R.id.about_brand);
        if (brandPhoto != null)
            brandView.setImageDrawable(brandPhoto);
        else
            brandView.setVisibility(View.GONE);

        setText(card.findViewById(R.id.about_name), name);
        setText(card.findViewById(R.id.about_sub_title), subTitle);
        setText(card.findViewById(R.id.about_brief), brief);

        ImageView appIconView = card.findViewById(R.id.app_icon);
        if (appIcon != 0)
            appIconView.setImageResource(appIcon);
        else
            appIconView.setVisibility(View.GONE);
        // An appName of 0 becomes null, which setText treats as empty and hides.
        setText(card.findViewById(R.id.app_name), appName != 0 ? context.getString(appName) : null);
        setText(card.findViewById(R.id.about_app_copyright), appCopyright);

        ViewGroup linksLayout = card.findViewById(R.id.about_links);
        for (int i = 0; i < linkUrls.size(); i++) {
            TextView link = (TextView) inflater.inflate(R.layout.xab_each_link, linksLayout, false);
            link.setText(linkLabels.get(i));
            // A fresh final local on each pass, so every link opens its own URL.
            final String url = linkUrls.get(i);
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUrl(url);
                }
            });
            if (linksAnimated) {
                link.setAlpha(0f);
                // Each link starts 100 ms after the one before: the first at 100 ms, the third at
                // 300 ms.
                link.animate().alpha(1f).setStartDelay(100L * (i + 1)).start();
            }
            linksLayout.addView(link);
        }

        ViewGroup actionsLayout = card.findViewById(R.id.actions);
        for (int i = 0; i < actionListeners.size(); i++) {
            TextView action = (TextView) inflater.inflate(R.layout.xab_each_action, actionsLayout, false);
            action.setText(actionLabels.get(i));
            // The icon goes above the label; the zeros leave the other sides without a drawable.
            action.setCompoundDrawablesWithIntrinsicBounds(0, actionIcons.get(i), 0, 0);
            action.setOnClickListener(actionListeners.get(i));
            actionsLayout.addView(action);
        }

        return aboutView;
    }

    private void setText(TextView textView, String text) {
        // TextUtils.isEmpty is true for null and zero-length text, so unset parts are hidden
        // rather than shown blank.
        if (TextUtils.isEmpty(text))
            textView.setVisibility(View.GONE);
        else
            textView.setText(text);
    }
}

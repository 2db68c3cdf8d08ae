/*
 * Wraps the about screen. inflate builds the tree from R.layout.activity_about and hands it to
 * bind, which finds four text views and the included title layout. bind throws a
 * NullPointerException naming the first missing ID, and the constructor is private, so every
 * public field is non-null once a binding exists.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView appUpdateTv;

    @NonNull
    public final TextView privacyTv;

    @NonNull
    public final TextView protectTv;

    /**
     * A nested binding rather than a plain view, so the title's own children are reached through
     * it.
     */
    @NonNull
    public final LayoutCommonTitleBinding titleView;

    @NonNull
    public final TextView versionTv;

    private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView appUpdateTv,
            @NonNull TextView privacyTv, @NonNull TextView protectTv,
            @NonNull LayoutCommonTitleBinding titleView, @NonNull TextView versionTv) {
        this.rootView = rootView;
        this.appUpdateTv = appUpdateTv;
        this.privacyTv = privacyTv;
        this.protectTv = protectTv;
        this.titleView = titleView;
        this.versionTv = versionTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attaching, so parent only supplies layout params,
     * and the view is then added by hand. Passing attachToParent true with a null parent throws
     * NullPointerException at addView.
     */
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // Look up each required child; on a miss, report the ID that was not found.
        int id;
        // id is set before each lookup, so when a break leaves the block it holds the ID just not
        // found. For example, if privacy_tv is absent, id is R.id.privacy_tv and the message names
        // that resource.
        missingId: {
            id = R.id.app_update_tv;
            TextView appUpdateTv = ViewBindings.findChildViewById(rootView, id);
            if (appUpdateTv == null) {
                break missingId;
            }

            id = R.id.privacy_tv;
            TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
            if (privacyTv == null) {
                break missingId;
            }

            id = R.id.protect_tv;
            TextView protectTv = ViewBindings.findChildViewById(rootView, id);
            if (protectTv == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates before version_tv is looked up.
            LayoutCommonTitleBinding binding_titleView = LayoutCommonTitleBinding.bind(titleView);

            id = R.id.version_tv;
            TextView versionTv = ViewBindings.findChildViewById(rootView, id);
            if (versionTv == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The root must be a LinearLayout, or the
            // cast throws ClassCastException.
            return new ActivityAboutBinding((LinearLayout) rootView, appUpdateTv, privacyTv,
                    protectTv, binding_titleView, versionTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

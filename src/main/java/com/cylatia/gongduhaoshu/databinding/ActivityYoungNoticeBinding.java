/*
 * Gives typed, final references to the views of the activity_young_notice layout. Either inflate
 * overload builds the layout and passes its new root to bind. bind looks up two text views and the
 * title view, wraps the title view in its own LayoutCommonTitleBinding, and returns the filled
 * holder. bind can also be called directly on a view already inflated from this layout.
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

public final class ActivityYoungNoticeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView goOnTv;

    @NonNull
    public final TextView logoutTv;

    /**
     * Built by LayoutCommonTitleBinding.bind on the view with id title_view, so it exposes that
     * nested layout's views rather than the raw View.
     */
    @NonNull
    public final LayoutCommonTitleBinding titleView;

    private ActivityYoungNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView goOnTv,
                                       @NonNull TextView logoutTv, @NonNull LayoutCommonTitleBinding titleView) {
        this.rootView = rootView;
        this.goOnTv = goOnTv;
        this.logoutTv = logoutTv;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYoungNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes get no parent to resolve against, and
        // the view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYoungNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root;
        // Passing parent lets the inflater create matching layout params. attachToRoot stays false
        // so the returned view is the layout's own root, which bind needs, and attaching is done
        // by hand below. If attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        root = inflater.inflate(R.layout.activity_young_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYoungNoticeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.go_on_tv;
            TextView goOnTv = ViewBindings.findChildViewById(rootView, R.id.go_on_tv);
            if (goOnTv == null) {
                break missingId;
            }

            id = R.id.logout_tv;
            TextView logoutTv = ViewBindings.findChildViewById(rootView, R.id.logout_tv);
            if (logoutTv == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleView = ViewBindings.findChildViewById(rootView, R.id.title_view);
            if (titleView == null) {
                break missingId;
            }
            LayoutCommonTitleBinding binding_titleView = LayoutCommonTitleBinding.bind(titleView);

            // Assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityYoungNoticeBinding((LinearLayout) rootView, goOnTv, logoutTv, binding_titleView);
        }
        // Gives the full resource name, e.g. "com.cylatia.gongduhaoshu:id/logout_tv".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

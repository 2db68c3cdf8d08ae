/*
 * Binds the item_watch_book_benefit layout, a LinearLayout root holding a FrameLayout and two
 * TextViews, to typed fields. inflate builds the view tree and delegates to bind. bodyLl is not
 * looked up by ID but is the root itself, so bodyLl and getRoot() return the same object and bind
 * makes only three ID lookups. bind throws, naming the first missing ID, if any lookup fails.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class ItemWatchBookBenefitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout bodyFl;

    @NonNull
    public final LinearLayout bodyLl;

    @NonNull
    public final TextView bodyTv;

    @NonNull
    public final TextView descTv;

    private ItemWatchBookBenefitBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout bodyFl, @NonNull LinearLayout bodyLl, @NonNull TextView bodyTv,
            @NonNull TextView descTv) {
        this.rootView = rootView;
        this.bodyFl = bodyFl;
        this.bodyLl = bodyLl;
        this.bodyTv = bodyTv;
        this.descTv = descTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWatchBookBenefitBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWatchBookBenefitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent because addView is called on it after
        // inflation.
        View root = inflater.inflate(R.layout.item_watch_book_benefit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWatchBookBenefitBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is overwritten before each of the three lookups, so a missing body_tv, for
            // example, ends the block with id on body_tv and skips desc_tv.
            id = R.id.body_fl;
            FrameLayout bodyFl = ViewBindings.findChildViewById(rootView, id);
            if (bodyFl != null) {
                // The root view doubles as bodyLl, so no ID lookup can fail here; a root that is
                // not a LinearLayout throws ClassCastException instead.
                LinearLayout bodyLl = (LinearLayout) rootView;

                id = R.id.body_tv;
                TextView bodyTv = ViewBindings.findChildViewById(rootView, id);
                if (bodyTv != null) {
                    id = R.id.desc_tv;
                    TextView descTv = ViewBindings.findChildViewById(rootView, id);
                    if (descTv != null) {
                        return new ItemWatchBookBenefitBinding((LinearLayout) rootView, bodyFl, bodyLl, bodyTv,
                                descTv);
                    }
                }
            }
        }
        // Only a failed ID lookup reaches here; the resource name of id identifies which child was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the layout_benfit_guide layout, a FrameLayout root holding two TextViews and a nested
 * FrameLayout, to typed fields. inflate builds the view tree and passes the root to bind. bind
 * looks up the three children in order and returns a binding only if each is found; otherwise it
 * throws naming the first absent ID.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class LayoutBenfitGuideBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView cashBalanceTv;

    @NonNull
    public final TextView cashNumTv;

    @NonNull
    public final FrameLayout jumpFl;

    private LayoutBenfitGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView cashBalanceTv,
            @NonNull TextView cashNumTv, @NonNull FrameLayout jumpFl) {
        this.rootView = rootView;
        this.cashBalanceTv = cashBalanceTv;
        this.cashNumTv = cashNumTv;
        this.jumpFl = jumpFl;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBenfitGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and does not attach the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBenfitGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params to the inflater; the addView below attaches, and
        // it throws if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.layout_benfit_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBenfitGuideBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run as cash_balance_tv, cash_num_tv, jump_fl, with id stored before each; if
        // cash_num_tv is missing, jump_fl is never searched and the error names cash_num_tv.
        missingId: {
            id = R.id.cash_balance_tv;
            TextView cashBalanceTv = ViewBindings.findChildViewById(rootView, id);
            if (cashBalanceTv != null) {
                id = R.id.cash_num_tv;
                TextView cashNumTv = ViewBindings.findChildViewById(rootView, id);
                if (cashNumTv != null) {
                    id = R.id.jump_fl;
                    FrameLayout jumpFl = ViewBindings.findChildViewById(rootView, id);
                    if (jumpFl != null) {
                        // The root must be a FrameLayout, or the cast throws ClassCastException.
                        return new LayoutBenfitGuideBinding((FrameLayout) rootView, cashBalanceTv, cashNumTv,
                                jumpFl);
                    }
                }
            }
        }
        // The numeric ID is turned into its resource name so the failure names the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

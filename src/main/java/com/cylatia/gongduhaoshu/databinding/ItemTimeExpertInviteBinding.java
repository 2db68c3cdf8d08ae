/*
 * Binds the item_time_expert_invite layout, a ConstraintLayout root holding three TextViews and a
 * FlexboxLayout from the flexbox library, to typed fields. inflate builds the view tree and hands
 * the root to bind. bind resolves the four children in sequence and either returns a binding with
 * every field set or throws naming the first absent ID. Callers should keep the returned binding
 * rather than repeat the lookups, since each bind call searches the tree again.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemTimeExpertInviteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView coinTv;

    @NonNull
    public final FlexboxLayout flexBoxLayout;

    @NonNull
    public final TextView registerDateTv;

    @NonNull
    public final TextView userNameTv;

    private ItemTimeExpertInviteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView coinTv,
            @NonNull FlexboxLayout flexBoxLayout, @NonNull TextView registerDateTv,
            @NonNull TextView userNameTv) {
        this.rootView = rootView;
        this.coinTv = coinTv;
        this.flexBoxLayout = flexBoxLayout;
        this.registerDateTv = registerDateTv;
        this.userNameTv = userNameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTimeExpertInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the root detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimeExpertInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done manually after inflation; a null parent with attachToParent true fails
        // at addView.
        View root = inflater.inflate(R.layout.item_time_expert_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimeExpertInviteBinding bind(@NonNull View rootView) {
        int id;
        // Order is coin_tv, flex_box_layout, register_date_tv, user_name_tv; each ID is stored
        // before its lookup, so the first null result leaves id pointing at that view and the
        // remaining lookups are skipped.
        missingId: {
            id = R.id.coin_tv;
            TextView coinTv = ViewBindings.findChildViewById(rootView, id);
            if (coinTv != null) {
                id = R.id.flex_box_layout;
                // The generic lookup takes its type from this variable, so a view with this ID
                // that is not a FlexboxLayout throws ClassCastException here instead of yielding
                // null.
                FlexboxLayout flexBoxLayout = ViewBindings.findChildViewById(rootView, id);
                if (flexBoxLayout != null) {
                    id = R.id.register_date_tv;
                    TextView registerDateTv = ViewBindings.findChildViewById(rootView, id);
                    if (registerDateTv != null) {
                        id = R.id.user_name_tv;
                        TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
                        if (userNameTv != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            return new ItemTimeExpertInviteBinding((ConstraintLayout) rootView, coinTv, flexBoxLayout,
                                    registerDateTv, userNameTv);
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup; the resource name of id makes the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

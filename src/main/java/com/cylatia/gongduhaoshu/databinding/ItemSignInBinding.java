/*
 * Binds the item_sign_in layout, a LinearLayout root holding a FrameLayout, a nested LinearLayout
 * and four TextViews, to typed public fields. inflate builds the view tree and delegates to bind.
 * bind makes six ID lookups in sequence and either returns a binding with all six views set or
 * throws, naming the first one it could not find. Every field is final and set once in the private
 * constructor, so a binding never changes which views it points at.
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

public final class ItemSignInBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout bodyFl;

    @NonNull
    public final TextView bodyTv;

    @NonNull
    public final TextView descTv;

    @NonNull
    public final LinearLayout supplementaryLl;

    @NonNull
    public final TextView supplementaryNumTv;

    @NonNull
    public final TextView supplementarySignBtn;

    private ItemSignInBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bodyFl,
            @NonNull TextView bodyTv, @NonNull TextView descTv,
            @NonNull LinearLayout supplementaryLl, @NonNull TextView supplementaryNumTv,
            @NonNull TextView supplementarySignBtn) {
        this.rootView = rootView;
        this.bodyFl = bodyFl;
        this.bodyTv = bodyTv;
        this.descTv = descTv;
        this.supplementaryLl = supplementaryLl;
        this.supplementaryNumTv = supplementaryNumTv;
        this.supplementarySignBtn = supplementarySignBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSignInBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the root has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSignInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is applied after inflation and only on request; attachToParent true with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.item_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSignInBinding bind(@NonNull View rootView) {
        int id;
        // Trace for a missing supplementary_num_tv: the first four lookups succeed, id is set to
        // supplementary_num_tv, its null check fails, supplementary_sign_btn is never looked up,
        // and the message names supplementary_num_tv.
        missingId: {
            id = R.id.body_fl;
            FrameLayout bodyFl = ViewBindings.findChildViewById(rootView, id);
            if (bodyFl != null) {
                id = R.id.body_tv;
                TextView bodyTv = ViewBindings.findChildViewById(rootView, id);
                if (bodyTv != null) {
                    id = R.id.desc_tv;
                    TextView descTv = ViewBindings.findChildViewById(rootView, id);
                    if (descTv != null) {
                        id = R.id.supplementary_ll;
                        LinearLayout supplementaryLl = ViewBindings.findChildViewById(rootView, id);
                        if (supplementaryLl != null) {
                            id = R.id.supplementary_num_tv;
                            TextView supplementaryNumTv = ViewBindings.findChildViewById(rootView, id);
                            if (supplementaryNumTv != null) {
                                id = R.id.supplementary_sign_btn;
                                TextView supplementarySignBtn = ViewBindings.findChildViewById(rootView, id);
                                if (supplementarySignBtn != null) {
                                    // All six views are non-null here, which the @NonNull fields
                                    // rely on; the root cast to LinearLayout throws
                                    // ClassCastException for any other root type.
                                    return new ItemSignInBinding((LinearLayout) rootView, bodyFl, bodyTv, descTv,
                                            supplementaryLl, supplementaryNumTv, supplementarySignBtn);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that lookup's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

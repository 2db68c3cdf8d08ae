/*
 * Binds the item_sign_in_2 layout to typed fields: a LinearLayout root with a FrameLayout, two
 * TextViews and an ImageView. The inflate overloads inflate the layout, attach it only if asked,
 * then hand the root to bind. bind resolves the four children in a fixed order and builds the
 * binding only when every one is found; otherwise it throws.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class ItemSignIn2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout bodyFl;

    @NonNull
    public final TextView bodyTv;

    @NonNull
    public final TextView descTv;

    @NonNull
    public final ImageView iconIv;

    private ItemSignIn2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout bodyFl,
            @NonNull TextView bodyTv, @NonNull TextView descTv, @NonNull ImageView iconIv) {
        this.rootView = rootView;
        this.bodyFl = bodyFl;
        this.bodyTv = bodyTv;
        this.descTv = descTv;
        this.iconIv = iconIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSignIn2Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSignIn2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation, so a null parent with attachToParent true
        // fails at addView.
        View root = inflater.inflate(R.layout.item_sign_in_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSignIn2Binding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order body_fl, body_tv, desc_tv, icon_iv, and id is overwritten
        // before each one; the first null result skips the rest and leaves id on that view for the
        // error below.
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
                        id = R.id.icon_iv;
                        ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
                        if (iconIv != null) {
                            // The root is cast to LinearLayout; a root of any other type throws
                            // ClassCastException instead of the missing-view error.
                            return new ItemSignIn2Binding((LinearLayout) rootView, bodyFl, bodyTv, descTv, iconIv);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name, so the exception names the
        // missing child rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the item_province layout, a LinearLayout root holding a plain View and a TextView, to
 * typed fields. Either inflate builds the view tree and passes its root to bind, or a caller hands
 * bind a root it already has. bind looks up each child by ID and throws if one is absent, so any
 * binding it returns holds both views.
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

public final class ItemProvinceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvProvince;

    private ItemProvinceBinding(@NonNull LinearLayout rootView, @NonNull View line,
            @NonNull TextView tvProvince) {
        this.rootView = rootView;
        this.line = line;
        this.tvProvince = tvProvince;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProvinceBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root is created without layout params from any parent
        // and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProvinceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params from it, but attaching is
        // done below rather than by the inflater; with attachToParent true the parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_province, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProvinceBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so the first null result drops out of this block with id
        // naming that view; for example, a missing tvProvince leaves id at R.id.tvProvince.
        missingId: {
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line != null) {
                id = R.id.tvProvince;
                TextView tvProvince = ViewBindings.findChildViewById(rootView, id);
                if (tvProvince != null) {
                    // The cast assumes the root is a LinearLayout; any other root type throws
                    // ClassCastException here.
                    return new ItemProvinceBinding((LinearLayout) rootView, line, tvProvince);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

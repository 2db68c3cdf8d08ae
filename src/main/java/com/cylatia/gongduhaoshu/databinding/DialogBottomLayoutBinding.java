/*
 * Gives typed, final references to the two text views of the dialog_bottom_layout layout under a
 * LinearLayout root. The inflate overloads inflate the layout and pass its root to bind. bind
 * finds both views, returns the binding when both are present, and throws NullPointerException
 * naming the first one that is missing.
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

public final class DialogBottomLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bodyTv;

    @NonNull
    public final TextView cancelTv;

    private DialogBottomLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyTv,
                                      @NonNull TextView cancelTv) {
        this.rootView = rootView;
        this.bodyTv = bodyTv;
        this.cancelTv = cancelTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the returned root is detached and its layout_
        // attributes have no parent to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        View root;
        // attachToRoot is false so the layout root, not parent, reaches bind; a true
        // attachToParent with a null parent throws NullPointerException at addView.
        root = inflater.inflate(R.layout.dialog_bottom_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The id is recorded before each lookup, so if body_tv is found but cancel_tv is not,
            // the exception names cancel_tv.
            id = R.id.body_tv;
            TextView bodyTv = ViewBindings.findChildViewById(rootView, R.id.body_tv);
            if (bodyTv == null) {
                break missingId;
            }

            id = R.id.cancel_tv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, R.id.cancel_tv);
            if (cancelTv == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new DialogBottomLayoutBinding((LinearLayout) rootView, bodyTv, cancelTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

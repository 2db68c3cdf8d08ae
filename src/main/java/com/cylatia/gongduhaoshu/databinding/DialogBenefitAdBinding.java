/*
 * Gives typed, final references to the views of the dialog_benefit_ad layout: two text views and
 * two image views under a LinearLayout root. The inflate overloads inflate the layout and hand its
 * root to bind. bind looks the four views up in order and returns a binding only if all are found.
 * Otherwise it throws NullPointerException carrying the resource name of the first view that is
 * missing.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class DialogBenefitAdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bodyTv;

    @NonNull
    public final TextView bodyTv2;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final ImageView receiveIv;

    private DialogBenefitAdBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyTv,
                                   @NonNull TextView bodyTv2, @NonNull ImageView closeIv,
                                   @NonNull ImageView receiveIv) {
        this.rootView = rootView;
        this.bodyTv = bodyTv;
        this.bodyTv2 = bodyTv2;
        this.closeIv = closeIv;
        this.receiveIv = receiveIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBenefitAdBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attaching: the root is returned detached and its layout_
        // attributes are not resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBenefitAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        View root;
        // attachToRoot stays false so inflate returns the layout root and not parent. The manual
        // addView that follows needs a non-null parent whenever attachToParent is true.
        root = inflater.inflate(R.layout.dialog_benefit_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBenefitAdBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Storing id before each lookup makes the exception name the view that failed. For
            // example, a layout lacking receive_iv passes the first three checks and breaks with
            // id set to R.id.receive_iv.
            id = R.id.body_tv;
            TextView bodyTv = ViewBindings.findChildViewById(rootView, R.id.body_tv);
            if (bodyTv == null) {
                break missingId;
            }

            id = R.id.body_tv2;
            TextView bodyTv2 = ViewBindings.findChildViewById(rootView, R.id.body_tv2);
            if (bodyTv2 == null) {
                break missingId;
            }

            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, R.id.close_iv);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.receive_iv;
            ImageView receiveIv = ViewBindings.findChildViewById(rootView, R.id.receive_iv);
            if (receiveIv == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new DialogBenefitAdBinding((LinearLayout) rootView, bodyTv, bodyTv2, closeIv, receiveIv);
        }
        // Reached only through a break, so id is the resource of the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed, final references to the views of the dialog_auth_complete layout: a close image and
 * two text views under a LinearLayout root. The inflate overloads inflate that layout and pass the
 * root to bind. bind finds the three views in order and throws NullPointerException naming the
 * first missing one. On success it returns a holder whose fields never change.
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

public final class DialogAuthCompleteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final TextView idNubmeTv;

    @NonNull
    public final TextView nameTv;

    private DialogAuthCompleteBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
                                      @NonNull TextView idNubmeTv, @NonNull TextView nameTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.idNubmeTv = idNubmeTv;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAuthCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the view comes back detached, with no
        // parent to resolve its layout_ attributes against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAuthCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        View root;
        // attachToRoot is false so the layout root itself is returned for bind; attachment happens
        // separately and requires a non-null parent when attachToParent is true.
        root = inflater.inflate(R.layout.dialog_auth_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAuthCompleteBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each lookup records its id first and breaks on null, so id points at the failing
            // view. If id_nubme_tv is missing, close_iv has already been found but is dropped, and
            // name_tv is never searched.
            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, R.id.close_iv);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.id_nubme_tv;
            TextView idNubmeTv = ViewBindings.findChildViewById(rootView, R.id.id_nubme_tv);
            if (idNubmeTv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, R.id.name_tv);
            if (nameTv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException
            // is thrown.
            return new DialogAuthCompleteBinding((LinearLayout) rootView, closeIv, idNubmeTv, nameTv);
        }
        // For example "com.cylatia.gongduhaoshu:id/name_tv".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed, final references to the nine views of the dialog_bind_phone_num layout: two edit
 * fields, their LinearLayout containers, and several text and image views. The inflate overloads
 * inflate that layout and pass its root to bind. bind searches for each view in a fixed order and
 * stops at the first view it cannot find, throwing an exception that names it. Only when all nine
 * are found does it build the binding and return it.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class DialogBindPhoneNumBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeIv;

    /**
     * One of two EditText fields in this binding, together with phoneEt; the rest are TextViews,
     * ImageViews or LinearLayouts.
     */
    @NonNull
    public final EditText codeEt;

    /**
     * Typed as a LinearLayout container, like phoneLl, so callers can act on the whole group
     * instead of only the edit field inside it.
     */
    @NonNull
    public final LinearLayout codeLl;

    @NonNull
    public final TextView codeTv;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final TextView descTv;

    @NonNull
    public final EditText phoneEt;

    @NonNull
    public final LinearLayout phoneLl;

    @NonNull
    public final TextView titleTv;

    private DialogBindPhoneNumBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
                                      @NonNull EditText codeEt, @NonNull LinearLayout codeLl,
                                      @NonNull TextView codeTv, @NonNull TextView confirmTv,
                                      @NonNull TextView descTv, @NonNull EditText phoneEt,
                                      @NonNull LinearLayout phoneLl, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.codeEt = codeEt;
        this.codeLl = codeLl;
        this.codeTv = codeTv;
        this.confirmTv = confirmTv;
        this.descTv = descTv;
        this.phoneEt = phoneEt;
        this.phoneLl = phoneLl;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBindPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so the root stays detached and its layout_
        // attributes are not resolved against a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBindPhoneNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        View root;
        // Passing parent with attachToRoot false gives the root params suited to parent while
        // still returning the root itself for bind. Attaching happens afterwards and needs a
        // non-null parent when attachToParent is true.
        root = inflater.inflate(R.layout.dialog_bind_phone_num, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBindPhoneNumBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is updated before each lookup and the block is left on the first null, so the
            // exception reports exactly one view. For example, if close_iv through desc_tv are
            // present but phone_et is not, id is R.id.phone_et, and phone_ll and title_tv are
            // never looked up.
            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, R.id.close_iv);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.code_et;
            EditText codeEt = ViewBindings.findChildViewById(rootView, R.id.code_et);
            if (codeEt == null) {
                break missingId;
            }

            id = R.id.code_ll;
            LinearLayout codeLl = ViewBindings.findChildViewById(rootView, R.id.code_ll);
            if (codeLl == null) {
                break missingId;
            }

            id = R.id.code_tv;
            TextView codeTv = ViewBindings.findChildViewById(rootView, R.id.code_tv);
            if (codeTv == null) {
                break missingId;
            }

            id = R.id.confirm_tv;
            TextView confirmTv = ViewBindings.findChildViewById(rootView, R.id.confirm_tv);
            if (confirmTv == null) {
                break missingId;
            }

            id = R.id.desc_tv;
            TextView descTv = ViewBindings.findChildViewById(rootView, R.id.desc_tv);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.phone_et;
            EditText phoneEt = ViewBindings.findChildViewById(rootView, R.id.phone_et);
            if (phoneEt == null) {
                break missingId;
            }

            id = R.id.phone_ll;
            LinearLayout phoneLl = ViewBindings.findChildViewById(rootView, R.id.phone_ll);
            if (phoneLl == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
            if (titleTv == null) {
                break missingId;
            }

            // Arguments follow the constructor's order. The cast throws ClassCastException unless
            // the layout root is a LinearLayout.
            return new DialogBindPhoneNumBinding((LinearLayout) rootView, closeIv, codeEt, codeLl, codeTv, confirmTv,
                    descTv, phoneEt, phoneLl, titleTv);
        }
        // For example, "Missing required view with ID: com.cylatia.gongduhaoshu:id/phone_et".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed, final references to the views of the activity_young_set_password layout, including
 * a nested title binding. The inflate overloads inflate that layout and pass the root to bind,
 * which performs ten lookups in a fixed order. bind stops at the first view it cannot find and
 * throws, so a binding is only returned when every lookup has succeeded. getRoot hands back the
 * same root view that bind received.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class ActivityYoungSetPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView descTv;

    /**
     * The only field typed as EditText. bind looks up etCode1 through etCode4 as TextView, so
     * EditText-specific methods are not available on them through this binding.
     */
    @NonNull
    public final EditText editEt;

    @NonNull
    public final TextView etCode1;

    @NonNull
    public final TextView etCode2;

    @NonNull
    public final TextView etCode3;

    @NonNull
    public final TextView etCode4;

    @NonNull
    public final TextView forgetPasswordTv;

    @NonNull
    public final TextView nextBtn;

    @NonNull
    public final TextView subTitleTv;

    /**
     * Built by LayoutCommonTitleBinding.bind, so its fields point into the nested title layout
     * found under title_view.
     */
    @NonNull
    public final LayoutCommonTitleBinding titleView;

    private ActivityYoungSetPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView descTv,
                                            @NonNull EditText editEt, @NonNull TextView etCode1,
                                            @NonNull TextView etCode2, @NonNull TextView etCode3,
                                            @NonNull TextView etCode4, @NonNull TextView forgetPasswordTv,
                                            @NonNull TextView nextBtn, @NonNull TextView subTitleTv,
                                            @NonNull LayoutCommonTitleBinding titleView) {
        this.rootView = rootView;
        this.descTv = descTv;
        this.editEt = editEt;
        this.etCode1 = etCode1;
        this.etCode2 = etCode2;
        this.etCode3 = etCode3;
        this.etCode4 = etCode4;
        this.forgetPasswordTv = forgetPasswordTv;
        this.nextBtn = nextBtn;
        this.subTitleTv = subTitleTv;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYoungSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: the root's layout_ attributes have no parent to
        // resolve against, and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYoungSetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        View root;
        // attachToRoot is false so the inflater returns the layout root itself instead of parent;
        // the root is attached manually afterwards, which needs a non-null parent whenever
        // attachToParent is true.
        root = inflater.inflate(R.layout.activity_young_set_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYoungSetPasswordBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup and breaks out of the labeled block on null,
        // so id names the view that failed. For example, if desc_tv, edit_et, et_code_1 and
        // et_code_2 resolve but et_code_3 does not, id holds R.id.et_code_3 and the four views
        // already found are dropped.
        missingId:
        {
            id = R.id.desc_tv;
            TextView descTv = ViewBindings.findChildViewById(rootView, R.id.desc_tv);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.edit_et;
            EditText editEt = ViewBindings.findChildViewById(rootView, R.id.edit_et);
            if (editEt == null) {
                break missingId;
            }

            id = R.id.et_code_1;
            TextView etCode1 = ViewBindings.findChildViewById(rootView, R.id.et_code_1);
            if (etCode1 == null) {
                break missingId;
            }

            id = R.id.et_code_2;
            TextView etCode2 = ViewBindings.findChildViewById(rootView, R.id.et_code_2);
            if (etCode2 == null) {
                break missingId;
            }

            id = R.id.et_code_3;
            TextView etCode3 = ViewBindings.findChildViewById(rootView, R.id.et_code_3);
            if (etCode3 == null) {
                break missingId;
            }

            id = R.id.et_code_4;
            TextView etCode4 = ViewBindings.findChildViewById(rootView, R.id.et_code_4);
            if (etCode4 == null) {
                break missingId;
            }

            id = R.id.forget_password_tv;
            TextView forgetPasswordTv = ViewBindings.findChildViewById(rootView, R.id.forget_password_tv);
            if (forgetPasswordTv == null) {
                break missingId;
            }

            id = R.id.next_btn;
            TextView nextBtn = ViewBindings.findChildViewById(rootView, R.id.next_btn);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.sub_title_tv;
            TextView subTitleTv = ViewBindings.findChildViewById(rootView, R.id.sub_title_tv);
            if (subTitleTv == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleView = ViewBindings.findChildViewById(rootView, R.id.title_view);
            if (titleView == null) {
                break missingId;
            }
            // Any exception thrown by the nested bind is not caught here and leaves this method in
            // place of the missing-id error.
            LayoutCommonTitleBinding binding_titleView = LayoutCommonTitleBinding.bind(titleView);

            // Argument order must match the private constructor. The cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityYoungSetPasswordBinding((LinearLayout) rootView, descTv, editEt, etCode1, etCode2,
                    etCode3, etCode4, forgetPasswordTv, nextBtn, subTitleTv, binding_titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message looks like "Missing required view with ID:
        // com.cylatia.gongduhaoshu:id/edit_et".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

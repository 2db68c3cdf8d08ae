/*
 * Maps the new-user benefit layout onto typed fields: a CommonBenefitView, a title text, a sign
 * row with its text, and a time text. inflate builds the tree from layout_new_user_benefit without
 * attaching it and hands it to bind. bind looks the five children up in declaration order and
 * constructs the binding only if each one exists. Callers that already have the tree can call bind
 * directly, and the result holds nothing beyond these final view references.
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
import com.cylatia.gongduhaoshu.view.CommonBenefitView;

/**
 * 新用户福利布局的绑定类。
 */
public final class LayoutNewUserBenefitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonBenefitView commonBenefitView;

    @NonNull
    public final TextView newUserTitleTv;

    @NonNull
    public final LinearLayout signLl;

    @NonNull
    public final TextView signTv;

    @NonNull
    public final TextView timeTv;

    private LayoutNewUserBenefitBinding(@NonNull LinearLayout rootView,
                                        @NonNull CommonBenefitView commonBenefitView, @NonNull TextView newUserTitleTv,
                                        @NonNull LinearLayout signLl, @NonNull TextView signTv, @NonNull TextView timeTv) {
        this.rootView = rootView;
        this.commonBenefitView = commonBenefitView;
        this.newUserTitleTv = newUserTitleTv;
        this.signLl = signLl;
        this.signTv = signTv;
        this.timeTv = timeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNewUserBenefitBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is inflated without layout params from any container
        // and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNewUserBenefitBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_new_user_benefit, parent, false);
        // Attachment happens only here, after inflation with attachToRoot false; a null parent
        // with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNewUserBenefitBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        missingId: {
            id = R.id.common_benefit_view;
            // findChildViewById is generic, so its result is cast to CommonBenefitView at this
            // assignment; a view of another class under this id throws ClassCastException rather
            // than taking the missing-view path.
            CommonBenefitView commonBenefitView = ViewBindings.findChildViewById(rootView, id);
            if (commonBenefitView == null) {
                break missingId;
            }

            id = R.id.new_user_title_tv;
            TextView newUserTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (newUserTitleTv == null) {
                break missingId;
            }

            id = R.id.sign_ll;
            LinearLayout signLl = ViewBindings.findChildViewById(rootView, id);
            if (signLl == null) {
                break missingId;
            }

            id = R.id.sign_tv;
            TextView signTv = ViewBindings.findChildViewById(rootView, id);
            if (signTv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every child is found, so a wrong root
            // type surfaces as ClassCastException, not as a missing-view report.
            return new LayoutNewUserBenefitBinding((LinearLayout) rootView, commonBenefitView,
                    newUserTitleTv, signLl, signTv, timeTv);
        }
        // Turns the numeric id of the first missing child into its resource name; for example,
        // sign_tv missing while sign_ll exists gives a message ending in id/sign_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the customer service layout. inflate builds the tree from
 * R.layout.activity_clientele_services, and bind finds btn_ll and the included title layout, then
 * wraps them with the LinearLayout root. The first missing ID is named in a NullPointerException,
 * so both fields are non-null in any binding.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class ActivityClienteleServicesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnLl;

    /**
     * A nested binding rather than a plain view, so the title's children are reached through it.
     */
    @NonNull
    public final LayoutCommonTitleBinding titleView;

    private ActivityClienteleServicesBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnLl, @NonNull LayoutCommonTitleBinding titleView) {
        this.rootView = rootView;
        this.btnLl = btnLl;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClienteleServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClienteleServicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so parent only provides layout params before
        // addView. attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_clientele_services, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClienteleServicesBinding bind(@NonNull View rootView) {
        // Look up each required child; on a miss, report the ID that was not found.
        int id;
        missingId: {
            id = R.id.btn_ll;
            LinearLayout btnLl = ViewBindings.findChildViewById(rootView, id);
            if (btnLl == null) {
                break missingId;
            }

            // btn_ll is checked first, so when both views are absent only btn_ll is reported, and
            // id stays R.id.btn_ll.
            id = R.id.title_view;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates out of bind directly, not through the
            // missing-ID path.
            LayoutCommonTitleBinding binding_titleView = LayoutCommonTitleBinding.bind(titleView);

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new ActivityClienteleServicesBinding((LinearLayout) rootView, btnLl,
                    binding_titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a layout with no named children. inflate builds it from R.layout.activity_ad, and bind
 * only checks and casts the root to FrameLayout.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatia.gongduhaoshu.R;

public final class ActivityAdBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivityAdBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAdBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so this check gives a NullPointerException with
        // message "rootView". With no child lookups, nothing else can fail except the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityAdBinding((FrameLayout) rootView);
    }
}

/*
 * Binds the benefit layout, whose only required child is back_iv. inflate builds the tree from
 * R.layout.activity_benefit, and bind checks for that image view before wrapping it with the
 * FrameLayout root.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class ActivityBenefitBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backIv;

    private ActivityBenefitBinding(@NonNull FrameLayout rootView, @NonNull ImageView backIv) {
        this.rootView = rootView;
        this.backIv = backIv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBenefitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBenefitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and attaches by hand, so parent only supplies layout
        // params. attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_benefit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBenefitBinding bind(@NonNull View rootView) {
        // Look up each required child; on a miss, report the ID that was not found.
        int id;
        // With a single lookup, id can only be R.id.back_iv at the break, so a failure always
        // names back_iv.
        missingId: {
            id = R.id.back_iv;
            ImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return new ActivityBenefitBinding((FrameLayout) rootView, backIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the item_time_expert_desc layout, a LinearLayout root holding an ImageView and three
 * TextViews, to typed fields. inflate builds the view tree and passes the root to bind. bind
 * resolves the four children by ID in a fixed order and returns a binding only when all are
 * present; otherwise it throws naming the first missing ID.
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

public final class ItemTimeExpertDescBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final TextView rightBt;

    @NonNull
    public final TextView titleOneTv;

    @NonNull
    public final TextView titleTwoTv;

    private ItemTimeExpertDescBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconIv,
            @NonNull TextView rightBt, @NonNull TextView titleOneTv, @NonNull TextView titleTwoTv) {
        this.rootView = rootView;
        this.iconIv = iconIv;
        this.rightBt = rightBt;
        this.titleOneTv = titleOneTv;
        this.titleTwoTv = titleTwoTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTimeExpertDescBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimeExpertDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is the separate addView below, which
        // throws when attachToParent is true and the parent is null.
        View root = inflater.inflate(R.layout.item_time_expert_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimeExpertDescBinding bind(@NonNull View rootView) {
        int id;
        // id is rewritten before each lookup (icon_iv, right_bt, title_one_tv, title_two_tv);
        // when, say, title_one_tv is absent, the later lookup is skipped and the error names
        // title_one_tv.
        missingId: {
            id = R.id.icon_iv;
            ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv != null) {
                id = R.id.right_bt;
                TextView rightBt = ViewBindings.findChildViewById(rootView, id);
                if (rightBt != null) {
                    id = R.id.title_one_tv;
                    TextView titleOneTv = ViewBindings.findChildViewById(rootView, id);
                    if (titleOneTv != null) {
                        id = R.id.title_two_tv;
                        TextView titleTwoTv = ViewBindings.findChildViewById(rootView, id);
                        if (titleTwoTv != null) {
                            // Every child is non-null at this point; the root cast throws
                            // ClassCastException if the root is not a LinearLayout.
                            return new ItemTimeExpertDescBinding((LinearLayout) rootView, iconIv, rightBt, titleOneTv, titleTwoTv);
                        }
                    }
                }
            }
        }
        // The numeric ID is turned into a resource name so the failure message identifies the
        // child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

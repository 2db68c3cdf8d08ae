/*
 * Wraps the permission explanation layout, whose only bound child is a ListView under the
 * LinearLayout root. inflate creates the tree and defers to bind, which either returns a binding
 * holding that list or throws an exception that names the missing id.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

/**
 * 权限说明布局的绑定类。
 */
public final class LayoutPermissionExplainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the list is exposed; nothing here sets its adapter or items.
     */
    @NonNull
    public final ListView listview;

    private LayoutPermissionExplainBinding(@NonNull LinearLayout rootView,
                                           @NonNull ListView listview) {
        this.rootView = rootView;
        this.listview = listview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPermissionExplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPermissionExplainBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so bind always gets the layout root; parent is
        // required when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_permission_explain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPermissionExplainBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id to report it.
        int id;
        missingId: {
            id = R.id.listview;
            ListView listview = ViewBindings.findChildViewById(rootView, id);
            if (listview == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, and it runs only after the
            // list is found.
            return new LayoutPermissionExplainBinding((LinearLayout) rootView, listview);
        }
        // With a single lookup, id here is always R.id.listview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

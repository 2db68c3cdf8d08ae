/*
 * Binds the upgrade item layout, a RelativeLayout root with one content text. inflate creates the
 * tree from layout_upgrade_app_item and hands it to bind, which returns a binding only if
 * contentTv is found and otherwise throws an exception naming that id.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

/**
 * 升级应用程序项布局绑定类。
 * <p>此类将布局文件与Java代码关联，提供了访问布局中视图元素的简便方式。</p>
 */
public final class LayoutUpgradeAppItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The only bound child; nothing here sets its text.
     */
    @NonNull
    public final TextView contentTv;

    private LayoutUpgradeAppItemBinding(@NonNull RelativeLayout rootView,
                                        @NonNull TextView contentTv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUpgradeAppItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUpgradeAppItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so the returned view is the item root even when a parent is
        // given; addView below then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_upgrade_app_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUpgradeAppItemBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id to report it.
        int id;
        missingId: {
            id = R.id.contentTv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            // Requires the layout root to be a RelativeLayout; the cast runs only after contentTv
            // is found.
            return new LayoutUpgradeAppItemBinding((RelativeLayout) rootView, contentTv);
        }
        // With one lookup, the reported name is always that of contentTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed, final references to the five text views of the dialog_bottom_share layout under a
 * LinearLayout root. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up cancel_tv, link_tv, pyq_tv, qq_tv and wx_tv in that order and returns a binding only if
 * all five are found. Otherwise it throws NullPointerException that names the first one missing.
 * Each field is set once and then never changes.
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

public final class DialogBottomShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView linkTv;

    @NonNull
    public final TextView pyqTv;

    @NonNull
    public final TextView qqTv;

    @NonNull
    public final TextView wxTv;

    private DialogBottomShareBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
                                     @NonNull TextView linkTv, @NonNull TextView pyqTv, @NonNull TextView qqTv,
                                     @NonNull TextView wxTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.linkTv = linkTv;
        this.pyqTv = pyqTv;
        this.qqTv = qqTv;
        this.wxTv = wxTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null parent with no attaching; the root comes back detached and its
        // layout_ attributes are not resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View root;
        // attachToRoot is kept false so bind receives the layout root rather than parent. When
        // attachToParent is true, the manual addView requires a non-null parent.
        root = inflater.inflate(R.layout.dialog_bottom_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomShareBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id tracks each lookup so the exception names the first view not found, e.g.
            // "com.cylatia.gongduhaoshu:id/wx_tv".
            id = R.id.cancel_tv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, R.id.cancel_tv);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.link_tv;
            TextView linkTv = ViewBindings.findChildViewById(rootView, R.id.link_tv);
            if (linkTv == null) {
                break missingId;
            }

            id = R.id.pyq_tv;
            TextView pyqTv = ViewBindings.findChildViewById(rootView, R.id.pyq_tv);
            if (pyqTv == null) {
                break missingId;
            }

            id = R.id.qq_tv;
            TextView qqTv = ViewBindings.findChildViewById(rootView, R.id.qq_tv);
            if (qqTv == null) {
                break missingId;
            }

            id = R.id.wx_tv;
            TextView wxTv = ViewBindings.findChildViewById(rootView, R.id.wx_tv);
            if (wxTv == null) {
                // A break here discards the four views already found; no partial binding is ever
                // returned.
                break missingId;
            }

            // The cast requires a LinearLayout root and throws ClassCastException otherwise.
            return new DialogBottomShareBinding((LinearLayout) rootView, cancelTv, linkTv, pyqTv, qqTv, wxTv);
        }
        // Runs only after a break, so id is always one of the five lookup ids above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

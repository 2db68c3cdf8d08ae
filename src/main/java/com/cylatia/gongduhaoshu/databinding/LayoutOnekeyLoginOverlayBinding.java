/*
 * Binds the one-key login overlay layout: a brand row, a close image, the onekeyLoginBtnWechat
 * image and a title text, all held as final references next to the FrameLayout root. The inflate
 * overloads create the tree from layout_onekey_login_overlay and pass it to bind. bind resolves
 * the four ids in order and throws at the first one not found; otherwise it casts the root and
 * builds the binding.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

/**
 * 一键登录覆盖层布局的绑定类。
 */
public final class LayoutOnekeyLoginOverlayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Unlike the other bound children this one is a LinearLayout container; it is found by id like
     * the rest, and its own children are not bound here.
     */
    @NonNull
    public final LinearLayout onekeyLoginBrand;

    @NonNull
    public final ImageView onekeyLoginBtnClose;

    @NonNull
    public final ImageView onekeyLoginBtnWechat;

    @NonNull
    public final TextView onekeyLoginTxtTitle;

    private LayoutOnekeyLoginOverlayBinding(@NonNull FrameLayout rootView,
                                            @NonNull LinearLayout onekeyLoginBrand, @NonNull ImageView onekeyLoginBtnClose,
                                            @NonNull ImageView onekeyLoginBtnWechat, @NonNull TextView onekeyLoginTxtTitle) {
        this.rootView = rootView;
        this.onekeyLoginBrand = onekeyLoginBrand;
        this.onekeyLoginBtnClose = onekeyLoginBtnClose;
        this.onekeyLoginBtnWechat = onekeyLoginBtnWechat;
        this.onekeyLoginTxtTitle = onekeyLoginTxtTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOnekeyLoginOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOnekeyLoginOverlayBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so bind receives this layout's own root rather than the
        // parent even when a parent is given; with attachToParent true the parent must be
        // non-null.
        View root = inflater.inflate(R.layout.layout_onekey_login_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOnekeyLoginOverlayBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        missingId: {
            id = R.id.onekeyLoginBrand;
            LinearLayout onekeyLoginBrand = ViewBindings.findChildViewById(rootView, id);
            if (onekeyLoginBrand == null) {
                break missingId;
            }

            id = R.id.onekeyLoginBtnClose;
            ImageView onekeyLoginBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (onekeyLoginBtnClose == null) {
                break missingId;
            }

            id = R.id.onekeyLoginBtnWechat;
            ImageView onekeyLoginBtnWechat = ViewBindings.findChildViewById(rootView, id);
            if (onekeyLoginBtnWechat == null) {
                break missingId;
            }

            id = R.id.onekeyLoginTxtTitle;
            TextView onekeyLoginTxtTitle = ViewBindings.findChildViewById(rootView, id);
            if (onekeyLoginTxtTitle == null) {
                break missingId;
            }

            // Only reached when all four lookups returned non-null; the root must be a FrameLayout
            // for the cast to succeed.
            return new LayoutOnekeyLoginOverlayBinding((FrameLayout) rootView, onekeyLoginBrand,
                    onekeyLoginBtnClose, onekeyLoginBtnWechat, onekeyLoginTxtTitle);
        }
        // For example, with onekeyLoginBrand present but onekeyLoginBtnClose absent, id is
        // onekeyLoginBtnClose here and the two later ids are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

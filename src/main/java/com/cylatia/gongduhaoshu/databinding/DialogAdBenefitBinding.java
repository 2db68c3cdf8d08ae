/*
 * Gives typed, final references to the views of the dialog_ad_benefit layout, whose root is a
 * FrameLayout. The inflate overloads build that layout and hand its root to bind. bind finds six
 * child views in order, throwing on the first one it cannot find, and returns a holder only when
 * all six are present. Its fields are set once in the private constructor, so each binding stays
 * tied to the single root it was created from.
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

public final class DialogAdBenefitBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btTextTv;

    /**
     * Looked up and cast as a LinearLayout container, not a TextView like most of the other fields
     * here.
     */
    @NonNull
    public final LinearLayout btnLl;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final TextView closeTv;

    @NonNull
    public final TextView coinNumTv;

    @NonNull
    public final TextView getHighCoinTv;

    private DialogAdBenefitBinding(@NonNull FrameLayout rootView, @NonNull TextView btTextTv,
                                   @NonNull LinearLayout btnLl, @NonNull ImageView closeIv, @NonNull TextView closeTv,
                                   @NonNull TextView coinNumTv, @NonNull TextView getHighCoinTv) {
        this.rootView = rootView;
        this.btTextTv = btTextTv;
        this.btnLl = btnLl;
        this.closeIv = closeIv;
        this.closeTv = closeTv;
        this.coinNumTv = coinNumTv;
        this.getHighCoinTv = getHighCoinTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAdBenefitBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a null parent with no attaching, so the root's layout_ attributes are not
        // resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAdBenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        View root;
        // Keeping attachToRoot false makes inflate return the layout's own root, not parent, which
        // is what bind expects. With attachToParent true, a null parent makes addView throw
        // NullPointerException.
        root = inflater.inflate(R.layout.dialog_ad_benefit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAdBenefitBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before every lookup, so after a break it names the missing view. For
            // instance, if close_iv is absent, bt_text_tv and btn_ll have already been found, id
            // equals R.id.close_iv, and the later lookups never run.
            id = R.id.bt_text_tv;
            TextView btTextTv = ViewBindings.findChildViewById(rootView, R.id.bt_text_tv);
            if (btTextTv == null) {
                break missingId;
            }

            id = R.id.btn_ll;
            LinearLayout btnLl = ViewBindings.findChildViewById(rootView, R.id.btn_ll);
            if (btnLl == null) {
                break missingId;
            }

            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, R.id.close_iv);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.close_tv;
            TextView closeTv = ViewBindings.findChildViewById(rootView, R.id.close_tv);
            if (closeTv == null) {
                break missingId;
            }

            id = R.id.coin_num_tv;
            TextView coinNumTv = ViewBindings.findChildViewById(rootView, R.id.coin_num_tv);
            if (coinNumTv == null) {
                break missingId;
            }

            id = R.id.get_high_coin_tv;
            TextView getHighCoinTv = ViewBindings.findChildViewById(rootView, R.id.get_high_coin_tv);
            if (getHighCoinTv == null) {
                break missingId;
            }

            // Unlike most bindings in this package, the root here is cast to FrameLayout; a
            // different root type throws ClassCastException.
            return new DialogAdBenefitBinding((FrameLayout) rootView, btTextTv, btnLl, closeIv, closeTv, coinNumTv,
                    getHighCoinTv);
        }
        // Reached only through a break, so id holds a real view id from this layout and
        // getResourceName can resolve it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the account detail layout. inflate creates the tree from R.layout.activity_account_detail,
 * and bind resolves fourteen named children in a fixed order, then wraps them with the FrameLayout
 * root. The first absent view stops the lookups, and its resource name goes into a
 * NullPointerException message, so a binding exists only when all fourteen are present. Each
 * lookup assigns into a typed local, so a view of the wrong class at an ID throws
 * ClassCastException rather than the missing-view error.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class ActivityAccountDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final TextView bottomTv;

    @NonNull
    public final TextView cashDetailTv;

    @NonNull
    public final LinearLayout cashLl;

    /**
     * Declared as plain View, so any view class at cash_select_view is accepted, and callers need
     * a cast for widget-specific methods.
     */
    @NonNull
    public final View cashSelectView;

    @NonNull
    public final TextView cashTv;

    @NonNull
    public final TextView coinDetailTv;

    @NonNull
    public final LinearLayout coinLl;

    /**
     * Also plain View, like cashSelectView, so any view class at coin_select_tv is accepted.
     */
    @NonNull
    public final View coinSelectTv;

    @NonNull
    public final TextView coinTv;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView userIdTv;

    private ActivityAccountDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView backIv,
            @NonNull TextView bottomTv, @NonNull TextView cashDetailTv, @NonNull LinearLayout cashLl,
            @NonNull View cashSelectView, @NonNull TextView cashTv, @NonNull TextView coinDetailTv,
            @NonNull LinearLayout coinLl, @NonNull View coinSelectTv, @NonNull TextView coinTv,
            @NonNull TextView emptyView, @NonNull RecyclerView recyclerView,
            @NonNull TextView titleTv, @NonNull TextView userIdTv) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.bottomTv = bottomTv;
        this.cashDetailTv = cashDetailTv;
        this.cashLl = cashLl;
        this.cashSelectView = cashSelectView;
        this.cashTv = cashTv;
        this.coinDetailTv = coinDetailTv;
        this.coinLl = coinLl;
        this.coinSelectTv = coinSelectTv;
        this.coinTv = coinTv;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.titleTv = titleTv;
        this.userIdTv = userIdTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching: parent only provides layout params, and
        // addView below does the attaching. Passing attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_account_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountDetailBinding bind(@NonNull View rootView) {
        // Look up each required child; on a miss, report the ID that was not found.
        int id;
        // Because id is assigned before each lookup, its value at a break is the ID that failed.
        // For example, if cash_ll is missing, the first three lookups succeed, id becomes
        // R.id.cash_ll, the break skips the constructor, and getResourceName produces the
        // package:type/entry name used in the message.
        missingId: {
            id = R.id.back_iv;
            ImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.bottom_tv;
            TextView bottomTv = ViewBindings.findChildViewById(rootView, id);
            if (bottomTv == null) {
                break missingId;
            }

            id = R.id.cash_detail_tv;
            TextView cashDetailTv = ViewBindings.findChildViewById(rootView, id);
            if (cashDetailTv == null) {
                break missingId;
            }

            id = R.id.cash_ll;
            LinearLayout cashLl = ViewBindings.findChildViewById(rootView, id);
            if (cashLl == null) {
                break missingId;
            }

            id = R.id.cash_select_view;
            View cashSelectView = ViewBindings.findChildViewById(rootView, id);
            if (cashSelectView == null) {
                break missingId;
            }

            id = R.id.cash_tv;
            TextView cashTv = ViewBindings.findChildViewById(rootView, id);
            if (cashTv == null) {
                break missingId;
            }

            id = R.id.coin_detail_tv;
            TextView coinDetailTv = ViewBindings.findChildViewById(rootView, id);
            if (coinDetailTv == null) {
                break missingId;
            }

            id = R.id.coin_ll;
            LinearLayout coinLl = ViewBindings.findChildViewById(rootView, id);
            if (coinLl == null) {
                break missingId;
            }

            id = R.id.coin_select_tv;
            View coinSelectTv = ViewBindings.findChildViewById(rootView, id);
            if (coinSelectTv == null) {
                break missingId;
            }

            id = R.id.coin_tv;
            TextView coinTv = ViewBindings.findChildViewById(rootView, id);
            if (coinTv == null) {
                break missingId;
            }

            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.user_id_tv;
            TextView userIdTv = ViewBindings.findChildViewById(rootView, id);
            if (userIdTv == null) {
                break missingId;
            }

            // Several arguments share a type, such as the eight TextViews, so swapping two still
            // compiles but binds the wrong views. The order must match the constructor's
            // parameters. The cast requires a FrameLayout root, or it throws ClassCastException.
            return new ActivityAccountDetailBinding((FrameLayout) rootView, backIv, bottomTv,
                    cashDetailTv, cashLl, cashSelectView, cashTv, coinDetailTv, coinLl,
                    coinSelectTv, coinTv, emptyView, recyclerView, titleTv, userIdTv);
        }
        // Reached only after a break, so id is the failed lookup's ID, never a leftover from a
        // successful one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

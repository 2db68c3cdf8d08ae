/*
 * Binds the account safety layout. inflate builds the tree from R.layout.activity_account_safe,
 * and bind looks up sixteen direct views plus the included title layout in a fixed order, stopping
 * at the first one absent. That ID's resource name goes into a NullPointerException, so each
 * public field is non-null in any binding that exists. A child of the wrong class throws
 * ClassCastException at its typed assignment instead.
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

public final class ActivityAccountSafeBinding implements ViewBinding {
    /**
     * The LinearLayout returned by getRoot; all other fields are its descendants.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout adRecommendFl;

    @NonNull
    public final ImageView adRecommendIv;

    @NonNull
    public final TextView adRecommendTv;

    @NonNull
    public final TextView authIdTv;

    /**
     * Declared as FrameLayout, so the view at auth_ll must be a FrameLayout or a subclass, or bind
     * throws ClassCastException.
     */
    @NonNull
    public final FrameLayout authLl;

    @NonNull
    public final TextView authTv;

    @NonNull
    public final TextView bindPhoneTv;

    @NonNull
    public final FrameLayout contentRecommendFl;

    @NonNull
    public final ImageView contentRecommendIv;

    @NonNull
    public final TextView contentRecommendTv;

    @NonNull
    public final TextView phoneTv;

    @NonNull
    public final ImageView rightArrowIv;

    @NonNull
    public final ImageView rightArrowIv2;

    /**
     * A nested binding over the included title layout, built inside bind once title_view is found.
     */
    @NonNull
    public final LayoutCommonTitleBinding titleView;

    @NonNull
    public final FrameLayout unregisterFl;

    @NonNull
    public final TextView unregisterTv;

    @NonNull
    public final TextView userNameTv;

    /**
     * Private, so bind is the only way to create an instance, and it calls this only after all
     * seventeen lookups succeed.
     */
    private ActivityAccountSafeBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout adRecommendFl, @NonNull ImageView adRecommendIv,
            @NonNull TextView adRecommendTv, @NonNull TextView authIdTv,
            @NonNull FrameLayout authLl, @NonNull TextView authTv, @NonNull TextView bindPhoneTv,
            @NonNull FrameLayout contentRecommendFl, @NonNull ImageView contentRecommendIv,
            @NonNull TextView contentRecommendTv, @NonNull TextView phoneTv,
            @NonNull ImageView rightArrowIv, @NonNull ImageView rightArrowIv2,
            @NonNull LayoutCommonTitleBinding titleView, @NonNull FrameLayout unregisterFl,
            @NonNull TextView unregisterTv, @NonNull TextView userNameTv) {
        this.rootView = rootView;
        this.adRecommendFl = adRecommendFl;
        this.adRecommendIv = adRecommendIv;
        this.adRecommendTv = adRecommendTv;
        this.authIdTv = authIdTv;
        this.authLl = authLl;
        this.authTv = authTv;
        this.bindPhoneTv = bindPhoneTv;
        this.contentRecommendFl = contentRecommendFl;
        this.contentRecommendIv = contentRecommendIv;
        this.contentRecommendTv = contentRecommendTv;
        this.phoneTv = phoneTv;
        this.rightArrowIv = rightArrowIv;
        this.rightArrowIv2 = rightArrowIv2;
        this.titleView = titleView;
        this.unregisterFl = unregisterFl;
        this.unregisterTv = unregisterTv;
        this.userNameTv = userNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching: parent only provides layout params, and
        // addView attaches afterwards. attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_account_safe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountSafeBinding bind(@NonNull View rootView) {
        // Look up each required child; on a miss, report the ID that was not found.
        int id;
        // Each assignment to id precedes its lookup, so a break leaves id naming the failed view.
        // For example, if unregister_fl is absent, fourteen lookups and the title bind succeed, id
        // becomes R.id.unregister_fl, and that name appears in the message.
        missingId: {
            id = R.id.ad_recommend_fl;
            FrameLayout adRecommendFl = ViewBindings.findChildViewById(rootView, id);
            if (adRecommendFl == null) {
                break missingId;
            }

            id = R.id.ad_recommend_iv;
            ImageView adRecommendIv = ViewBindings.findChildViewById(rootView, id);
            if (adRecommendIv == null) {
                break missingId;
            }

            id = R.id.ad_recommend_tv;
            TextView adRecommendTv = ViewBindings.findChildViewById(rootView, id);
            if (adRecommendTv == null) {
                break missingId;
            }

            id = R.id.auth_id_tv;
            TextView authIdTv = ViewBindings.findChildViewById(rootView, id);
            if (authIdTv == null) {
                break missingId;
            }

            id = R.id.auth_ll;
            FrameLayout authLl = ViewBindings.findChildViewById(rootView, id);
            if (authLl == null) {
                break missingId;
            }

            id = R.id.auth_tv;
            TextView authTv = ViewBindings.findChildViewById(rootView, id);
            if (authTv == null) {
                break missingId;
            }

            id = R.id.bind_phone_tv;
            TextView bindPhoneTv = ViewBindings.findChildViewById(rootView, id);
            if (bindPhoneTv == null) {
                break missingId;
            }

            id = R.id.content_recommend_fl;
            FrameLayout contentRecommendFl = ViewBindings.findChildViewById(rootView, id);
            if (contentRecommendFl == null) {
                break missingId;
            }

            id = R.id.content_recommend_iv;
            ImageView contentRecommendIv = ViewBindings.findChildViewById(rootView, id);
            if (contentRecommendIv == null) {
                break missingId;
            }

            id = R.id.content_recommend_tv;
            TextView contentRecommendTv = ViewBindings.findChildViewById(rootView, id);
            if (contentRecommendTv == null) {
                break missingId;
            }

            id = R.id.phone_tv;
            TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
            if (phoneTv == null) {
                break missingId;
            }

            id = R.id.right_arrow_iv;
            ImageView rightArrowIv = ViewBindings.findChildViewById(rootView, id);
            if (rightArrowIv == null) {
                break missingId;
            }

            id = R.id.right_arrow_iv2;
            ImageView rightArrowIv2 = ViewBindings.findChildViewById(rootView, id);
            if (rightArrowIv2 == null) {
                break missingId;
            }

            id = R.id.title_view;
            // Fetched as a plain View, then wrapped, so a missing title_view is reported here like
            // any other missing ID.
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // Runs before unregister_fl is looked up, so any exception from the nested bind comes
            // first.
            LayoutCommonTitleBinding binding_titleView = LayoutCommonTitleBinding.bind(titleView);

            id = R.id.unregister_fl;
            FrameLayout unregisterFl = ViewBindings.findChildViewById(rootView, id);
            if (unregisterFl == null) {
                break missingId;
            }

            id = R.id.unregister_tv;
            TextView unregisterTv = ViewBindings.findChildViewById(rootView, id);
            if (unregisterTv == null) {
                break missingId;
            }

            id = R.id.user_name_tv;
            TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
            if (userNameTv == null) {
                break missingId;
            }

            // The ten TextViews share a type, so a swapped pair would compile and bind the wrong
            // views. The order must match the constructor's parameters. A root that is not a
            // LinearLayout throws ClassCastException here.
            return new ActivityAccountSafeBinding((LinearLayout) rootView, adRecommendFl,
                    adRecommendIv, adRecommendTv, authIdTv, authLl, authTv, bindPhoneTv,
                    contentRecommendFl, contentRecommendIv, contentRecommendTv, phoneTv,
                    rightArrowIv, rightArrowIv2, binding_titleView, unregisterFl, unregisterTv,
                    userNameTv);
        }
        // getResourceName turns the failed ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the short video controller overlay: a FrameLayout root with a bottom area, collect,
 * comment, share and thumbs-up controls with their counts and coin or reward texts, a description
 * block, episode and title texts, and VIP views. inflate builds the tree from
 * layout_short_video_controller and hands it to bind. bind resolves twenty-two children in a fixed
 * order and throws on the first one missing. The result has twenty-three public fields, and body
 * is not a child at all but the root itself, so body and getRoot return the same view.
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

import com.airbnb.lottie.LottieAnimationView;
import com.cylatia.gongduhaoshu.R;

// 视频控制层布局的绑定类
public final class LayoutShortVideoControllerBinding implements ViewBinding {
    /**
     * Same object as body; getRoot returns it typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Not looked up by id: bind assigns the root view itself, so anything done through body acts
     * on the whole controller overlay.
     */
    @NonNull
    public final FrameLayout body;

    /**
     * bottomView and rightView are container LinearLayouts found by id; the views inside them are
     * bound as separate fields, not reached through these containers.
     */
    @NonNull
    public final LinearLayout bottomView;

    /**
     * buyVipLl and vipIv are separate lookups, and both must exist in the layout for bind to
     * succeed.
     */
    @NonNull
    public final LinearLayout buyVipLl;

    @NonNull
    public final TextView collectCoinTv;

    @NonNull
    public final ImageView collectIv;

    @NonNull
    public final LinearLayout collectNoticeLl;

    @NonNull
    public final TextView collectNumTv;

    @NonNull
    public final ImageView commentIv;

    @NonNull
    public final TextView commentNumTv;

    @NonNull
    public final FrameLayout descFl;

    @NonNull
    public final TextView descTv;

    @NonNull
    public final TextView episodeTv;

    @NonNull
    public final TextView rewardCollectTv;

    @NonNull
    public final TextView rewardShareTv;

    @NonNull
    public final LinearLayout rightView;

    @NonNull
    public final TextView shareCoinTv;

    @NonNull
    public final ImageView shareIv;

    @NonNull
    public final LinearLayout shareNoticeLl;

    @NonNull
    public final TextView shareNumTv;

    @NonNull
    public final TextView thumbsNumTv;

    /**
     * A LottieAnimationView from the Lottie library rather than a plain ImageView, so the layout
     * must declare that class under thumbs_up_iv.
     */
    @NonNull
    public final LottieAnimationView thumbsUpIv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final ImageView vipIv;

    private LayoutShortVideoControllerBinding(@NonNull FrameLayout rootView,
                                              @NonNull FrameLayout body, @NonNull LinearLayout bottomView, @NonNull LinearLayout buyVipLl,
                                              @NonNull TextView collectCoinTv, @NonNull ImageView collectIv,
                                              @NonNull LinearLayout collectNoticeLl, @NonNull TextView collectNumTv,
                                              @NonNull ImageView commentIv, @NonNull TextView commentNumTv,
                                              @NonNull FrameLayout descFl, @NonNull TextView descTv, @NonNull TextView episodeTv,
                                              @NonNull TextView rewardCollectTv, @NonNull TextView rewardShareTv,
                                              @NonNull LinearLayout rightView, @NonNull TextView shareCoinTv,
                                              @NonNull ImageView shareIv, @NonNull LinearLayout shareNoticeLl,
                                              @NonNull TextView shareNumTv, @NonNull TextView thumbsNumTv,
                                              @NonNull LottieAnimationView thumbsUpIv, @NonNull TextView titleTv,
                                              @NonNull ImageView vipIv) {
        // Every argument is stored unchanged in a final field with no checks here; the constructor
        // is private, so bind is the only path that creates an instance.
        this.rootView = rootView;
        this.body = body;
        this.bottomView = bottomView;
        this.buyVipLl = buyVipLl;
        this.collectCoinTv = collectCoinTv;
        this.collectIv = collectIv;
        this.collectNoticeLl = collectNoticeLl;
        this.collectNumTv = collectNumTv;
        this.commentIv = commentIv;
        this.commentNumTv = commentNumTv;
        this.descFl = descFl;
        this.descTv = descTv;
        this.episodeTv = episodeTv;
        this.rewardCollectTv = rewardCollectTv;
        this.rewardShareTv = rewardShareTv;
        this.rightView = rightView;
        this.shareCoinTv = shareCoinTv;
        this.shareIv = shareIv;
        this.shareNoticeLl = shareNoticeLl;
        this.shareNumTv = shareNumTv;
        this.thumbsNumTv = thumbsNumTv;
        this.thumbsUpIv = thumbsUpIv;
        this.titleTv = titleTv;
        this.vipIv = vipIv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShortVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShortVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's root rather than parent;
        // attachToParent true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_short_video_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShortVideoControllerBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a FrameLayout fails with
            // ClassCastException even when every child exists; body needs no id, so it can never
            // be the view reported as missing.
            FrameLayout body = (FrameLayout) rootView;

            id = R.id.bottom_view;
            // Lookups run in declaration order from bottom_view to vip_iv, and that order decides
            // which id is reported when several are absent.
            LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.buy_vip_ll;
            LinearLayout buyVipLl = ViewBindings.findChildViewById(rootView, id);
            if (buyVipLl == null) {
                break missingId;
            }

            id = R.id.collect_coin_tv;
            TextView collectCoinTv = ViewBindings.findChildViewById(rootView, id);
            if (collectCoinTv == null) {
                break missingId;
            }

            id = R.id.collect_iv;
            ImageView collectIv = ViewBindings.findChildViewById(rootView, id);
            if (collectIv == null) {
                break missingId;
            }

            id = R.id.collect_notice_ll;
            LinearLayout collectNoticeLl = ViewBindings.findChildViewById(rootView, id);
            if (collectNoticeLl == null) {
                break missingId;
            }

            id = R.id.collect_num_tv;
            TextView collectNumTv = ViewBindings.findChildViewById(rootView, id);
            if (collectNumTv == null) {
                break missingId;
            }

            id = R.id.comment_iv;
            ImageView commentIv = ViewBindings.findChildViewById(rootView, id);
            if (commentIv == null) {
                break missingId;
            }

            id = R.id.comment_num_tv;
            TextView commentNumTv = ViewBindings.findChildViewById(rootView, id);
            if (commentNumTv == null) {
                break missingId;
            }

            id = R.id.desc_fl;
            // desc_fl and desc_tv are each searched for from the root, so this binding does not
            // require desc_tv to sit inside desc_fl.
            FrameLayout descFl = ViewBindings.findChildViewById(rootView, id);
            if (descFl == null) {
                break missingId;
            }

            id = R.id.desc_tv;
            TextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.episode_tv;
            TextView episodeTv = ViewBindings.findChildViewById(rootView, id);
            if (episodeTv == null) {
                break missingId;
            }

            id = R.id.reward_collect_tv;
            TextView rewardCollectTv = ViewBindings.findChildViewById(rootView, id);
            if (rewardCollectTv == null) {
                break missingId;
            }

            id = R.id.reward_share_tv;
            TextView rewardShareTv = ViewBindings.findChildViewById(rootView, id);
            if (rewardShareTv == null) {
                break missingId;
            }

            id = R.id.right_view;
            LinearLayout rightView = ViewBindings.findChildViewById(rootView, id);
            if (rightView == null) {
                break missingId;
            }

            id = R.id.share_coin_tv;
            TextView shareCoinTv = ViewBindings.findChildViewById(rootView, id);
            if (shareCoinTv == null) {
                break missingId;
            }

            id = R.id.share_iv;
            ImageView shareIv = ViewBindings.findChildViewById(rootView, id);
            if (shareIv == null) {
                break missingId;
            }

            id = R.id.share_notice_ll;
            LinearLayout shareNoticeLl = ViewBindings.findChildViewById(rootView, id);
            if (shareNoticeLl == null) {
                break missingId;
            }

            id = R.id.share_num_tv;
            TextView shareNumTv = ViewBindings.findChildViewById(rootView, id);
            if (shareNumTv == null) {
                break missingId;
            }

            id = R.id.thumbs_num_tv;
            TextView thumbsNumTv = ViewBindings.findChildViewById(rootView, id);
            if (thumbsNumTv == null) {
                break missingId;
            }

            id = R.id.thumbs_up_iv;
            // The generic lookup is cast to LottieAnimationView at this assignment; a view of
            // another class under thumbs_up_iv throws ClassCastException instead of taking the
            // missing-view path.
            LottieAnimationView thumbsUpIv = ViewBindings.findChildViewById(rootView, id);
            if (thumbsUpIv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.vip_iv;
            ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
            if (vipIv == null) {
                break missingId;
            }

            // The same root reference is passed twice, once as rootView and once as body.
            return new LayoutShortVideoControllerBinding((FrameLayout) rootView, body, bottomView,
                    buyVipLl, collectCoinTv, collectIv, collectNoticeLl, collectNumTv, commentIv,
                    commentNumTv, descFl, descTv, episodeTv, rewardCollectTv, rewardShareTv,
                    rightView, shareCoinTv, shareIv, shareNoticeLl, shareNumTv, thumbsNumTv,
                    thumbsUpIv, titleTv, vipIv);
        }
        // For example, if every view through episode_tv exists but reward_collect_tv and share_iv
        // are missing, id is reward_collect_tv here and share_iv is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

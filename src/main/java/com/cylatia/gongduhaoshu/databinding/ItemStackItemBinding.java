/*
 * Binds the item_stack_item layout, a LinearLayout root with four TextViews, a RoundedImageView
 * from the roundedimageview library and an ImageView, to typed fields. inflate builds the view
 * tree and passes the root to bind. bind resolves the six children by ID in order and returns the
 * binding only if each one exists; otherwise it throws naming the first absent ID.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemStackItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView authorTv;

    @NonNull
    public final TextView newTag;

    @NonNull
    public final RoundedImageView picIv;

    @NonNull
    public final TextView subTitleTv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final ImageView vipIv;

    private ItemStackItemBinding(@NonNull LinearLayout rootView, @NonNull TextView authorTv,
            @NonNull TextView newTag, @NonNull RoundedImageView picIv,
            @NonNull TextView subTitleTv, @NonNull TextView titleTv, @NonNull ImageView vipIv) {
        this.rootView = rootView;
        this.authorTv = authorTv;
        this.newTag = newTag;
        this.picIv = picIv;
        this.subTitleTv = subTitleTv;
        this.titleTv = titleTv;
        this.vipIv = vipIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStackItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStackItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the addView below does the attaching, so a
        // null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.item_stack_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStackItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID before searching, so the first null lookup falls through to the
        // throw with id naming that view; for example, if pic_iv is absent, author_tv and new_tag
        // resolve and the message names pic_iv.
        missingId: {
            id = R.id.author_tv;
            TextView authorTv = ViewBindings.findChildViewById(rootView, id);
            if (authorTv != null) {
                id = R.id.new_tag;
                TextView newTag = ViewBindings.findChildViewById(rootView, id);
                if (newTag != null) {
                    id = R.id.pic_iv;
                    // findChildViewById is generic, so the result takes the type of this variable;
                    // a view with this ID but a different class throws ClassCastException at this
                    // assignment rather than returning null.
                    RoundedImageView picIv = ViewBindings.findChildViewById(rootView, id);
                    if (picIv != null) {
                        id = R.id.sub_title_tv;
                        TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
                        if (subTitleTv != null) {
                            id = R.id.title_tv;
                            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
                            if (titleTv != null) {
                                id = R.id.vip_iv;
                                ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
                                if (vipIv != null) {
                                    // The root must be a LinearLayout, or the cast throws
                                    // ClassCastException.
                                    return new ItemStackItemBinding((LinearLayout) rootView, authorTv, newTag, picIv,
                                            subTitleTv, titleTv, vipIv);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The numeric ID is turned into its resource name so the error identifies the missing
        // child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

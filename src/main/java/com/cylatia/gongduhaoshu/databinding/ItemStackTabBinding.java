/*
 * Binds the item_stack_tab layout, a FrameLayout root holding two ImageViews and a TextView, to
 * typed fields. inflate builds the view tree and delegates to bind. bind looks up the three
 * children in order and either returns a complete binding or throws naming the first ID it could
 * not find.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class ItemStackTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageTabIv;

    @NonNull
    public final ImageView selectedIv;

    @NonNull
    public final TextView textTv;

    private ItemStackTabBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageTabIv,
            @NonNull ImageView selectedIv, @NonNull TextView textTv) {
        this.rootView = rootView;
        this.imageTabIv = imageTabIv;
        this.selectedIv = selectedIv;
        this.textTv = textTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStackTabBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStackTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens after inflation, and only when asked; attachToParent true requires a
        // non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.item_stack_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStackTabBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run as image_tab_iv, selected_iv, then text_tv; id is updated before each,
        // so if selected_iv is missing the block ends with id on selected_iv and text_tv is never
        // searched.
        missingId: {
            id = R.id.image_tab_iv;
            ImageView imageTabIv = ViewBindings.findChildViewById(rootView, id);
            if (imageTabIv != null) {
                id = R.id.selected_iv;
                ImageView selectedIv = ViewBindings.findChildViewById(rootView, id);
                if (selectedIv != null) {
                    id = R.id.text_tv;
                    TextView textTv = ViewBindings.findChildViewById(rootView, id);
                    if (textTv != null) {
                        // Unlike most item layouts, this root is a FrameLayout; the cast throws
                        // ClassCastException if the layout root is another type.
                        return new ItemStackTabBinding((FrameLayout) rootView, imageTabIv, selectedIv, textTv);
                    }
                }
            }
        }
        // Reached only after a null lookup, with id still on the view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

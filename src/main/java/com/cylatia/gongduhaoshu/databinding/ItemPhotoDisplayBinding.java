/*
 * Binds the item_photo_display layout, rooted in a FrameLayout, to an ImageView delIv and a
 * RoundedImageView photoIv. inflate builds the tree and hands it to bind, which finds both
 * children once. A returned binding therefore always has both fields set; otherwise bind throws,
 * naming the first missing id.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemPhotoDisplayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final RoundedImageView photoIv;

  private ItemPhotoDisplayBinding(@NonNull FrameLayout rootView, @NonNull ImageView delIv,
      @NonNull RoundedImageView photoIv) {
    this.rootView = rootView;
    this.delIv = delIv;
    this.photoIv = photoIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root matching layout params; the add
    // is done below only on request.
    View root = inflater.inflate(R.layout.item_photo_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoDisplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.del_iv;
      ImageView delIv = ViewBindings.findChildViewById(rootView, id);
      if (delIv == null) {
        break missingId;
      }

      id = R.id.photo_iv;
      // The generic lookup is cast on assignment, so a view with photo_iv that is not a
      // RoundedImageView throws ClassCastException instead of breaking out of the block.
      RoundedImageView photoIv = ViewBindings.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      return new ItemPhotoDisplayBinding((FrameLayout) rootView, delIv, photoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

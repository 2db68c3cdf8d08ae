/*
 * Binds the dialog_red_package layout, a LinearLayout root that holds a FrameLayout body container
 * and a close image. inflate produces the tree and passes it to bind, which requires both children
 * and throws if either is missing.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class DialogRedPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bodyFl;

  @NonNull
  public final ImageView closeIv;

  private DialogRedPackageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bodyFl,
      @NonNull ImageView closeIv) {
    this.rootView = rootView;
    this.bodyFl = bodyFl;
    this.closeIv = closeIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_red_package, parent, false);
    if (attachToParent) {
      // parent must be non-null here; if attachToParent is true and parent is null, this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPackageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.body_fl;
      // Assigning to a FrameLayout variable means that if body_fl is a different view type, this
      // line fails with ClassCastException, not with the missing-view message.
      FrameLayout bodyFl = ViewBindings.findChildViewById(rootView, id);
      if (bodyFl == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      return new DialogRedPackageBinding((LinearLayout) rootView, bodyFl, closeIv);
    }
    // Only two ids can reach this line: body_fl when the container is missing, or close_iv when
    // only the close image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

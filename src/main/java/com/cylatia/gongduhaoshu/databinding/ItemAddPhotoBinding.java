package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatia.gongduhaoshu.R;

/**
 * View binding for the layout {@code R.layout.item_add_photo}.
 */
public final class ItemAddPhotoBinding implements ViewBinding {
  /**
   * addImgTv and rootView are the same TextView, since the layout consists of that single view.
   */
  public final TextView addImgTv;

  private final TextView rootView;

  private ItemAddPhotoBinding(TextView rootView, TextView addImgTv) {
    this.rootView = rootView;
    this.addImgTv = addImgTv;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates a ItemAddPhotoBinding using the given LayoutInflater.
   */
  @NonNull
  public static ItemAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a ItemAddPhotoBinding using the given LayoutInflater, optionally attaching it to the parent.
   */
  @NonNull
  public static ItemAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the layout to the layout's root view.
   */
  @NonNull
  public static ItemAddPhotoBinding bind(@NonNull View rootView) {
    // No id lookup happens, so this is the only guard. @NonNull is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a TextView, or this cast throws a ClassCastException.
    TextView addImgTv = (TextView) rootView;

    return new ItemAddPhotoBinding((TextView) rootView, addImgTv);
  }
}

/*
 * Binds the layout_common_dialog tree: a root FrameLayout holding four text views stored as
 * contentTv, leftBt, rightBt and titleTv. Both inflate overloads delegate to bind. bind finds the
 * four views in order and constructs the binding only when every one exists.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class LayoutCommonDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like the other three text fields, this is never null on a returned binding, because bind
   * throws before construction if it is absent.
   */
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView leftBt;

  @NonNull
  public final TextView rightBt;

  @NonNull
  public final TextView titleTv;

  private LayoutCommonDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView contentTv,
      @NonNull TextView leftBt, @NonNull TextView rightBt, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.leftBt = leftBt;
    this.rightBt = rightBt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent fails at addView. With false, the caller is
    // responsible for adding getRoot() to a container.
    View root = inflater.inflate(R.layout.layout_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Order is content_tv, left_bt, right_bt, title_tv, and a missing earlier view stops the
    // search. Example: with both left_bt and title_tv absent, only left_bt is named in the
    // exception.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.left_bt;
      TextView leftBt = ViewBindings.findChildViewById(rootView, id);
      if (leftBt == null) {
        break missingId;
      }

      id = R.id.right_bt;
      TextView rightBt = ViewBindings.findChildViewById(rootView, id);
      if (rightBt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
      return new LayoutCommonDialogBinding((FrameLayout) rootView, contentTv, leftBt, rightBt,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

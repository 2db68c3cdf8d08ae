/*
 * Wraps the dialog_notice layout and exposes its root and five named children as typed fields.
 * inflate builds the view tree and passes it to bind, or a caller can hand an existing tree
 * straight to bind. Because the constructor is private, bind is the only way to get an instance,
 * and it builds one only after every child has been found.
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

public final class DialogNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bodyFl;

  @NonNull
  public final TextView bodyTv;

  /**
   * bodyView is the same LinearLayout object as the root, not a separate child.
   */
  @NonNull
  public final LinearLayout bodyView;

  @NonNull
  public final ImageView buyBt;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView titleTv;

  private DialogNoticeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bodyFl,
      @NonNull TextView bodyTv, @NonNull LinearLayout bodyView, @NonNull ImageView buyBt,
      @NonNull ImageView closeIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bodyFl = bodyFl;
    this.bodyTv = bodyTv;
    this.bodyView = bodyView;
    this.buyBt = buyBt;
    this.closeIv = closeIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies layout parameters and
    // the root itself is returned. The manual addView below needs a non-null parent whenever
    // attachToParent is true, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the id of the lookup just tried, so a break out of this block leaves it
    // naming the missing view for the message below.
    missingId: {
      id = R.id.body_fl;
      LinearLayout bodyFl = ViewBindings.findChildViewById(rootView, id);
      if (bodyFl == null) {
        break missingId;
      }

      id = R.id.body_tv;
      TextView bodyTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTv == null) {
        break missingId;
      }

      // No lookup happens here because the root itself is used. A root that is not a LinearLayout
      // therefore fails with ClassCastException rather than the missing-view error.
      LinearLayout bodyView = (LinearLayout) rootView;

      id = R.id.buy_bt;
      ImageView buyBt = ViewBindings.findChildViewById(rootView, id);
      if (buyBt == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogNoticeBinding((LinearLayout) rootView, bodyFl, bodyTv, bodyView, buyBt,
          closeIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

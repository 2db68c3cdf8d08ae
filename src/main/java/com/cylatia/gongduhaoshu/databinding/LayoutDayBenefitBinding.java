/*
 * Binds the layout_day_benefit tree: a root LinearLayout holding the app's CommonBenefitView and a
 * title TextView. Both inflate overloads delegate to bind. bind finds the two children by id and
 * throws naming the first one missing.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;
import com.cylatia.gongduhaoshu.view.CommonBenefitView;

public final class LayoutDayBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CommonBenefitView, so the view found under common_benefit_view is cast to that class
   * when assigned in bind; a view of another class there throws ClassCastException.
   */
  @NonNull
  public final CommonBenefitView commonBenefitView;

  @NonNull
  public final TextView titleTv;

  private LayoutDayBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBenefitView commonBenefitView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.commonBenefitView = commonBenefitView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDayBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDayBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_day_benefit, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDayBenefitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Checks common_benefit_view first, then title_tv. If the first is absent, the second is never
    // searched, and the message names common_benefit_view.
    missingId: {
      id = R.id.common_benefit_view;
      CommonBenefitView commonBenefitView = ViewBindings.findChildViewById(rootView, id);
      if (commonBenefitView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // This binding requires a LinearLayout root, unlike the FrameLayout roots of the
      // neighbouring bindings; any other root throws ClassCastException here.
      return new LayoutDayBenefitBinding((LinearLayout) rootView, commonBenefitView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

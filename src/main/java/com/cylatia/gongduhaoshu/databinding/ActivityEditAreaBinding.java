package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

/**
 * Binds activity_edit_area: the shared title, the located-area row (locationFl with areaTv), the
 * retry row (clickLocationFl with locationTv) and the province list.
 */
public final class ActivityEditAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final FrameLayout clickLocationFl;

  @NonNull
  public final LayoutCommonTitleBinding commonTitleView;

  @NonNull
  public final FrameLayout locationFl;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityEditAreaBinding(@NonNull LinearLayout rootView, @NonNull TextView areaTv,
      @NonNull FrameLayout clickLocationFl, @NonNull LayoutCommonTitleBinding commonTitleView,
      @NonNull FrameLayout locationFl, @NonNull TextView locationTv,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.areaTv = areaTv;
    this.clickLocationFl = clickLocationFl;
    this.commonTitleView = commonTitleView;
    this.locationFl = locationFl;
    this.locationTv = locationTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached; parent only lends its layout params. With attachToParent
   * true, parent must not be null.
   */
  @NonNull
  public static ActivityEditAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAreaBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.area_tv;
      TextView areaTv = ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.click_location_fl;
      FrameLayout clickLocationFl = ViewBindings.findChildViewById(rootView, id);
      if (clickLocationFl == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      // An included layout, found as a plain View and bound by its own binding class.
      View commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_commonTitleView = LayoutCommonTitleBinding.bind(commonTitleView);

      id = R.id.location_fl;
      FrameLayout locationFl = ViewBindings.findChildViewById(rootView, id);
      if (locationFl == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityEditAreaBinding((LinearLayout) rootView, areaTv, clickLocationFl,
          binding_commonTitleView, locationFl, locationTv, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

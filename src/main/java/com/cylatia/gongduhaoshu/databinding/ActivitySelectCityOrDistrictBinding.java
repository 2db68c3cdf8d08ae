/*
 * Binds the activity_select_city_or_district layout: a LinearLayout root holding an included
 * common title, a RecyclerView and a subtitle TextView. Both inflate methods go through bind,
 * which checks the three IDs in turn, wraps the title view in LayoutCommonTitleBinding, and throws
 * with the name of the first missing ID.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class ActivitySelectCityOrDistrictBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding commonTitleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subTitleTv;

  private ActivitySelectCityOrDistrictBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitleView, @NonNull RecyclerView recyclerView,
      @NonNull TextView subTitleTv) {
    this.rootView = rootView;
    this.commonTitleView = commonTitleView;
    this.recyclerView = recyclerView;
    this.subTitleTv = subTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCityOrDistrictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCityOrDistrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand keeps root as the inflated layout for bind;
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_select_city_or_district, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCityOrDistrictBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.common_title_view;
      View commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so a missing title stops bind before
      // recyclerView or sub_title_tv are looked up.
      LayoutCommonTitleBinding binding_commonTitleView = LayoutCommonTitleBinding.bind(commonTitleView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivitySelectCityOrDistrictBinding((LinearLayout) rootView,
          binding_commonTitleView, recyclerView, subTitleTv);
    }
    // id names the lookup that broke out. If only sub_title_tv is missing, the first two steps
    // pass and the message names sub_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the child views of the item_common_benefit layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, and bind can also take a view inflated
 * elsewhere. bind looks up all seven children once, so every public field of a returned instance
 * is non-null and callers need no further findViewById calls.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class ItemCommonBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final View line;

  @NonNull
  public final TextView numDescTv;

  @NonNull
  public final ImageView redPackageIv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  private ItemCommonBenefitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull Guideline centerLine, @NonNull View line, @NonNull TextView numDescTv,
      @NonNull ImageView redPackageIv, @NonNull TextView subTitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btn = btn;
    this.centerLine = centerLine;
    this.line = line;
    this.numDescTv = numDescTv;
    this.redPackageIv = redPackageIv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater give the root layout params
    // suited to that parent. The add itself happens below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_common_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonBenefitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so breaking out of this labelled block
    // leaves id on the first view not found, and the later lookups are skipped.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.center_line;
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.num_desc_tv;
      TextView numDescTv = ViewBindings.findChildViewById(rootView, id);
      if (numDescTv == null) {
        break missingId;
      }

      id = R.id.red_package_iv;
      ImageView redPackageIv = ViewBindings.findChildViewById(rootView, id);
      if (redPackageIv == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new ItemCommonBenefitBinding((ConstraintLayout) rootView, btn, centerLine, line,
          numDescTv, redPackageIv, subTitleTv, titleTv);
    }
    // Resolves the numeric id to its resource name so the message says which view is absent. For
    // example, a layout without title_tv reports a name ending in id/title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

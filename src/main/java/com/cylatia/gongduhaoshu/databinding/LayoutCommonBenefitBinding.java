/*
 * Binds the layout_common_benefit tree: a root FrameLayout with text views, image views, a divider
 * View, two LinearLayouts and an included item wrapped in its own ItemBenefitOneBinding. inflate
 * builds the tree and delegates to bind. bind resolves ten children in a fixed order and
 * constructs the binding only when all of them are present.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class LayoutCommonBenefitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView guideView;

  /**
   * Holds a nested binding object rather than a View; the raw view under R.id.item_one is passed
   * to ItemBenefitOneBinding.bind, and only that result is kept.
   */
  @NonNull
  public final ItemBenefitOneBinding itemOne;

  /**
   * Declared as plain View, so any view class under R.id.line satisfies the lookup.
   */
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

  @NonNull
  public final LinearLayout vipReadItemLl;

  @NonNull
  public final LinearLayout vipReadLl;

  private LayoutCommonBenefitBinding(@NonNull FrameLayout rootView, @NonNull TextView btn,
      @NonNull ImageView guideView, @NonNull ItemBenefitOneBinding itemOne, @NonNull View line,
      @NonNull TextView numDescTv, @NonNull ImageView redPackageIv, @NonNull TextView subTitleTv,
      @NonNull TextView titleTv, @NonNull LinearLayout vipReadItemLl,
      @NonNull LinearLayout vipReadLl) {
    this.rootView = rootView;
    this.btn = btn;
    this.guideView = guideView;
    this.itemOne = itemOne;
    this.line = line;
    this.numDescTv = numDescTv;
    this.redPackageIv = redPackageIv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.vipReadItemLl = vipReadItemLl;
    this.vipReadLl = vipReadLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true it must be non-null,
    // since addView is then called on it directly.
    View root = inflater.inflate(R.layout.layout_common_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonBenefitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Lookups run top to bottom, and the first null breaks out with id naming that view. Example:
    // with btn and guide_view present but item_one absent, id is R.id.item_one at the break, and
    // the exception names item_one even if line is also absent.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.guide_view;
      ImageView guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.item_one;
      // Fetched as a plain View because it is not stored itself; it only feeds the nested bind
      // call below.
      View itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }
      // The nested bind runs as soon as item_one is found, before line and the remaining views are
      // checked. It therefore executes even when a later lookup fails and the whole bind throws.
      ItemBenefitOneBinding binditemOne = ItemBenefitOneBinding.bind(itemOne);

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

      id = R.id.vip_read_item_ll;
      LinearLayout vipReadItemLl = ViewBindings.findChildViewById(rootView, id);
      if (vipReadItemLl == null) {
        break missingId;
      }

      id = R.id.vip_read_ll;
      LinearLayout vipReadLl = ViewBindings.findChildViewById(rootView, id);
      if (vipReadLl == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all ten
      // lookups have succeeded.
      return new LayoutCommonBenefitBinding((FrameLayout) rootView, btn, guideView, binditemOne,
          line, numDescTv, redPackageIv, subTitleTv, titleTv, vipReadItemLl, vipReadLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

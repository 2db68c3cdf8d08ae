/*
 * Maps the layout_watch_book_benefit layout onto eight typed, non-null view fields under a
 * LinearLayout root. A caller inflates through one of the two inflate methods, which create the
 * tree, optionally add it to a parent, and pass it to bind. bind resolves the eight children one
 * at a time in a fixed order, stopping at the first absent id, and then either builds the binding
 * or throws a NullPointerException naming that id. Fields and getRoot share the single inflated
 * tree.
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
import com.cylatia.gongduhaoshu.view.GuideHandView;

public final class LayoutWatchBookBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bodyFl;

  @NonNull
  public final TextView coinNumTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView getCoinTv;

  @NonNull
  public final GuideHandView handView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView rightBt;

  @NonNull
  public final TextView titleTv;

  /**
   * The constructor is private and does no checks of its own; bind supplies only views it has
   * already found.
   */
  private LayoutWatchBookBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bodyFl, @NonNull TextView coinNumTv, @NonNull TextView descTv,
      @NonNull TextView getCoinTv, @NonNull GuideHandView handView, @NonNull ImageView iconIv,
      @NonNull TextView rightBt, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bodyFl = bodyFl;
    this.coinNumTv = coinNumTv;
    this.descTv = descTv;
    this.getCoinTv = getCoinTv;
    this.handView = handView;
    this.iconIv = iconIv;
    this.rightBt = rightBt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWatchBookBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is neither attached nor given layout params by a
    // ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWatchBookBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so addView below is the only place the root joins parent.
    // Requesting attachment with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.layout_watch_book_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWatchBookBenefitBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.body_fl;
      LinearLayout bodyFl = ViewBindings.findChildViewById(rootView, id);
      if (bodyFl == null) {
        break missingId;
      }

      id = R.id.coin_num_tv;
      TextView coinNumTv = ViewBindings.findChildViewById(rootView, id);
      if (coinNumTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.get_coin_tv;
      TextView getCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (getCoinTv == null) {
        break missingId;
      }

      id = R.id.hand_view;
      // The generic lookup result is cast to GuideHandView on assignment, so a view with this id
      // of another class throws ClassCastException rather than reaching the null check.
      GuideHandView handView = ViewBindings.findChildViewById(rootView, id);
      if (handView == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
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

      // The root cast requires the layout's top view to be a LinearLayout, or ClassCastException
      // is thrown.
      return new LayoutWatchBookBenefitBinding((LinearLayout) rootView, bodyFl, coinNumTv, descTv,
          getCoinTv, handView, iconIv, rightBt, titleTv);
    }
    // With several views absent, only the earliest in lookup order is named; for example, if both
    // desc_tv and right_bt are missing, the message names desc_tv, since bind breaks before ever
    // checking right_bt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

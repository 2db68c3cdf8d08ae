/*
 * Holds typed references to every required view of the fragment_time_expert layout: a Banner, two
 * RollingTextViews, a TabLayout, a ViewPager2, a Guideline and several TextViews, LinearLayouts
 * and a plain View. inflate creates the tree and passes its root to bind. bind checks fourteen ids
 * one after another, then either returns a fully populated binding or throws a
 * NullPointerException naming the first absent id. Every field is final and set only from bind's
 * successful path, so callers need no null checks on them.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cylatia.gongduhaoshu.R;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.yy.mobile.rollingtextview.RollingTextView;

/**
 * View binding for the layout {@code R.layout.fragment_time_expert}.
 */
public final class FragmentTimeExpertBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is the view given to bind, narrowed to
   * NestedScrollView.
   */
  private final androidx.core.widget.NestedScrollView rootView;

  public final Banner banner;

  public final LinearLayout bodyView;

  /**
   * A Guideline is a View, so bind resolves it like any other child, and its absence fails bind
   * just the same.
   */
  public final Guideline centerLine;

  public final RollingTextView coinNumTv;

  public final TextView coinTv;

  public final TextView descTv;

  /**
   * Declared as a plain View, so any view type carrying this id satisfies bind.
   */
  public final View line;

  public final RollingTextView moneyNumTv;

  public final TextView moneyTv;

  public final TextView noLoginView;

  public final TabLayout tabLayout;

  public final LinearLayout taskLl;

  public final ViewPager2 viewPage;

  public final TextView withdrawTv;

  /**
   * Private, so a binding can only come from inflate or bind, which pass in views that were all
   * found.
   */
  private FragmentTimeExpertBinding(androidx.core.widget.NestedScrollView rootView, Banner banner,
      LinearLayout bodyView, Guideline centerLine, RollingTextView coinNumTv, TextView coinTv,
      TextView descTv, View line, RollingTextView moneyNumTv, TextView moneyTv,
      TextView noLoginView, TabLayout tabLayout, LinearLayout taskLl, ViewPager2 viewPage,
      TextView withdrawTv) {
    this.rootView = rootView;
    this.banner = banner;
    this.bodyView = bodyView;
    this.centerLine = centerLine;
    this.coinNumTv = coinNumTv;
    this.coinTv = coinTv;
    this.descTv = descTv;
    this.line = line;
    this.moneyNumTv = moneyNumTv;
    this.moneyTv = moneyTv;
    this.noLoginView = noLoginView;
    this.tabLayout = tabLayout;
    this.taskLl = taskLl;
    this.viewPage = viewPage;
    this.withdrawTv = withdrawTv;
  }

  @Override
  public androidx.core.widget.NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates a FragmentTimeExpertBinding using the given LayoutInflater.
   */
  @NonNull
  public static FragmentTimeExpertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the layout
    // root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a FragmentTimeExpertBinding using the given LayoutInflater, optionally attaching it to the parent.
   */
  @NonNull
  public static FragmentTimeExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Letting the inflater attach would make it
    // return the parent instead of the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_time_expert, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the layout to the layout's root view.
   */
  @NonNull
  public static FragmentTimeExpertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is reassigned before each one. Whichever break fires
    // therefore leaves id holding the id that was not found, for example money_num_tv when every
    // earlier view exists.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.body_view;
      LinearLayout bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.center_line;
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.coin_num_tv;
      RollingTextView coinNumTv = ViewBindings.findChildViewById(rootView, id);
      if (coinNumTv == null) {
        break missingId;
      }

      id = R.id.coin_tv;
      TextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.money_num_tv;
      RollingTextView moneyNumTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyNumTv == null) {
        break missingId;
      }

      id = R.id.money_tv;
      TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }

      id = R.id.no_login_view;
      TextView noLoginView = ViewBindings.findChildViewById(rootView, id);
      if (noLoginView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.task_ll;
      LinearLayout taskLl = ViewBindings.findChildViewById(rootView, id);
      if (taskLl == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      id = R.id.withdraw_tv;
      TextView withdrawTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawTv == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the layout's root is not a NestedScrollView.
      return new FragmentTimeExpertBinding((androidx.core.widget.NestedScrollView) rootView, banner,
          bodyView, centerLine, coinNumTv, coinTv, descTv, line, moneyNumTv, moneyTv, noLoginView,
          tabLayout, taskLl, viewPage, withdrawTv);
    }
    // Reached only through a break. getResourceName gives a full name such as
    // "com.cylatia.gongduhaoshu:id/banner" when the banner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time means a missing view never shows up later as a null field, since no
    // binding object is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_benefit layout, rooted in a FrameLayout, to one field per child view. Besides
 * plain text views and layouts, the fields include app views for new-user, everyday, book-reading
 * and guide sections, a Banner, two RollingTextView counters and a ConstraintLayout Guideline.
 * Inflation goes through bind, which resolves all fifteen children by id before building the
 * holder. The first child not found stops binding with a NullPointerException naming it. Every
 * child is required, so a layout lacking any of these ids cannot be bound.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;
import com.cylatia.gongduhaoshu.view.EverydayBenefitView;
import com.cylatia.gongduhaoshu.view.GuideBenefitView;
import com.cylatia.gongduhaoshu.view.NewUserBenefitView;
import com.cylatia.gongduhaoshu.view.ReadABookBenefitView;
import com.youth.banner.Banner;
import com.yy.mobile.rollingtextview.RollingTextView;

public final class FragmentBenefitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final NestedScrollView bodySv;

  @NonNull
  public final TextView cashBalanceTv;

  @NonNull
  public final RollingTextView cashNumTv;

  /**
   * A Guideline is a View subclass, so it is found and held like any other child even though it
   * only positions its ConstraintLayout siblings.
   */
  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final TextView coinBalanceTv;

  @NonNull
  public final RollingTextView coinNumTv;

  @NonNull
  public final EverydayBenefitView everyDayBenefitView;

  @NonNull
  public final TextView goLoginTv;

  @NonNull
  public final GuideBenefitView guideView;

  @NonNull
  public final ConstraintLayout loginLl;

  /**
   * Typed as plain View, so any widget carrying margin_top_view in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View marginTopView;

  @NonNull
  public final NewUserBenefitView newUserBenefitView;

  @NonNull
  public final LinearLayout noLoginLl;

  @NonNull
  public final ReadABookBenefitView readBookBenefitView;

  /**
   * Private: only bind builds instances, and it passes each argument only after its null check, so
   * all fields stay non-null for the holder's lifetime.
   */
  private FragmentBenefitBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull NestedScrollView bodySv, @NonNull TextView cashBalanceTv,
      @NonNull RollingTextView cashNumTv, @NonNull Guideline centerLine,
      @NonNull TextView coinBalanceTv, @NonNull RollingTextView coinNumTv,
      @NonNull EverydayBenefitView everyDayBenefitView, @NonNull TextView goLoginTv,
      @NonNull GuideBenefitView guideView, @NonNull ConstraintLayout loginLl,
      @NonNull View marginTopView, @NonNull NewUserBenefitView newUserBenefitView,
      @NonNull LinearLayout noLoginLl, @NonNull ReadABookBenefitView readBookBenefitView) {
    this.rootView = rootView;
    this.banner = banner;
    this.bodySv = bodySv;
    this.cashBalanceTv = cashBalanceTv;
    this.cashNumTv = cashNumTv;
    this.centerLine = centerLine;
    this.coinBalanceTv = coinBalanceTv;
    this.coinNumTv = coinNumTv;
    this.everyDayBenefitView = everyDayBenefitView;
    this.goLoginTv = goLoginTv;
    this.guideView = guideView;
    this.loginLl = loginLl;
    this.marginTopView = marginTopView;
    this.newUserBenefitView = newUserBenefitView;
    this.noLoginLl = noLoginLl;
    this.readBookBenefitView = readBookBenefitView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the FrameLayout itself; parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_benefit, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBenefitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.banner;
      // Lookups follow the alphabetical order of the ids, and that order decides which id is
      // reported: if both banner and guide_view are absent, the error names banner.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.body_sv;
      NestedScrollView bodySv = ViewBindings.findChildViewById(rootView, id);
      if (bodySv == null) {
        break missingId;
      }

      id = R.id.cash_balance_tv;
      TextView cashBalanceTv = ViewBindings.findChildViewById(rootView, id);
      if (cashBalanceTv == null) {
        break missingId;
      }

      id = R.id.cash_num_tv;
      RollingTextView cashNumTv = ViewBindings.findChildViewById(rootView, id);
      if (cashNumTv == null) {
        break missingId;
      }

      id = R.id.center_line;
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.coin_balance_tv;
      TextView coinBalanceTv = ViewBindings.findChildViewById(rootView, id);
      if (coinBalanceTv == null) {
        break missingId;
      }

      id = R.id.coin_num_tv;
      RollingTextView coinNumTv = ViewBindings.findChildViewById(rootView, id);
      if (coinNumTv == null) {
        break missingId;
      }

      id = R.id.every_day_benefit_view;
      // findChildViewById is generic, so the assignment casts the found view to
      // EverydayBenefitView. A view of another class under this id throws ClassCastException
      // instead of taking the missing-id path.
      EverydayBenefitView everyDayBenefitView = ViewBindings.findChildViewById(rootView, id);
      if (everyDayBenefitView == null) {
        break missingId;
      }

      id = R.id.go_login_tv;
      TextView goLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (goLoginTv == null) {
        break missingId;
      }

      id = R.id.guide_view;
      GuideBenefitView guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.login_ll;
      ConstraintLayout loginLl = ViewBindings.findChildViewById(rootView, id);
      if (loginLl == null) {
        break missingId;
      }

      id = R.id.margin_top_view;
      View marginTopView = ViewBindings.findChildViewById(rootView, id);
      if (marginTopView == null) {
        break missingId;
      }

      id = R.id.new_user_benefit_view;
      NewUserBenefitView newUserBenefitView = ViewBindings.findChildViewById(rootView, id);
      if (newUserBenefitView == null) {
        break missingId;
      }

      id = R.id.no_login_ll;
      LinearLayout noLoginLl = ViewBindings.findChildViewById(rootView, id);
      if (noLoginLl == null) {
        break missingId;
      }

      id = R.id.read_book_benefit_view;
      ReadABookBenefitView readBookBenefitView = ViewBindings.findChildViewById(rootView, id);
      if (readBookBenefitView == null) {
        break missingId;
      }

      // The root cast requires fragment_benefit to be rooted in a FrameLayout. The fifteen
      // children go to the constructor in the same order as its parameters.
      return new FragmentBenefitBinding((FrameLayout) rootView, banner, bodySv, cashBalanceTv,
          cashNumTv, centerLine, coinBalanceTv, coinNumTv, everyDayBenefitView, goLoginTv,
          guideView, loginLl, marginTopView, newUserBenefitView, noLoginLl, readBookBenefitView);
    }
    // Only a break reaches here, so id is the lookup that failed; for example, a missing
    // no_login_ll gives a message ending in id/no_login_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

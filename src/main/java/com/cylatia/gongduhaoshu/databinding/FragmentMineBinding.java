/*
 * Inflates or wraps the fragment_mine layout and collects twenty-seven child views, found by id
 * under a FrameLayout root, into public final fields. Callers reach the views directly through
 * these fields and the root through getRoot. inflate always leads to bind, and bind either fills
 * every field through the private constructor or throws a NullPointerException naming the first id
 * it could not find. No field can be null on a returned binding, because nothing but bind
 * constructs one.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cylatia.gongduhaoshu.R;
import com.cylatia.gongduhaoshu.view.GuideMineView;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Private, with getRoot as its only accessor; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GuideMineView guideView;

  /**
   * Declared as plain View, so the lookup in bind accepts any view class carrying this id. Using
   * it as anything more specific requires a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView loginBt;

  @NonNull
  public final FrameLayout messageFl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView redDotIv;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final RoundedImageView smallHeaderIv;

  @NonNull
  public final TextView smallNameTv;

  @NonNull
  public final LinearLayout smallTabLl;

  @NonNull
  public final LinearLayout smallTitleLl;

  /**
   * tabLayout and tabLayout2 are found under separate ids, so each field refers to a different
   * view. A layout missing either one makes bind throw.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabLayout tabLayout2;

  @NonNull
  public final LinearLayout tabLayout2Ll;

  @NonNull
  public final LinearLayout tabLayoutLl;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final RoundedImageView userHeader;

  @NonNull
  public final LinearLayout userHeaderLl;

  @NonNull
  public final LinearLayout userInfoLl;

  @NonNull
  public final TextView userUidTv;

  @NonNull
  public final ViewPager2 viewPage;

  @NonNull
  public final ImageView vipBuyIv;

  @NonNull
  public final TextView vipDateTv;

  @NonNull
  public final TextView vipDayTv;

  @NonNull
  public final LinearLayout vipLl;

  @NonNull
  public final TextView vipTipTv;

  /**
   * The parameter order must match the argument order of the constructor call in bind. Many
   * neighbouring parameters share a type (TextView, ImageView, LinearLayout), so swapping two
   * would still compile but store the wrong view in a field.
   */
  private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull GuideMineView guideView,
      @NonNull View line, @NonNull TextView loginBt, @NonNull FrameLayout messageFl,
      @NonNull TextView nameTv, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageView redDotIv, @NonNull ImageView settingIv,
      @NonNull RoundedImageView smallHeaderIv, @NonNull TextView smallNameTv,
      @NonNull LinearLayout smallTabLl, @NonNull LinearLayout smallTitleLl,
      @NonNull TabLayout tabLayout, @NonNull TabLayout tabLayout2,
      @NonNull LinearLayout tabLayout2Ll, @NonNull LinearLayout tabLayoutLl,
      @NonNull ImageView titleBg, @NonNull RoundedImageView userHeader,
      @NonNull LinearLayout userHeaderLl, @NonNull LinearLayout userInfoLl,
      @NonNull TextView userUidTv, @NonNull ViewPager2 viewPage, @NonNull ImageView vipBuyIv,
      @NonNull TextView vipDateTv, @NonNull TextView vipDayTv, @NonNull LinearLayout vipLl,
      @NonNull TextView vipTipTv) {
    this.rootView = rootView;
    this.guideView = guideView;
    this.line = line;
    this.loginBt = loginBt;
    this.messageFl = messageFl;
    this.nameTv = nameTv;
    this.nestedScrollView = nestedScrollView;
    this.redDotIv = redDotIv;
    this.settingIv = settingIv;
    this.smallHeaderIv = smallHeaderIv;
    this.smallNameTv = smallNameTv;
    this.smallTabLl = smallTabLl;
    this.smallTitleLl = smallTitleLl;
    this.tabLayout = tabLayout;
    this.tabLayout2 = tabLayout2;
    this.tabLayout2Ll = tabLayout2Ll;
    this.tabLayoutLl = tabLayoutLl;
    this.titleBg = titleBg;
    this.userHeader = userHeader;
    this.userHeaderLl = userHeaderLl;
    this.userInfoLl = userInfoLl;
    this.userUidTv = userUidTv;
    this.viewPage = viewPage;
    this.vipBuyIv = vipBuyIv;
    this.vipDateTv = vipDateTv;
    this.vipDayTv = vipDayTv;
    this.vipLl = vipLl;
    this.vipTipTv = vipTipTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, not the parent. That is
    // what bind and the FrameLayout cast expect, whether or not addView runs below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it identifies exactly the view that was
    // missing.
    int id;
    // The lookups run in a fixed order from guide_view to vip_tip_tv. Any null ends the block at
    // once, skipping the remaining lookups and the constructor call.
    missingId: {
      id = R.id.guide_view;
      // The generic lookup is checked against the declared type at this assignment. A view with
      // this id but of another class throws ClassCastException here instead of breaking out.
      GuideMineView guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.line;
      // Being typed View, this lookup fails only when no view has the id, never on a class
      // mismatch.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.login_bt;
      TextView loginBt = ViewBindings.findChildViewById(rootView, id);
      if (loginBt == null) {
        break missingId;
      }

      id = R.id.message_fl;
      FrameLayout messageFl = ViewBindings.findChildViewById(rootView, id);
      if (messageFl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.red_dot_iv;
      ImageView redDotIv = ViewBindings.findChildViewById(rootView, id);
      if (redDotIv == null) {
        break missingId;
      }

      id = R.id.setting_iv;
      ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
      if (settingIv == null) {
        break missingId;
      }

      id = R.id.small_header_iv;
      RoundedImageView smallHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (smallHeaderIv == null) {
        break missingId;
      }

      id = R.id.small_name_tv;
      TextView smallNameTv = ViewBindings.findChildViewById(rootView, id);
      if (smallNameTv == null) {
        break missingId;
      }

      id = R.id.small_tab_ll;
      LinearLayout smallTabLl = ViewBindings.findChildViewById(rootView, id);
      if (smallTabLl == null) {
        break missingId;
      }

      id = R.id.small_title_ll;
      LinearLayout smallTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (smallTitleLl == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout2;
      TabLayout tabLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout2 == null) {
        break missingId;
      }

      id = R.id.tabLayout2_ll;
      LinearLayout tabLayout2Ll = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout2Ll == null) {
        break missingId;
      }

      id = R.id.tabLayout_ll;
      LinearLayout tabLayoutLl = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLl == null) {
        break missingId;
      }

      id = R.id.title_bg;
      ImageView titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.user_header;
      RoundedImageView userHeader = ViewBindings.findChildViewById(rootView, id);
      if (userHeader == null) {
        break missingId;
      }

      id = R.id.user_header_ll;
      LinearLayout userHeaderLl = ViewBindings.findChildViewById(rootView, id);
      if (userHeaderLl == null) {
        break missingId;
      }

      id = R.id.user_info_ll;
      LinearLayout userInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLl == null) {
        break missingId;
      }

      id = R.id.user_uid_tv;
      TextView userUidTv = ViewBindings.findChildViewById(rootView, id);
      if (userUidTv == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      id = R.id.vip_buy_iv;
      ImageView vipBuyIv = ViewBindings.findChildViewById(rootView, id);
      if (vipBuyIv == null) {
        break missingId;
      }

      id = R.id.vip_date_tv;
      TextView vipDateTv = ViewBindings.findChildViewById(rootView, id);
      if (vipDateTv == null) {
        break missingId;
      }

      id = R.id.vip_day_tv;
      TextView vipDayTv = ViewBindings.findChildViewById(rootView, id);
      if (vipDayTv == null) {
        break missingId;
      }

      id = R.id.vip_ll;
      LinearLayout vipLl = ViewBindings.findChildViewById(rootView, id);
      if (vipLl == null) {
        break missingId;
      }

      id = R.id.vip_tip_tv;
      TextView vipTipTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTipTv == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups returned non-null. The root must also be a
      // FrameLayout, or this cast throws.
      return new FragmentMineBinding((FrameLayout) rootView, guideView, line, loginBt, messageFl,
          nameTv, nestedScrollView, redDotIv, settingIv, smallHeaderIv, smallNameTv, smallTabLl,
          smallTitleLl, tabLayout, tabLayout2, tabLayout2Ll, tabLayoutLl, titleBg, userHeader,
          userHeaderLl, userInfoLl, userUidTv, viewPage, vipBuyIv, vipDateTv, vipDayTv, vipLl,
          vipTipTv);
    }
    // Example: if guide_view through nested_scroll_view are present but red_dot_iv is absent, id
    // is R.id.red_dot_iv at the break. The message then ends in a name of the form
    // package:id/red_dot_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_mine_copy layout, whose root is a ConstraintLayout, to eight child views
 * found by id. Those ids are a subset of the ones FragmentMineBinding looks up, so the two
 * bindings expose the views under the same field names. As in the other bindings, inflate leads
 * into bind. bind returns an instance only when every view is present and otherwise throws, naming
 * the missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cylatia.gongduhaoshu.R;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentMineCopyBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout here and in getRoot. bind therefore requires the inflated root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loginBt;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RoundedImageView userHeader;

  @NonNull
  public final LinearLayout userInfoLl;

  @NonNull
  public final TextView userUidTv;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Only bind calls this, and only after all eight lookups succeeded. The argument order must line
   * up with the parameter order, because several parameters share the TextView type.
   */
  private FragmentMineCopyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView loginBt,
      @NonNull TextView nameTv, @NonNull ImageView settingIv, @NonNull TabLayout tabLayout,
      @NonNull RoundedImageView userHeader, @NonNull LinearLayout userInfoLl,
      @NonNull TextView userUidTv, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.loginBt = loginBt;
    this.nameTv = nameTv;
    this.settingIv = settingIv;
    this.tabLayout = tabLayout;
    this.userHeader = userHeader;
    this.userInfoLl = userInfoLl;
    this.userUidTv = userUidTv;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root parent-appropriate layout
    // params. It also keeps the return value as the layout root for bind.
    View root = inflater.inflate(R.layout.fragment_mine_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineCopyBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labeled block can report which
    // view was missing.
    int id;
    missingId: {
      // login_bt is checked first. If it and later views are both absent, only login_bt is
      // reported, because the first null breaks out.
      id = R.id.login_bt;
      TextView loginBt = ViewBindings.findChildViewById(rootView, id);
      if (loginBt == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.setting_iv;
      ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
      if (settingIv == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.user_header;
      RoundedImageView userHeader = ViewBindings.findChildViewById(rootView, id);
      if (userHeader == null) {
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

      // A root of any class other than ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentMineCopyBinding((ConstraintLayout) rootView, loginBt, nameTv, settingIv,
          tabLayout, userHeader, userInfoLl, userUidTv, viewPage);
    }
    // Example: with every view present except user_uid_tv, id equals R.id.user_uid_tv here, and
    // the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

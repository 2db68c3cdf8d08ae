/*
 * Binds the activity_setting layout under a LinearLayout root, exposing ten views and the included
 * title layout as its own binding. Both inflate overloads end in bind, which checks eleven IDs in
 * field order and passes what it finds to the private constructor, so any built instance has every
 * field set. The first missing ID aborts bind with a NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout aboutFl;

  @NonNull
  public final FrameLayout accountSafeFl;

  @NonNull
  public final TextView cacheNumTv;

  @NonNull
  public final FrameLayout clearFl;

  @NonNull
  public final FrameLayout helpFl;

  @NonNull
  public final FrameLayout inviteFl;

  @NonNull
  public final FrameLayout kfFl;

  @NonNull
  public final TextView logoutTv;

  /**
   * A binding for the included title layout, not a view, and it is looked up under the ID
   * title_view.
   */
  @NonNull
  public final LayoutCommonTitleBinding titleView;

  @NonNull
  public final FrameLayout youngFl;

  @NonNull
  public final TextView youngStatusTv;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout aboutFl,
      @NonNull FrameLayout accountSafeFl, @NonNull TextView cacheNumTv,
      @NonNull FrameLayout clearFl, @NonNull FrameLayout helpFl, @NonNull FrameLayout inviteFl,
      @NonNull FrameLayout kfFl, @NonNull TextView logoutTv,
      @NonNull LayoutCommonTitleBinding titleView, @NonNull FrameLayout youngFl,
      @NonNull TextView youngStatusTv) {
    this.rootView = rootView;
    this.aboutFl = aboutFl;
    this.accountSafeFl = accountSafeFl;
    this.cacheNumTv = cacheNumTv;
    this.clearFl = clearFl;
    this.helpFl = helpFl;
    this.inviteFl = inviteFl;
    this.kfFl = kfFl;
    this.logoutTv = logoutTv;
    this.titleView = titleView;
    this.youngFl = youngFl;
    this.youngStatusTv = youngStatusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand so that bind receives the inflated layout and not
    // the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that, after a break, it identifies exactly which of the
    // eleven views was missing.
    missingId: {
      id = R.id.about_fl;
      FrameLayout aboutFl = ViewBindings.findChildViewById(rootView, id);
      if (aboutFl == null) {
        break missingId;
      }

      id = R.id.account_safe_fl;
      FrameLayout accountSafeFl = ViewBindings.findChildViewById(rootView, id);
      if (accountSafeFl == null) {
        break missingId;
      }

      id = R.id.cache_num_tv;
      TextView cacheNumTv = ViewBindings.findChildViewById(rootView, id);
      if (cacheNumTv == null) {
        break missingId;
      }

      id = R.id.clear_fl;
      FrameLayout clearFl = ViewBindings.findChildViewById(rootView, id);
      if (clearFl == null) {
        break missingId;
      }

      id = R.id.help_fl;
      FrameLayout helpFl = ViewBindings.findChildViewById(rootView, id);
      if (helpFl == null) {
        break missingId;
      }

      id = R.id.invite_fl;
      FrameLayout inviteFl = ViewBindings.findChildViewById(rootView, id);
      if (inviteFl == null) {
        break missingId;
      }

      id = R.id.kf_fl;
      FrameLayout kfFl = ViewBindings.findChildViewById(rootView, id);
      if (kfFl == null) {
        break missingId;
      }

      id = R.id.logout_tv;
      TextView logoutTv = ViewBindings.findChildViewById(rootView, id);
      if (logoutTv == null) {
        break missingId;
      }

      // Found as a plain View and then wrapped by LayoutCommonTitleBinding.bind, so the
      // constructor receives a binding in this slot.
      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_titleView = LayoutCommonTitleBinding.bind(titleView);

      id = R.id.young_fl;
      FrameLayout youngFl = ViewBindings.findChildViewById(rootView, id);
      if (youngFl == null) {
        break missingId;
      }

      id = R.id.young_status_tv;
      TextView youngStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (youngStatusTv == null) {
        break missingId;
      }

      // Argument order must match the constructor's; binding_titleView goes where the titleView
      // parameter is expected, and the root must be a LinearLayout for the cast.
      return new ActivitySettingBinding((LinearLayout) rootView, aboutFl, accountSafeFl, cacheNumTv,
          clearFl, helpFl, inviteFl, kfFl, logoutTv, binding_titleView, youngFl, youngStatusTv);
    }
    // Reached only by a break. For example, if young_status_tv alone is missing, the ten earlier
    // lookups pass, the eleventh breaks, and the message names young_status_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

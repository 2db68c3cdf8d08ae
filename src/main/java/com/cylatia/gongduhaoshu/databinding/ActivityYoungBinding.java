/*
 * Binds the activity_young layout: a LinearLayout root holding a LinearLayout, a CheckBox, three
 * TextViews and the shared title layout. The inflate overloads end in bind, which checks
 * agreement_ll, check_box, notice_tv, open_btn, title_view and young_agreement_role in that order.
 * bind throws with the first missing id's resource name. An instance therefore has all fields set,
 * with title_view exposed as a nested binding.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class ActivityYoungBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout agreementLl;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final TextView openBtn;

  /**
   * This holds a nested binding over title_view, so callers reach the title's children through it
   * rather than through a raw view.
   */
  @NonNull
  public final LayoutCommonTitleBinding titleView;

  @NonNull
  public final TextView youngAgreementRole;

  private ActivityYoungBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout agreementLl,
      @NonNull CheckBox checkBox, @NonNull TextView noticeTv, @NonNull TextView openBtn,
      @NonNull LayoutCommonTitleBinding titleView, @NonNull TextView youngAgreementRole) {
    this.rootView = rootView;
    this.agreementLl = agreementLl;
    this.checkBox = checkBox;
    this.noticeTv = noticeTv;
    this.openBtn = openBtn;
    this.titleView = titleView;
    this.youngAgreementRole = youngAgreementRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoungBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params that match parent.
    // A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_young, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoungBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // id holds whichever lookup failed when break runs. For example, if open_btn is absent, the
    // first three ids have already been found and the error names open_btn even if
    // young_agreement_role is missing too.
    missingId: {
      id = R.id.agreement_ll;
      LinearLayout agreementLl = ViewBindings.findChildViewById(rootView, id);
      if (agreementLl == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.open_btn;
      TextView openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title view is wrapped in lookup order, before young_agreement_role is checked.
      LayoutCommonTitleBinding binding_titleView = LayoutCommonTitleBinding.bind(titleView);

      id = R.id.young_agreement_role;
      TextView youngAgreementRole = ViewBindings.findChildViewById(rootView, id);
      if (youngAgreementRole == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException here.
      return new ActivityYoungBinding((LinearLayout) rootView, agreementLl, checkBox, noticeTv,
          openBtn, binding_titleView, youngAgreementRole);
    }
    // This is reached only through break. The id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_young_forget_pw layout: a LinearLayout root holding one TextView and the
 * shared title layout. The inflate overloads end in bind, which checks btn and then title_view
 * beneath the root. bind throws with the resource name of the first one missing, so a built
 * instance always has both fields.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class ActivityYoungForgetPwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is bound as a TextView, so callers get only TextView methods on it.
   */
  @NonNull
  public final TextView btn;

  @NonNull
  public final LayoutCommonTitleBinding titleView;

  private ActivityYoungForgetPwBinding(@NonNull LinearLayout rootView, @NonNull TextView btn,
      @NonNull LayoutCommonTitleBinding titleView) {
    this.rootView = rootView;
    this.btn = btn;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoungForgetPwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoungForgetPwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The root is added by hand only when
    // attachToParent is true, and that fails at addView if parent is null.
    View root = inflater.inflate(R.layout.activity_young_forget_pw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoungForgetPwBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // If both ids are missing, only btn is reported, since it is looked up first.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_titleView = LayoutCommonTitleBinding.bind(titleView);

      // This is reached only when both lookups succeeded. The root must be a LinearLayout, or the
      // cast throws.
      return new ActivityYoungForgetPwBinding((LinearLayout) rootView, btn, binding_titleView);
    }
    // This is reached only through break. The numeric id becomes its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

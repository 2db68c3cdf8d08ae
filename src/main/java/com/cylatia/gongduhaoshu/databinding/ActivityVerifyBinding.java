/*
 * Gives typed access to the views of the activity_verify layout: an EditText, three TextViews and
 * the shared title layout. The inflate overloads end in bind, which checks each required id
 * beneath the root in a fixed order. bind throws with the resource name of the first id it cannot
 * find. Instances therefore exist only with every field non-null.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

/**
 * The private constructor leaves bind as the sole way to create an instance.
 */
public final class ActivityVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final LayoutCommonTitleBinding titleView;

  /**
   * The constructor only stores views that bind has already checked.
   */
  private ActivityVerifyBinding(@NonNull LinearLayout rootView, @NonNull EditText codeEt,
      @NonNull TextView getCodeTv, @NonNull TextView nextTv, @NonNull TextView phoneTv,
      @NonNull LayoutCommonTitleBinding titleView) {
    this.rootView = rootView;
    this.codeEt = codeEt;
    this.getCodeTv = getCodeTv;
    this.nextTv = nextTv;
    this.phoneTv = phoneTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself. When attachToParent is true, the root is added by
   * hand, so a null parent then fails at addView.
   */
  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // id keeps the id being looked up when break leaves this block. For example, if phone_tv is
    // the first id absent, code_et, get_code_tv and next_tv have already been found, and the error
    // names phone_tv.
    missingId: {
      id = R.id.code_et;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.get_code_tv;
      TextView getCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getCodeTv == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      // title_view is located as a plain View and then wrapped in its own binding, so callers
      // reach its children through titleView.
      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_titleView = LayoutCommonTitleBinding.bind(titleView);

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ActivityVerifyBinding((LinearLayout) rootView, codeEt, getCodeTv, nextTv, phoneTv,
          binding_titleView);
    }
    // This is reached only through break. It converts the numeric id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

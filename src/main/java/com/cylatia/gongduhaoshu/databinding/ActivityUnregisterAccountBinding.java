/*
 * Gives typed access to every view that the activity_unregister_account layout requires, so
 * callers never repeat id lookups. Both inflate overloads end in bind. bind looks each required id
 * up beneath the root in a fixed order and throws at the first one that is absent, naming that
 * id's resource. The title_view child is kept as its own LayoutCommonTitleBinding rather than as a
 * plain view. An instance is built only after every lookup succeeds, so all twenty-three public
 * fields and the root are non-null for its lifetime.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field is
 * assigned exactly once, there.
 */
public final class ActivityUnregisterAccountBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to LinearLayout. A root of another type fails with
   * ClassCastException, but only after every child lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cashTitleTv;

  @NonNull
  public final TextView cashTv;

  /**
   * cb1 to cb5 are looked up in that order. The first one missing decides which id the error
   * reports.
   */
  @NonNull
  public final CheckBox cb1;

  @NonNull
  public final CheckBox cb2;

  @NonNull
  public final CheckBox cb3;

  @NonNull
  public final CheckBox cb4;

  @NonNull
  public final CheckBox cb5;

  @NonNull
  public final TextView closeIv;

  @NonNull
  public final TextView coinTitleTv;

  @NonNull
  public final TextView coinTv;

  @NonNull
  public final LinearLayout firstStepLl;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final EditText reasonEt;

  @NonNull
  public final ScrollView secondStepSv;

  /**
   * This holds a nested binding over the title_view subtree rather than the raw view, giving typed
   * access to that subtree's own children.
   */
  @NonNull
  public final LayoutCommonTitleBinding titleView;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  @NonNull
  public final TextView txt5;

  @NonNull
  public final TextView unregisterTv;

  @NonNull
  public final TextView userNameTv;

  /**
   * The constructor only stores views that bind has already found and null-checked. It does no
   * lookup or checking of its own.
   */
  private ActivityUnregisterAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cashTitleTv, @NonNull TextView cashTv, @NonNull CheckBox cb1,
      @NonNull CheckBox cb2, @NonNull CheckBox cb3, @NonNull CheckBox cb4, @NonNull CheckBox cb5,
      @NonNull TextView closeIv, @NonNull TextView coinTitleTv, @NonNull TextView coinTv,
      @NonNull LinearLayout firstStepLl, @NonNull TextView nextTv, @NonNull TextView noticeTv,
      @NonNull EditText reasonEt, @NonNull ScrollView secondStepSv,
      @NonNull LayoutCommonTitleBinding titleView, @NonNull TextView txt1, @NonNull TextView txt2,
      @NonNull TextView txt3, @NonNull TextView txt4, @NonNull TextView txt5,
      @NonNull TextView unregisterTv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.cashTitleTv = cashTitleTv;
    this.cashTv = cashTv;
    this.cb1 = cb1;
    this.cb2 = cb2;
    this.cb3 = cb3;
    this.cb4 = cb4;
    this.cb5 = cb5;
    this.closeIv = closeIv;
    this.coinTitleTv = coinTitleTv;
    this.coinTv = coinTv;
    this.firstStepLl = firstStepLl;
    this.nextTv = nextTv;
    this.noticeTv = noticeTv;
    this.reasonEt = reasonEt;
    this.secondStepSv = secondStepSv;
    this.titleView = titleView;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txt5 = txt5;
    this.unregisterTv = unregisterTv;
    this.userNameTv = userNameTv;
  }

  /**
   * Returns the single top view. Every other field is a descendant of it, because bind searches
   * only beneath this view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout is inflated detached, so its root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityUnregisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, and the root is added by hand before bind runs.
   * Passing parent still lets the inflater build layout params that match it. Passing true with a
   * null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static ActivityUnregisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching sizes the root for that parent while leaving the
    // choice to add it to the check below.
    View root = inflater.inflate(R.layout.activity_unregister_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or any view whose subtree holds all these ids. Each
   * lookup searches rootView's descendants, not rootView itself.
   */
  @NonNull
  public static ActivityUnregisterAccountBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // The labelled block exists so that any failed lookup can leave it with break while id still
    // holds the id being looked up. For example, if cb_3 is absent, cash_title_tv, cash_tv, cb_1
    // and cb_2 are found first. The break happens with id equal to R.id.cb_3, and the message
    // names cb_3 even if later ids are also missing.
    missingId: {
      id = R.id.cash_title_tv;
      TextView cashTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cashTitleTv == null) {
        break missingId;
      }

      id = R.id.cash_tv;
      TextView cashTv = ViewBindings.findChildViewById(rootView, id);
      if (cashTv == null) {
        break missingId;
      }

      id = R.id.cb_1;
      CheckBox cb1 = ViewBindings.findChildViewById(rootView, id);
      if (cb1 == null) {
        break missingId;
      }

      id = R.id.cb_2;
      CheckBox cb2 = ViewBindings.findChildViewById(rootView, id);
      if (cb2 == null) {
        break missingId;
      }

      id = R.id.cb_3;
      CheckBox cb3 = ViewBindings.findChildViewById(rootView, id);
      if (cb3 == null) {
        break missingId;
      }

      id = R.id.cb_4;
      CheckBox cb4 = ViewBindings.findChildViewById(rootView, id);
      if (cb4 == null) {
        break missingId;
      }

      id = R.id.cb_5;
      CheckBox cb5 = ViewBindings.findChildViewById(rootView, id);
      if (cb5 == null) {
        break missingId;
      }

      id = R.id.close_iv;
      TextView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.coin_title_tv;
      TextView coinTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTitleTv == null) {
        break missingId;
      }

      id = R.id.coin_tv;
      TextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.first_step_ll;
      LinearLayout firstStepLl = ViewBindings.findChildViewById(rootView, id);
      if (firstStepLl == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.reason_et;
      EditText reasonEt = ViewBindings.findChildViewById(rootView, id);
      if (reasonEt == null) {
        break missingId;
      }

      id = R.id.second_step_sv;
      ScrollView secondStepSv = ViewBindings.findChildViewById(rootView, id);
      if (secondStepSv == null) {
        break missingId;
      }

      id = R.id.title_view;
      // This is fetched as a plain View because only the nested binding below needs its children.
      // It is wrapped in lookup order, before txt_1 is checked.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_titleView = LayoutCommonTitleBinding.bind(titleView);

      id = R.id.txt_1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt_2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt_3;
      TextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt_4;
      TextView txt4 = ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.txt_5;
      TextView txt5 = ViewBindings.findChildViewById(rootView, id);
      if (txt5 == null) {
        break missingId;
      }

      id = R.id.unregister_tv;
      TextView unregisterTv = ViewBindings.findChildViewById(rootView, id);
      if (unregisterTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // This is reached only when every lookup returned non-null. The cast assumes the layout's
      // root is a LinearLayout.
      return new ActivityUnregisterAccountBinding((LinearLayout) rootView, cashTitleTv, cashTv,
          cb1, cb2, cb3, cb4, cb5, closeIv, coinTitleTv, coinTv, firstStepLl, nextTv, noticeTv,
          reasonEt, secondStepSv, binding_titleView, txt1, txt2, txt3, txt4, txt5, unregisterTv,
          userNameTv);
    }
    // This is reached only by a break. getResourceName turns the numeric id into its readable
    // resource name for the message. The unchecked exception makes a missing view fail here at
    // binding time rather than as a null field later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

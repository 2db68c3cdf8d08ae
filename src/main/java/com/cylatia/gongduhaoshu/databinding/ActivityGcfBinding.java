/*
 * Gives typed, non-null references to the views of the exchange screen, including a
 * RollingTextView and two EditText amount fields, plus the binding of the included title layout.
 * The inflate overloads inflate the layout detached, attach it only when asked and pass the root
 * to bind. bind resolves sixteen IDs one after another and binds the included title once its root
 * is found. It throws with the first absent ID, so only a complete set reaches the private
 * constructor.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;
import com.yy.mobile.rollingtextview.RollingTextView;

/**
 * Binds activity_gcf: the shared title under the id title, the rolling total, the two amount
 * inputs with their notices, divider lines and converted values, the exchange button and the
 * history list with its empty view.
 */
public final class ActivityGcfBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the inflated root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomTv;

  @NonNull
  public final TextView canUseCoinTv;

  @NonNull
  public final ImageView changeBtnIv;

  @NonNull
  public final TextView changeCoinTv;

  @NonNull
  public final TextView changeDrCoinTv;

  /**
   * drMoneyNumTv and flMoneyNumTv are EditText despite the Tv suffix, so they accept input, while
   * most other Tv fields are plain TextView.
   */
  @NonNull
  public final EditText drMoneyNumTv;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final EditText flMoneyNumTv;

  /**
   * Its type comes from the rollingtextview library imported above; bind looks it up the same way
   * as the platform views.
   */
  @NonNull
  public final RollingTextView gcfTv;

  @NonNull
  public final TextView lineOneTv;

  @NonNull
  public final TextView lineTwoTv;

  @NonNull
  public final TextView noticeOneTv;

  @NonNull
  public final TextView noticeTwoTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rulesTv;

  /**
   * Holds the included title layout's binding, not a View; its views are reached through its
   * fields and its root through title.getRoot().
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  /**
   * Only bind calls this. The arguments follow field-name order with the root first, so swapping
   * two arguments of the same type would still compile and put the wrong view in a field.
   */
  private ActivityGcfBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomTv,
      @NonNull TextView canUseCoinTv, @NonNull ImageView changeBtnIv,
      @NonNull TextView changeCoinTv, @NonNull TextView changeDrCoinTv,
      @NonNull EditText drMoneyNumTv, @NonNull TextView emptyView, @NonNull EditText flMoneyNumTv,
      @NonNull RollingTextView gcfTv, @NonNull TextView lineOneTv, @NonNull TextView lineTwoTv,
      @NonNull TextView noticeOneTv, @NonNull TextView noticeTwoTv,
      @NonNull RecyclerView recyclerView, @NonNull TextView rulesTv,
      @NonNull LayoutCommonTitleBinding title) {
    this.rootView = rootView;
    this.bottomTv = bottomTv;
    this.canUseCoinTv = canUseCoinTv;
    this.changeBtnIv = changeBtnIv;
    this.changeCoinTv = changeCoinTv;
    this.changeDrCoinTv = changeDrCoinTv;
    this.drMoneyNumTv = drMoneyNumTv;
    this.emptyView = emptyView;
    this.flMoneyNumTv = flMoneyNumTv;
    this.gcfTv = gcfTv;
    this.lineOneTv = lineOneTv;
    this.lineTwoTv = lineTwoTv;
    this.noticeOneTv = noticeOneTv;
    this.noticeTwoTv = noticeTwoTv;
    this.recyclerView = recyclerView;
    this.rulesTv = rulesTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root's layout_ attributes go unused without one, and the root is
   * left detached.
   */
  @NonNull
  public static ActivityGcfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached; parent only lends its layout params. With attachToParent
   * true, parent must not be null.
   */
  @NonNull
  public static ActivityGcfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root; with true the inflater would hand
    // back parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_gcf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGcfBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so a missing view can be named in the error.
    int id;
    // Labelled block: any failed lookup breaks to the error path after it with id set to the
    // missing ID; success leaves through the return at its end.
    missingId: {
      // IDs are checked in alphabetical order of resource name, so when several are absent the
      // error names bottom_tv before any later one.
      id = R.id.bottom_tv;
      TextView bottomTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.can_use_coin_tv;
      TextView canUseCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (canUseCoinTv == null) {
        break missingId;
      }

      id = R.id.change_btn_iv;
      ImageView changeBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (changeBtnIv == null) {
        break missingId;
      }

      id = R.id.change_coin_tv;
      TextView changeCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (changeCoinTv == null) {
        break missingId;
      }

      id = R.id.change_dr_coin_tv;
      TextView changeDrCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (changeDrCoinTv == null) {
        break missingId;
      }

      id = R.id.dr_money_num_tv;
      EditText drMoneyNumTv = ViewBindings.findChildViewById(rootView, id);
      if (drMoneyNumTv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_money_num_tv;
      EditText flMoneyNumTv = ViewBindings.findChildViewById(rootView, id);
      if (flMoneyNumTv == null) {
        break missingId;
      }

      // A view found under this ID that is not a RollingTextView fails with ClassCastException at
      // this assignment, not with the missing-view error.
      id = R.id.gcf_tv;
      RollingTextView gcfTv = ViewBindings.findChildViewById(rootView, id);
      if (gcfTv == null) {
        break missingId;
      }

      id = R.id.line_one_tv;
      TextView lineOneTv = ViewBindings.findChildViewById(rootView, id);
      if (lineOneTv == null) {
        break missingId;
      }

      id = R.id.line_two_tv;
      TextView lineTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (lineTwoTv == null) {
        break missingId;
      }

      id = R.id.notice_one_tv;
      TextView noticeOneTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeOneTv == null) {
        break missingId;
      }

      id = R.id.notice_two_tv;
      TextView noticeTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTwoTv == null) {
        break missingId;
      }

      // Unlike the others, this resource name is camel case, so the field name matches it
      // unchanged.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rules_tv;
      TextView rulesTv = ViewBindings.findChildViewById(rootView, id);
      if (rulesTv == null) {
        break missingId;
      }

      id = R.id.title;
      // An included layout, found as a plain View and bound by its own binding class.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs only after the null check, so the title's own bind always receives a view that was
      // found.
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityGcfBinding((LinearLayout) rootView, bottomTv, canUseCoinTv, changeBtnIv,
          changeCoinTv, changeDrCoinTv, drMoneyNumTv, emptyView, flMoneyNumTv, gcfTv, lineOneTv,
          lineTwoTv, noticeOneTv, noticeTwoTv, recyclerView, rulesTv, binding_title);
    }
    // Resolves the numeric ID to its package:id/name form for the message; for example, the name
    // ends in :id/gcf_tv if the rolling view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before construction, so a returned binding never holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_cal_gcf layout to typed view fields. Both inflate overloads build the view tree
 * and pass its root to bind, which looks up six required children by id and stores them with the
 * root in final fields. A caller with an existing tree can call bind directly and gets the same
 * checks. The root must be a LinearLayout because bind casts it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class DialogCalGcfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView drTv;

  @NonNull
  public final TextView flTv;

  @NonNull
  public final TextView knowTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView totalMoneyTv;

  private DialogCalGcfBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
      @NonNull TextView drTv, @NonNull TextView flTv, @NonNull TextView knowTv,
      @NonNull TextView titleTv, @NonNull TextView totalMoneyTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.drTv = drTv;
    this.flTv = flTv;
    this.knowTv = knowTv;
    this.titleTv = titleTv;
    this.totalMoneyTv = totalMoneyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalGcfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to turn the root's layout_ attributes into
    // layout params; use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalGcfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand below, because inflate with attachToRoot true would return
    // the parent instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.dialog_cal_gcf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalGcfBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so a missing one can be named in the error.
    int id;
    // Each step sets id before its lookup, so the first null breaks out with id naming that view
    // and later views go unchecked. For example, if dr_tv is absent, close_iv is found, id stays
    // R.id.dr_tv and the error names dr_tv.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.dr_tv;
      TextView drTv = ViewBindings.findChildViewById(rootView, id);
      if (drTv == null) {
        break missingId;
      }

      id = R.id.fl_tv;
      TextView flTv = ViewBindings.findChildViewById(rootView, id);
      if (flTv == null) {
        break missingId;
      }

      id = R.id.know_tv;
      TextView knowTv = ViewBindings.findChildViewById(rootView, id);
      if (knowTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.total_money_tv;
      TextView totalMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyTv == null) {
        break missingId;
      }

      return new DialogCalGcfBinding((LinearLayout) rootView, closeIv, drTv, flTv, knowTv, titleTv,
          totalMoneyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_pay_money layout, rooted in a FrameLayout, to a nested FrameLayout bodyFl and the
 * TextViews descTv, moneyTv and unitTv. The inflate overloads produce the tree and pass it to
 * bind. bind finds each child once and either returns a binding with no null field or throws,
 * naming the first missing id.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class ItemPayMoneyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bodyFl;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView unitTv;

  private ItemPayMoneyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bodyFl,
      @NonNull TextView descTv, @NonNull TextView moneyTv, @NonNull TextView unitTv) {
    this.rootView = rootView;
    this.bodyFl = bodyFl;
    this.descTv = descTv;
    this.moneyTv = moneyTv;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build matching layout params; adding to parent
    // happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pay_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayMoneyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bodyFl is a descendant found by id, distinct from the root. It is checked first, so a
      // missing body_fl is reported before any TextView is searched.
      id = R.id.body_fl;
      FrameLayout bodyFl = ViewBindings.findChildViewById(rootView, id);
      if (bodyFl == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.money_tv;
      TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a FrameLayout throws ClassCastException
      // only after all four children were found.
      return new ItemPayMoneyBinding((FrameLayout) rootView, bodyFl, descTv, moneyTv, unitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

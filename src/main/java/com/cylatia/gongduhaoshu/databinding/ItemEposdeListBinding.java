/*
 * Binds the item_eposde_list layout, a LinearLayout, to two TextView fields, descTv and lineTv.
 * The inflate overloads create the view tree and pass it to bind, which finds both children once
 * and throws at once if either is missing.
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

public final class ItemEposdeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView lineTv;

  private ItemEposdeListBinding(@NonNull LinearLayout rootView, @NonNull TextView descTv,
      @NonNull TextView lineTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.lineTv = lineTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEposdeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEposdeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; adding to it is a separate step, taken
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_eposde_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEposdeListBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being searched, so a break leaves it on the missing view; desc_tv is checked
    // before line_tv.
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.line_tv;
      TextView lineTv = ViewBindings.findChildViewById(rootView, id);
      if (lineTv == null) {
        break missingId;
      }

      return new ItemEposdeListBinding((LinearLayout) rootView, descTv, lineTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_new_user_sign layout, a LinearLayout, to its children descTv, iconIv, numTv and
 * signTv, and also exposes the root a second time as bodyLl. The inflate overloads build the tree
 * and pass it to bind. bind casts the root, then resolves the four children in order, throwing
 * with the name of the first missing one.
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

public final class ItemNewUserSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bodyLl;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final TextView signTv;

  private ItemNewUserSignBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bodyLl,
      @NonNull TextView descTv, @NonNull ImageView iconIv, @NonNull TextView numTv,
      @NonNull TextView signTv) {
    this.rootView = rootView;
    this.bodyLl = bodyLl;
    this.descTv = descTv;
    this.iconIv = iconIv;
    this.numTv = numTv;
    this.signTv = signTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewUserSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewUserSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root layout params for that parent;
    // attachment follows only on request.
    View root = inflater.inflate(R.layout.item_new_user_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewUserSignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bodyLl is the root itself rather than a found child, so it needs no id check. This cast
      // runs first and throws ClassCastException, before any lookup, for a root that is not a
      // LinearLayout.
      LinearLayout bodyLl = (LinearLayout) rootView;

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.sign_tv;
      TextView signTv = ViewBindings.findChildViewById(rootView, id);
      if (signTv == null) {
        break missingId;
      }

      return new ItemNewUserSignBinding((LinearLayout) rootView, bodyLl, descTv, iconIv, numTv,
          signTv);
    }
    // id holds the last id tried. For example, if icon_iv is absent after desc_tv matched, the
    // message names icon_iv, and num_tv and sign_tv are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

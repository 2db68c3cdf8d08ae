/*
 * Binds the views of the dialog_vip_with_draw layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds six children by id, casts the root to LinearLayout and returns a holder whose fields never
 * change. bind can also be called on a tree inflated elsewhere. If any child is absent, binding
 * stops with a NullPointerException naming that id, so a partly filled binding is never returned.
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

public final class DialogVipWithDrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyTv;

  @NonNull
  public final ImageView btIv;

  @NonNull
  public final TextView btTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView subTitleTv;

  private DialogVipWithDrawBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyTv,
      @NonNull ImageView btIv, @NonNull TextView btTv, @NonNull ImageView closeIv,
      @NonNull TextView descTv, @NonNull TextView subTitleTv) {
    this.rootView = rootView;
    this.bodyTv = bodyTv;
    this.btIv = btIv;
    this.btTv = btTv;
    this.closeIv = closeIv;
    this.descTv = descTv;
    this.subTitleTv = subTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipWithDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipWithDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below because inflating with attach set to true would return the parent
    // rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.dialog_vip_with_draw, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipWithDrawBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.body_tv;
      TextView bodyTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTv == null) {
        break missingId;
      }

      id = R.id.bt_iv;
      ImageView btIv = ViewBindings.findChildViewById(rootView, id);
      if (btIv == null) {
        break missingId;
      }

      id = R.id.bt_tv;
      TextView btTv = ViewBindings.findChildViewById(rootView, id);
      if (btTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      return new DialogVipWithDrawBinding((LinearLayout) rootView, bodyTv, btIv, btTv, closeIv,
          descTv, subTitleTv);
    }
    // Only a break reaches here, so id still holds the first absent id. getResourceName gives it
    // in package:type/entry form; for example, a failed btTv lookup yields a name ending in
    // id/bt_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

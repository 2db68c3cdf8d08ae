/*
 * Holds the dialog_vip_level layout's LinearLayout root plus six children found by id: three
 * TextViews, two ImageViews and a plain View under the id line. inflate produces the tree and
 * delegates to bind, which finds buy_bt, close_iv, icon_iv, line, vip_desc_tv and vip_title_tv in
 * that order. A binding is returned only when every one of them is present.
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

public final class DialogVipLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyBt;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView iconIv;

  /**
   * Typed only as View, so any view class at the id line satisfies the lookup, and callers get no
   * widget-specific methods on it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView vipDescTv;

  @NonNull
  public final TextView vipTitleTv;

  private DialogVipLevelBinding(@NonNull LinearLayout rootView, @NonNull TextView buyBt,
      @NonNull ImageView closeIv, @NonNull ImageView iconIv, @NonNull View line,
      @NonNull TextView vipDescTv, @NonNull TextView vipTitleTv) {
    this.rootView = rootView;
    this.buyBt = buyBt;
    this.closeIv = closeIv;
    this.iconIv = iconIv;
    this.line = line;
    this.vipDescTv = vipDescTv;
    this.vipTitleTv = vipTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; the inflater is always told not to attach, so
   * attaching happens in the addView call below.
   */
  @NonNull
  public static DialogVipLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipLevelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    @SuppressWarnings("UnnecessaryLocalVariable")
    int id;
    missingId: {
      id = R.id.buy_bt;
      TextView buyBt = ViewBindings.findChildViewById(rootView, id);
      if (buyBt == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.vip_desc_tv;
      TextView vipDescTv = ViewBindings.findChildViewById(rootView, id);
      if (vipDescTv == null) {
        break missingId;
      }

      id = R.id.vip_title_tv;
      TextView vipTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException for a root that is not a LinearLayout, even after all six
      // children were found.
      return new DialogVipLevelBinding((LinearLayout) rootView, buyBt, closeIv, iconIv, line,
          vipDescTv, vipTitleTv);
    }
    // Reached from any of the six breaks, with id naming the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

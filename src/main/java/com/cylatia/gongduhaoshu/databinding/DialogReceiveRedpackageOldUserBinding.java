/*
 * Binds the dialog_receive_redpackage_old_user layout to a LinearLayout root, one text view and
 * two image views. inflate creates the tree and calls bind. bind fails fast with a
 * NullPointerException that names the first absent child, so a constructed binding never holds
 * null fields.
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

public final class DialogReceiveRedpackageOldUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView receiveIv;

  /**
   * The parameters follow the lookup order in bind: body, then close, then receive.
   */
  private DialogReceiveRedpackageOldUserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bodyTv, @NonNull ImageView closeIv, @NonNull ImageView receiveIv) {
    this.rootView = rootView;
    this.bodyTv = bodyTv;
    this.closeIv = closeIv;
    this.receiveIv = receiveIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveRedpackageOldUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveRedpackageOldUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the returned root is the inflated
    // LinearLayout and not the parent.
    View root = inflater.inflate(R.layout.dialog_receive_redpackage_old_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveRedpackageOldUserBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If receive_iv is the only missing child, the body_tv and close_iv lookups succeed, id
    // becomes R.id.receive_iv, and the thrown message names receive_iv.
    missingId: {
      id = R.id.body_tv;
      TextView bodyTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.receive_iv;
      ImageView receiveIv = ViewBindings.findChildViewById(rootView, id);
      if (receiveIv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, which matches the return type of
      // getRoot.
      return new DialogReceiveRedpackageOldUserBinding((LinearLayout) rootView, bodyTv, closeIv,
          receiveIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

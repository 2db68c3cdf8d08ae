/*
 * Binds the dialog_cash_with_draw layout to typed fields, including the app's own GuideHandView.
 * inflate produces the tree and passes its root to bind, which requires five children by id in a
 * fixed order and fails on the first missing one. On success all fields are final and non-null.
 * The root is cast to LinearLayout, so a different root type throws ClassCastException.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;
import com.cylatia.gongduhaoshu.view.GuideHandView;

public final class DialogCashWithDrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyTv;

  @NonNull
  public final FrameLayout btFl;

  @NonNull
  public final TextView btTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final GuideHandView guideView;

  /**
   * Only bind calls this, after each child has been found, so no field is null.
   */
  private DialogCashWithDrawBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyTv,
      @NonNull FrameLayout btFl, @NonNull TextView btTv, @NonNull ImageView closeIv,
      @NonNull GuideHandView guideView) {
    this.rootView = rootView;
    this.bodyTv = bodyTv;
    this.btFl = btFl;
    this.btTv = btTv;
    this.closeIv = closeIv;
    this.guideView = guideView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashWithDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashWithDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build layout params for the root even though
    // attaching waits for the next step.
    View root = inflater.inflate(R.layout.dialog_cash_with_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashWithDrawBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so a missing one can be named in the error.
    int id;
    // If bt_fl exists but bt_tv does not, id holds R.id.bt_tv at the break, close_iv and
    // guide_view are never searched, and the message names bt_tv.
    missingId: {
      id = R.id.body_tv;
      TextView bodyTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTv == null) {
        break missingId;
      }

      id = R.id.bt_fl;
      FrameLayout btFl = ViewBindings.findChildViewById(rootView, id);
      if (btFl == null) {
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

      id = R.id.guide_view;
      GuideHandView guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      // The cast happens only here, after all lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view error.
      return new DialogCashWithDrawBinding((LinearLayout) rootView, bodyTv, btFl, btTv, closeIv,
          guideView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

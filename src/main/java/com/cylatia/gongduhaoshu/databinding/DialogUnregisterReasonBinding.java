/*
 * Binds the dialog_unregister_reason layout to fields for its ConstraintLayout root, one
 * ImageView, one EditText and three TextViews. inflate builds the tree and defers to bind, which
 * looks up close_iv, confirm_et, confirm_tv, drop_tv and title_tv in that order and constructs the
 * binding only when all five are present. Unlike the LinearLayout-rooted bindings beside it,
 * getRoot here returns a ConstraintLayout. Changing the layout's root type therefore means
 * changing the field, the constructor, getRoot and the cast in bind together.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class DialogUnregisterReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final EditText confirmEt;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView dropTv;

  @NonNull
  public final TextView titleTv;

  private DialogUnregisterReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull EditText confirmEt, @NonNull TextView confirmTv,
      @NonNull TextView dropTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirmEt = confirmEt;
    this.confirmTv = confirmTv;
    this.dropTv = dropTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnregisterReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater give the ConstraintLayout root layout params from that
   * parent; attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static DialogUnregisterReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unregister_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnregisterReasonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    @SuppressWarnings("UnnecessaryLocalVariable")
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_et;
      EditText confirmEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmEt == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.drop_tv;
      TextView dropTv = ViewBindings.findChildViewById(rootView, id);
      if (dropTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast means binding a tree with any other root type throws
      // ClassCastException once all five lookups have passed.
      return new DialogUnregisterReasonBinding((ConstraintLayout) rootView, closeIv, confirmEt,
          confirmTv, dropTv, titleTv);
    }
    // Builds the message from the id of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_comment layout, whose root is a LinearLayout holding an input field and a send
 * label. bind requires comment_send_tv and input_et by id. It then stores the root twice: once in
 * the private rootView_ returned by getRoot and once in the public rootView field, so both refer
 * to the same object.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView commentSendTv;

  @NonNull
  public final EditText inputEt;

  /**
   * Same object as rootView_, so changing its state changes the view that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  private DialogCommentBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView commentSendTv, @NonNull EditText inputEt,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.commentSendTv = commentSendTv;
    this.inputEt = inputEt;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.comment_send_tv;
      TextView commentSendTv = ViewBindings.findChildViewById(rootView, id);
      if (commentSendTv == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      // No lookup here: the root itself is reused, so it cannot be missing and no id is recorded
      // for it.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // The first argument fills the private rootView_ and the last fills the public rootView;
      // both are casts of the same view.
      return new DialogCommentBinding((LinearLayout) rootView, commentSendTv, inputEt, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

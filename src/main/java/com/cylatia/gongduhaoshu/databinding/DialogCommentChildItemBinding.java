/*
 * Binds dialog_comment_child_item, a comment row with avatar, name, tag, time and content. inflate
 * builds the row and passes its root to bind, which requires four TextViews and a RoundedImageView
 * by id in a fixed order. Unlike the parent-item binding, bodyLl is not looked up: it is the root
 * LinearLayout itself, so bodyLl and getRoot return the same object.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogCommentChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root view, not a child; it is set from the cast in bind.
   */
  @NonNull
  public final LinearLayout bodyLl;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final RoundedImageView userAvatar;

  private DialogCommentChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bodyLl, @NonNull TextView contentTv, @NonNull TextView nameTv,
      @NonNull TextView tagTv, @NonNull TextView timeTv, @NonNull RoundedImageView userAvatar) {
    this.rootView = rootView;
    this.bodyLl = bodyLl;
    this.contentTv = contentTv;
    this.nameTv = nameTv;
    this.tagTv = tagTv;
    this.timeTv = timeTv;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always receives the row's own root. When attachToParent is
    // true, parent must be non-null and the row is added after inflation.
    View root = inflater.inflate(R.layout.dialog_comment_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentChildItemBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so a missing one can be named in the error.
    int id;
    missingId: {
      // Cast before any id is set, so a non-LinearLayout root throws ClassCastException rather
      // than the missing-view error.
      LinearLayout bodyLl = (LinearLayout) rootView;

      // If tagTv is missing, contentTv and nameTv are found, id is left as R.id.tagTv, timeTv and
      // userAvatar are never searched, and the message names tagTv.
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.tagTv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      RoundedImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      return new DialogCommentChildItemBinding((LinearLayout) rootView, bodyLl, contentTv, nameTv,
          tagTv, timeTv, userAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

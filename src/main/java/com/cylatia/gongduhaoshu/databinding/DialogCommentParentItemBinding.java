/*
 * Binds dialog_comment_parent_item, a top-level comment row with avatar, name, tag, time, content,
 * a like checkbox and count, a reply label and a no-more label. inflate builds the row and passes
 * its root to bind, which requires ten children by id in declaration order and reports only the
 * first missing one. Unlike the child-item binding, bodyLl here is found by id lookup under the
 * root rather than being the root itself.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogCommentParentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bodyLl;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final CheckBox likeCb;

  @NonNull
  public final TextView likeNumTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView noMoreTv;

  @NonNull
  public final TextView replayTv;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final RoundedImageView userAvatar;

  /**
   * Takes eleven non-null views, the root plus the ten found by bind, in the same order as the
   * fields.
   */
  private DialogCommentParentItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bodyLl, @NonNull TextView contentTv, @NonNull CheckBox likeCb,
      @NonNull TextView likeNumTv, @NonNull TextView nameTv, @NonNull TextView noMoreTv,
      @NonNull TextView replayTv, @NonNull TextView tagTv, @NonNull TextView timeTv,
      @NonNull RoundedImageView userAvatar) {
    this.rootView = rootView;
    this.bodyLl = bodyLl;
    this.contentTv = contentTv;
    this.likeCb = likeCb;
    this.likeNumTv = likeNumTv;
    this.nameTv = nameTv;
    this.noMoreTv = noMoreTv;
    this.replayTv = replayTv;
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
  public static DialogCommentParentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The row is added to it afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_comment_parent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentParentItemBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so a missing one can be named in the error.
    int id;
    // If likeCb is absent, bodyLl and contentTv are found, id stays R.id.likeCb, the remaining
    // seven views are never searched, and the message names likeCb.
    missingId: {
      // Looked up rather than cast from the root, so a layout without a bodyLl view under its root
      // fails here even though the root is a LinearLayout.
      id = R.id.bodyLl;
      LinearLayout bodyLl = ViewBindings.findChildViewById(rootView, id);
      if (bodyLl == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.likeCb;
      CheckBox likeCb = ViewBindings.findChildViewById(rootView, id);
      if (likeCb == null) {
        break missingId;
      }

      id = R.id.likeNumTv;
      TextView likeNumTv = ViewBindings.findChildViewById(rootView, id);
      if (likeNumTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.noMoreTv;
      TextView noMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (noMoreTv == null) {
        break missingId;
      }

      id = R.id.replayTv;
      TextView replayTv = ViewBindings.findChildViewById(rootView, id);
      if (replayTv == null) {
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

      // The root cast runs only after all ten lookups pass, so a wrong root type shows up as
      // ClassCastException, not as a missing view.
      return new DialogCommentParentItemBinding((LinearLayout) rootView, bodyLl, contentTv, likeCb,
          likeNumTv, nameTv, noMoreTv, replayTv, tagTv, timeTv, userAvatar);
    }
    // Builds the message from the resource name of the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

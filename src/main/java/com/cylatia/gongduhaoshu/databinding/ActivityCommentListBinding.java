/*
 * Gives typed, non-null references to the views of the comment-list screen, so callers use fields
 * instead of lookups. Either inflate overload inflates the layout, attaches it only on request and
 * hands the root to bind. bind finds each required child by ID, stops at the first one absent and
 * throws with its resource name; otherwise it passes every view to the private constructor. Fields
 * are final and set once, so a binding only ever exists in full.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

/**
 * Binds activity_comment_list. Its root carries the id rootView, so the root is held twice: the
 * private rootView_ that getRoot returns and the public rootView field, the same object.
 * commentInputLl sits in the FrameLayout commentInputView, whose layout params its users set.
 */
public final class ActivityCommentListBinding implements ViewBinding {
  /**
   * getRoot returns this one; the trailing underscore keeps it apart from the public rootView
   * field, whose name comes from the root's own id.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView commentCloseIv;

  @NonNull
  public final LinearLayout commentEmptyLl;

  @NonNull
  public final LinearLayout commentErrorLl;

  @NonNull
  public final LinearLayout commentInputLl;

  @NonNull
  public final FrameLayout commentInputView;

  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final TextView commentTitleTv;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TextView inputTv;

  @NonNull
  public final TextView reloadTv;

  @NonNull
  public final FrameLayout rootView;

  /**
   * Private, so bind is the only way to build one; it stores the references as given and rechecks
   * none of them.
   */
  private ActivityCommentListBinding(@NonNull FrameLayout rootView_,
      @NonNull ImageView commentCloseIv, @NonNull LinearLayout commentEmptyLl,
      @NonNull LinearLayout commentErrorLl, @NonNull LinearLayout commentInputLl,
      @NonNull FrameLayout commentInputView, @NonNull RecyclerView commentRecyclerView,
      @NonNull TextView commentTitleTv, @NonNull EditText inputEt, @NonNull TextView inputTv,
      @NonNull TextView reloadTv, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.commentCloseIv = commentCloseIv;
    this.commentEmptyLl = commentEmptyLl;
    this.commentErrorLl = commentErrorLl;
    this.commentInputLl = commentInputLl;
    this.commentInputView = commentInputView;
    this.commentRecyclerView = commentRecyclerView;
    this.commentTitleTv = commentTitleTv;
    this.inputEt = inputEt;
    this.inputTv = inputTv;
    this.reloadTv = reloadTv;
    this.rootView = rootView;
  }

  /**
   * Returns the root a caller shows or adds to a view hierarchy; bind's cast fixes its type as
   * FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  /**
   * Same as passing no parent and false: the root gets no layout params from a parent and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached; parent only lends its layout params. With attachToParent
   * true, parent must not be null.
   */
  @NonNull
  public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, because with true it would return parent
    // instead of the layout's own root that bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentListBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path below, with id
    // still naming the view sought; the block itself always ends in return, so that path runs only
    // after a break.
    missingId: {
      // Lookups run in alphabetical order of resource name, from comment_close_iv to reload_tv;
      // with several views absent, only the first in that order is reported.
      id = R.id.comment_close_iv;
      // Null when no view under rootView carries this ID; a view of another type under the ID
      // fails with ClassCastException at this assignment instead.
      ImageView commentCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (commentCloseIv == null) {
        break missingId;
      }

      id = R.id.comment_empty_ll;
      LinearLayout commentEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (commentEmptyLl == null) {
        break missingId;
      }

      id = R.id.comment_error_ll;
      LinearLayout commentErrorLl = ViewBindings.findChildViewById(rootView, id);
      if (commentErrorLl == null) {
        break missingId;
      }

      id = R.id.comment_input_ll;
      LinearLayout commentInputLl = ViewBindings.findChildViewById(rootView, id);
      if (commentInputLl == null) {
        break missingId;
      }

      id = R.id.comment_input_view;
      FrameLayout commentInputView = ViewBindings.findChildViewById(rootView, id);
      if (commentInputView == null) {
        break missingId;
      }

      id = R.id.comment_recycler_view;
      RecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.comment_title_tv;
      TextView commentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTitleTv == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.input_tv;
      TextView inputTv = ViewBindings.findChildViewById(rootView, id);
      if (inputTv == null) {
        break missingId;
      }

      id = R.id.reload_tv;
      TextView reloadTv = ViewBindings.findChildViewById(rootView, id);
      if (reloadTv == null) {
        break missingId;
      }

      // rootView is the root itself, so it is not looked up and can never be missing.
      FrameLayout rootView_ = (FrameLayout) rootView;

      // Throws ClassCastException if the layout's top element is not a FrameLayout.
      return new ActivityCommentListBinding((FrameLayout) rootView, commentCloseIv, commentEmptyLl,
          commentErrorLl, commentInputLl, commentInputView, commentRecyclerView, commentTitleTv,
          inputEt, inputTv, reloadTv, rootView_);
    }
    // getResourceName yields the full package:type/entry form, so a missing close icon would be
    // reported as a name ending in :id/comment_close_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned, so once bind succeeds every public field is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

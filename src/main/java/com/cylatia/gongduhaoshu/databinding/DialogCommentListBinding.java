/*
 * Binds dialog_comment_list, a comment panel with a title bar, a list, empty and error states, and
 * an input prompt. inflate builds the tree and passes its root to bind, which requires ten
 * children by id, stops at the first missing one, and stores them with the root in final fields.
 * The root LinearLayout is kept twice, as the private rootView returned by getRoot and as the
 * public root field, so both name one object. Callers reach the RecyclerView and the state
 * containers through these fields; nothing here sets visibility or adapters.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class DialogCommentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clickCommentTv;

  /**
   * Typed as plain View, so any view class with that id satisfies the lookup.
   */
  @NonNull
  public final View closeCommentView;

  @NonNull
  public final ImageView commentCloseIv;

  @NonNull
  public final LinearLayout commentEmptyLl;

  @NonNull
  public final LinearLayout commentErrorLl;

  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final RelativeLayout commentTitleRl;

  @NonNull
  public final TextView commentTitleTv;

  @NonNull
  public final TextView inputTv;

  @NonNull
  public final TextView reloadTv;

  /**
   * The root view itself, not a child; it is identical to what getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  private DialogCommentListBinding(@NonNull LinearLayout rootView, @NonNull TextView clickCommentTv,
      @NonNull View closeCommentView, @NonNull ImageView commentCloseIv,
      @NonNull LinearLayout commentEmptyLl, @NonNull LinearLayout commentErrorLl,
      @NonNull RecyclerView commentRecyclerView, @NonNull RelativeLayout commentTitleRl,
      @NonNull TextView commentTitleTv, @NonNull TextView inputTv, @NonNull TextView reloadTv,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.clickCommentTv = clickCommentTv;
    this.closeCommentView = closeCommentView;
    this.commentCloseIv = commentCloseIv;
    this.commentEmptyLl = commentEmptyLl;
    this.commentErrorLl = commentErrorLl;
    this.commentRecyclerView = commentRecyclerView;
    this.commentTitleRl = commentTitleRl;
    this.commentTitleTv = commentTitleTv;
    this.inputTv = inputTv;
    this.reloadTv = reloadTv;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the inflated view passed to bind; it only ends up in the root field once
    // bind stores it there.
    View root = inflater.inflate(R.layout.dialog_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentListBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so a missing one can be named in the error.
    int id;
    // Ten lookups run in declaration order. For example, a missing comment_recycler_view leaves id
    // as R.id.comment_recycler_view after six searches, skips the last four, and the message names
    // it.
    missingId: {
      id = R.id.clickCommentTv;
      TextView clickCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (clickCommentTv == null) {
        break missingId;
      }

      id = R.id.close_comment_view;
      View closeCommentView = ViewBindings.findChildViewById(rootView, id);
      if (closeCommentView == null) {
        break missingId;
      }

      id = R.id.comment_close_iv;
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

      id = R.id.comment_recycler_view;
      RecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.comment_title_rl;
      RelativeLayout commentTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (commentTitleRl == null) {
        break missingId;
      }

      id = R.id.comment_title_tv;
      TextView commentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTitleTv == null) {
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

      // Taken from the root after all lookups, so it needs no id and can never be the missing
      // view.
      LinearLayout root = (LinearLayout) rootView;

      // The first and last arguments are the same root: the first becomes the private rootView and
      // the last becomes the public root.
      return new DialogCommentListBinding((LinearLayout) rootView, clickCommentTv, closeCommentView,
          commentCloseIv, commentEmptyLl, commentErrorLl, commentRecyclerView, commentTitleRl,
          commentTitleTv, inputTv, reloadTv, root);
    }
    // Reached only via a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

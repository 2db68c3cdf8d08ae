/*
 * Binds the item_comment_footer_item layout: an arrow image, a nested LinearLayout, and two text
 * views under a LinearLayout root. inflate builds the tree and optionally attaches it, and bind
 * resolves the four children by id. A missing child ends binding with a NullPointerException that
 * names it.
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

public final class ItemCommentFooterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * A LinearLayout nested inside the root, found by the camel-case id lookMore; it is distinct
   * from rootView, which is never looked up by id.
   */
  @NonNull
  public final LinearLayout lookMore;

  @NonNull
  public final TextView noMoreTv;

  @NonNull
  public final TextView tips;

  private ItemCommentFooterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout lookMore, @NonNull TextView noMoreTv, @NonNull TextView tips) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.lookMore = lookMore;
    this.noMoreTv = noMoreTv;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the false argument keeps the returned view as the
    // inflated root, which is what the LinearLayout cast in bind expects.
    View root = inflater.inflate(R.layout.item_comment_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentFooterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in the order arrow, lookMore, noMoreTv, tips, so a layout missing both
    // lookMore and tips reports lookMore.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.lookMore;
      LinearLayout lookMore = ViewBindings.findChildViewById(rootView, id);
      if (lookMore == null) {
        break missingId;
      }

      id = R.id.noMoreTv;
      TextView noMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (noMoreTv == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Reaching this return means all four lookups produced views. Any single null would have
      // broken out to the exception below.
      return new ItemCommentFooterItemBinding((LinearLayout) rootView, arrow, lookMore, noMoreTv,
          tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_retention layout, whose root is a FrameLayout rather than a LinearLayout, to
 * three RoundedImageView book slots, a close image and a pay image. inflate creates the tree and
 * hands it to bind. bind checks all five children before building the object, so none of its
 * fields is ever null.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogRetentionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * book1 to book3 come from the ids book_1 to book_3 and are looked up in that order.
   */
  @NonNull
  public final RoundedImageView book1;

  @NonNull
  public final RoundedImageView book2;

  @NonNull
  public final RoundedImageView book3;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView payIv;

  private DialogRetentionBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView book1,
      @NonNull RoundedImageView book2, @NonNull RoundedImageView book3, @NonNull ImageView closeIv,
      @NonNull ImageView payIv) {
    this.rootView = rootView;
    this.book1 = book1;
    this.book2 = book2;
    this.book3 = book3;
    this.closeIv = closeIv;
    this.payIv = payIv;
  }

  /**
   * Returns FrameLayout, narrowing the View return type of ViewBinding, so callers get the
   * container type without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the FrameLayout root itself; the attach step
    // afterwards adds that root to the parent.
    View root = inflater.inflate(R.layout.dialog_retention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetentionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // For example, if book_2 is missing: book_1 is found, id is set to R.id.book_2, that lookup
      // returns null, and the error names book_2. book_3 and the later views are never checked.
      id = R.id.book_1;
      RoundedImageView book1 = ViewBindings.findChildViewById(rootView, id);
      if (book1 == null) {
        break missingId;
      }

      id = R.id.book_2;
      RoundedImageView book2 = ViewBindings.findChildViewById(rootView, id);
      if (book2 == null) {
        break missingId;
      }

      id = R.id.book_3;
      RoundedImageView book3 = ViewBindings.findChildViewById(rootView, id);
      if (book3 == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.pay_iv;
      ImageView payIv = ViewBindings.findChildViewById(rootView, id);
      if (payIv == null) {
        break missingId;
      }

      return new DialogRetentionBinding((FrameLayout) rootView, book1, book2, book3, closeIv, payIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

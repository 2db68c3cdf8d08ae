/*
 * Binds the item_comment layout's seven child views to final fields on a ConstraintLayout root.
 * Callers either inflate a fresh tree or pass an existing root to bind, which checks each id in
 * the declared order and throws NullPointerException at the first missing one. The result exposes
 * the views only. It sets no text or images and holds no other state.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final RoundedImageView headerIv;

  /**
   * Declared as ImageView, so bind accepts any ImageView or subclass found under like_cb. Code
   * that needs checkbox behaviour cannot get it through this field's type.
   */
  @NonNull
  public final ImageView likeCb;

  @NonNull
  public final TextView likeNumTv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Private, so the seven fields are set exactly once, from bind, with views that have all passed
   * the null checks.
   */
  private ItemCommentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorTv,
      @NonNull TextView contentTv, @NonNull RoundedImageView headerIv, @NonNull ImageView likeCb,
      @NonNull TextView likeNumTv, @NonNull TextView nicknameTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.authorTv = authorTv;
    this.contentTv = contentTv;
    this.headerIv = headerIv;
    this.likeCb = likeCb;
    this.likeNumTv = likeNumTv;
    this.nicknameTv = nicknameTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, the same bind path validates it, so both inflate
    // overloads fail the same way on an incomplete layout.
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from author_tv to time_tv. Example: if content_tv and time_tv are both missing,
    // author_tv succeeds, content_tv fails first, and only content_tv is named in the exception.
    missingId: {
      id = R.id.author_tv;
      TextView authorTv = ViewBindings.findChildViewById(rootView, id);
      if (authorTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.header_iv;
      RoundedImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.like_cb;
      ImageView likeCb = ViewBindings.findChildViewById(rootView, id);
      if (likeCb == null) {
        break missingId;
      }

      id = R.id.like_num_tv;
      TextView likeNumTv = ViewBindings.findChildViewById(rootView, id);
      if (likeNumTv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens after all lookups, so it is checked only once every
      // child id has been found.
      return new ItemCommentBinding((ConstraintLayout) rootView, authorTv, contentTv, headerIv,
          likeCb, likeNumTv, nicknameTv, timeTv);
    }
    // Reached only by a break out of the labeled block; the string in missingId comes from
    // whichever lookup failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

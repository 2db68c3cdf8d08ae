/*
 * Binds the layout_invite_poster tree: a root CardView holding a TextView for an invite code and
 * two ImageViews stored as posterIv and qrIv. Both inflate overloads delegate to bind. bind finds
 * the three children in order and throws naming the first one it cannot find.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class LayoutInvitePosterBinding implements ViewBinding {
  /**
   * The root is a CardView rather than a FrameLayout, so getRoot returns CardView and bind casts
   * the root to that class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView inviteCodeTv;

  @NonNull
  public final ImageView posterIv;

  @NonNull
  public final ImageView qrIv;

  private LayoutInvitePosterBinding(@NonNull CardView rootView, @NonNull TextView inviteCodeTv,
      @NonNull ImageView posterIv, @NonNull ImageView qrIv) {
    this.rootView = rootView;
    this.inviteCodeTv = inviteCodeTv;
    this.posterIv = posterIv;
    this.qrIv = qrIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInvitePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false inflate the root standalone; the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInvitePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_invite_poster, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInvitePosterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Order is invite_code_tv, poster_iv, qr_iv. Example: if poster_iv is missing, id is
    // R.id.poster_iv at the break, and qr_iv is never looked up.
    missingId: {
      id = R.id.invite_code_tv;
      TextView inviteCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeTv == null) {
        break missingId;
      }

      id = R.id.poster_iv;
      ImageView posterIv = ViewBindings.findChildViewById(rootView, id);
      if (posterIv == null) {
        break missingId;
      }

      id = R.id.qr_iv;
      ImageView qrIv = ViewBindings.findChildViewById(rootView, id);
      if (qrIv == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after all three lookups have
      // succeeded.
      return new LayoutInvitePosterBinding((CardView) rootView, inviteCodeTv, posterIv, qrIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

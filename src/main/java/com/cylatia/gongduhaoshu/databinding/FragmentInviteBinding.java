/*
 * Inflates the fragment_invite layout, or wraps a view already inflated from it, and finds nine
 * child views by resource id. It keeps them, with the LinearLayout root, in final fields for
 * callers to use. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor, so a returned instance always holds every view. Lookup stops at the first id that
 * cannot be found and throws a NullPointerException naming it, instead of returning a partial
 * binding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;
import com.cylatia.gongduhaoshu.view.gallery.GalleryView;

public final class FragmentInviteBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it typed as LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyIv;

  @NonNull
  public final CardView coverCd;

  @NonNull
  public final TextView downloadIv;

  @NonNull
  public final GalleryView galleryView;

  @NonNull
  public final TextView inviteTv;

  @NonNull
  public final ImageView posterIv;

  @NonNull
  public final TextView pyqIv;

  @NonNull
  public final LinearLayout shareLl;

  @NonNull
  public final TextView wxIv;

  /**
   * Private, so the only way to get an instance is bind, after each argument has passed its null
   * check.
   */
  private FragmentInviteBinding(@NonNull LinearLayout rootView, @NonNull TextView copyIv,
      @NonNull CardView coverCd, @NonNull TextView downloadIv, @NonNull GalleryView galleryView,
      @NonNull TextView inviteTv, @NonNull ImageView posterIv, @NonNull TextView pyqIv,
      @NonNull LinearLayout shareLl, @NonNull TextView wxIv) {
    this.rootView = rootView;
    this.copyIv = copyIv;
    this.coverCd = coverCd;
    this.downloadIv = downloadIv;
    this.galleryView = galleryView;
    this.inviteTv = inviteTv;
    this.posterIv = posterIv;
    this.pyqIv = pyqIv;
    this.shareLl = shareLl;
    this.wxIv = wxIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params from a parent for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params that suit that
    // parent, while attaching is left to the addView below. As a result bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteBinding bind(@NonNull View rootView) {
    // id always holds the most recent id looked up. Each break leaves the labeled block with that
    // value, and the lines after the block turn it into the error message.
    int id;
    missingId: {
      id = R.id.copy_iv;
      TextView copyIv = ViewBindings.findChildViewById(rootView, id);
      if (copyIv == null) {
        break missingId;
      }

      id = R.id.cover_cd;
      CardView coverCd = ViewBindings.findChildViewById(rootView, id);
      if (coverCd == null) {
        break missingId;
      }

      id = R.id.download_iv;
      TextView downloadIv = ViewBindings.findChildViewById(rootView, id);
      if (downloadIv == null) {
        break missingId;
      }

      id = R.id.gallery_view;
      GalleryView galleryView = ViewBindings.findChildViewById(rootView, id);
      if (galleryView == null) {
        break missingId;
      }

      id = R.id.invite_tv;
      TextView inviteTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteTv == null) {
        break missingId;
      }

      id = R.id.poster_iv;
      ImageView posterIv = ViewBindings.findChildViewById(rootView, id);
      if (posterIv == null) {
        break missingId;
      }

      id = R.id.pyq_iv;
      TextView pyqIv = ViewBindings.findChildViewById(rootView, id);
      if (pyqIv == null) {
        break missingId;
      }

      id = R.id.share_ll;
      LinearLayout shareLl = ViewBindings.findChildViewById(rootView, id);
      if (shareLl == null) {
        break missingId;
      }

      id = R.id.wx_iv;
      TextView wxIv = ViewBindings.findChildViewById(rootView, id);
      if (wxIv == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentInviteBinding((LinearLayout) rootView, copyIv, coverCd, downloadIv,
          galleryView, inviteTv, posterIv, pyqIv, shareLl, wxIv);
    }
    // Example: if copy_iv is found but cover_cd is not, id equals R.id.cover_cd at the break, and
    // getResourceName gives a name of the form package:id/cover_cd for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

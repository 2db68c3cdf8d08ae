/*
 * Exposes eight typed, non-null views of the view_ali_player layout, whose root is a FrameLayout.
 * The inflate methods build the tree, add it to a parent only when asked, and pass it to bind.
 * bind resolves cover_iv, loading_iv, play_iv, seekbar, texture_view, time_ll, time_tv and
 * time_tv2 in that order. It builds the binding only when all eight exist, and otherwise throws a
 * NullPointerException naming the first one missing. All fields and getRoot refer into that one
 * inflated tree.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class ViewAliPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final ImageView loadingIv;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final FrameLayout timeLl;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView timeTv2;

  /**
   * Only bind calls this, so all eight views are already non-null when the fields are set.
   */
  private ViewAliPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView coverIv,
      @NonNull ImageView loadingIv, @NonNull ImageView playIv, @NonNull SeekBar seekbar,
      @NonNull TextureView textureView, @NonNull FrameLayout timeLl, @NonNull TextView timeTv,
      @NonNull TextView timeTv2) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.loadingIv = loadingIv;
    this.playIv = playIv;
    this.seekbar = seekbar;
    this.textureView = textureView;
    this.timeLl = timeLl;
    this.timeTv = timeTv;
    this.timeTv2 = timeTv2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAliPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the caller receives a detached root with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAliPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching is a separate step, and it
    // throws NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.view_ali_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAliPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cover_iv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.loading_iv;
      ImageView loadingIv = ViewBindings.findChildViewById(rootView, id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // Lookups are generic, so each assignment casts to the declared type; a view with this id
      // that is not a SeekBar throws ClassCastException.
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.time_ll;
      FrameLayout timeLl = ViewBindings.findChildViewById(rootView, id);
      if (timeLl == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.time_tv2;
      TextView timeTv2 = ViewBindings.findChildViewById(rootView, id);
      if (timeTv2 == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new ViewAliPlayerBinding((FrameLayout) rootView, coverIv, loadingIv, playIv, seekbar,
          textureView, timeLl, timeTv, timeTv2);
    }
    // Only the earliest missing id is reported; for example, with texture_view and time_tv2 both
    // absent, bind breaks at texture_view and never checks the later ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

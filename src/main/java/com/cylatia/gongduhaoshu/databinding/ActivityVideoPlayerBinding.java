/*
 * Binds the activity_video_player layout, whose root is a ConstraintLayout holding an ImageView
 * and a SuperShortVideoView. The inflate overloads end in bind, which checks back_iv and then
 * super_video_view beneath the root. bind throws naming whichever is absent first, so a built
 * instance always has both fields set.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * This is typed as the app's SuperShortVideoView, so a plain view with this id does not fit this
   * field's type.
   */
  @NonNull
  public final SuperShortVideoView superVideoView;

  private ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull SuperShortVideoView superVideoView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.superVideoView = superVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root parent-matched layout params. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // If both ids are missing, only back_iv is reported, because it is looked up first.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.super_video_view;
      SuperShortVideoView superVideoView = ViewBindings.findChildViewById(rootView, id);
      if (superVideoView == null) {
        break missingId;
      }

      // This is reached only when both views were found. The root must be a ConstraintLayout, or
      // the cast fails.
      return new ActivityVideoPlayerBinding((ConstraintLayout) rootView, backIv, superVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated layout_circular_progres tree in one object whose final fields hold the root
 * FrameLayout and six child views. The two inflate overloads both end in bind, and bind can also
 * be called on a tree built elsewhere. bind resolves every child by id before it builds the
 * instance. A returned binding therefore has all six fields filled, and otherwise the call throws.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cylatia.gongduhaoshu.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.yy.mobile.rollingtextview.RollingTextView;

public final class LayoutCircularProgresBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which meets the ViewBinding contract.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final FrameLayout coinFl;

  @NonNull
  public final RollingTextView coinNumTv;

  @NonNull
  public final TextView receiveTv;

  @NonNull
  public final LottieAnimationView redPackageIv;

  @NonNull
  public final LottieAnimationView redPackageLottie;

  private LayoutCircularProgresBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressIndicator circularProgress, @NonNull FrameLayout coinFl,
      @NonNull RollingTextView coinNumTv, @NonNull TextView receiveTv,
      @NonNull LottieAnimationView redPackageIv, @NonNull LottieAnimationView redPackageLottie) {
    this.rootView = rootView;
    this.circularProgress = circularProgress;
    this.coinFl = coinFl;
    this.coinNumTv = coinNumTv;
    this.receiveTv = receiveTv;
    this.redPackageIv = redPackageIv;
    this.redPackageLottie = redPackageLottie;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCircularProgresBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated on its own and attached nowhere; the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCircularProgresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches by hand afterwards, so parent only informs the
    // root's layout params. When attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_circular_progres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCircularProgresBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Lookups run in field order, and the first null jumps here with id still set, so later views
    // are never searched. Example: if coin_fl is absent, id equals R.id.coin_fl at the break, and
    // the message ends with a name of the form package:id/coin_fl.
    missingId: {
      id = R.id.circular_progress;
      CircularProgressIndicator circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.coin_fl;
      FrameLayout coinFl = ViewBindings.findChildViewById(rootView, id);
      if (coinFl == null) {
        break missingId;
      }

      id = R.id.coin_num_tv;
      RollingTextView coinNumTv = ViewBindings.findChildViewById(rootView, id);
      if (coinNumTv == null) {
        break missingId;
      }

      id = R.id.receive_tv;
      TextView receiveTv = ViewBindings.findChildViewById(rootView, id);
      if (receiveTv == null) {
        break missingId;
      }

      id = R.id.red_package_iv;
      LottieAnimationView redPackageIv = ViewBindings.findChildViewById(rootView, id);
      if (redPackageIv == null) {
        break missingId;
      }

      id = R.id.red_package_lottie;
      LottieAnimationView redPackageLottie = ViewBindings.findChildViewById(rootView, id);
      if (redPackageLottie == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout; any other root type throws ClassCastException
      // here, even after all six lookups succeed.
      return new LayoutCircularProgresBinding((FrameLayout) rootView, circularProgress, coinFl,
          coinNumTv, receiveTv, redPackageIv, redPackageLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

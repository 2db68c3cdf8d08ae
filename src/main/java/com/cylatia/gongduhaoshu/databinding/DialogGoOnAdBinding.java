package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

/**
 * Binds dialog_go_on_ad: the continue, quit and change-ad buttons.
 */
public final class DialogGoOnAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeOneTv;

  @NonNull
  public final TextView goOnWatchTv;

  @NonNull
  public final TextView goQuitTv;

  private DialogGoOnAdBinding(@NonNull LinearLayout rootView, @NonNull TextView changeOneTv,
      @NonNull TextView goOnWatchTv, @NonNull TextView goQuitTv) {
    this.rootView = rootView;
    this.changeOneTv = changeOneTv;
    this.goOnWatchTv = goOnWatchTv;
    this.goQuitTv = goQuitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoOnAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached; parent only lends its layout params. With attachToParent
   * true, parent must not be null.
   */
  @NonNull
  public static DialogGoOnAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_go_on_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoOnAdBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.change_one_tv;
      TextView changeOneTv = ViewBindings.findChildViewById(rootView, id);
      if (changeOneTv == null) {
        break missingId;
      }

      id = R.id.go_on_watch_tv;
      TextView goOnWatchTv = ViewBindings.findChildViewById(rootView, id);
      if (goOnWatchTv == null) {
        break missingId;
      }

      id = R.id.go_quit_tv;
      TextView goQuitTv = ViewBindings.findChildViewById(rootView, id);
      if (goQuitTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new DialogGoOnAdBinding((LinearLayout) rootView, changeOneTv, goOnWatchTv, goQuitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

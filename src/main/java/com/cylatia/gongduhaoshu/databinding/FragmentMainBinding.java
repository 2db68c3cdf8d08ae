/*
 * Holds views for the fragment_main layout: the FrameLayout root plus a SwipeRefreshLayout, a
 * SuperShortVideoView and an ImageView, each found by id beneath the root. The inflate overloads
 * inflate the layout and hand the result to bind. bind either returns a binding with all three
 * views set or throws, naming the first id it could not find.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final SuperShortVideoView superVideoView;

  @NonNull
  public final ImageView widgetIv;

  private FragmentMainBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout refreshView, @NonNull SuperShortVideoView superVideoView,
      @NonNull ImageView widgetIv) {
    this.rootView = rootView;
    this.refreshView = refreshView;
    this.superVideoView = superVideoView;
    this.widgetIv = widgetIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind works on the layout root itself. addView below attaches
    // it only when the caller asks.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order starting with refresh_view. If several views are absent, the
    // exception names the earliest one in this sequence.
    missingId: {
      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.super_video_view;
      SuperShortVideoView superVideoView = ViewBindings.findChildViewById(rootView, id);
      if (superVideoView == null) {
        break missingId;
      }

      id = R.id.widget_iv;
      ImageView widgetIv = ViewBindings.findChildViewById(rootView, id);
      if (widgetIv == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentMainBinding((FrameLayout) rootView, refreshView, superVideoView, widgetIv);
    }
    // id still holds the failing lookup's id here; getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

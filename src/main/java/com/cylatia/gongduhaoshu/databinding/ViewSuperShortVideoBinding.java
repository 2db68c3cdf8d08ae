/*
 * Binds the view_super_short_video layout, whose FrameLayout root contains two required children,
 * a CoinReceiveView and a RecyclerView. A caller inflates through either inflate method, which
 * creates the tree, attaches it to a parent only on request, and passes it to bind. bind finds
 * both children by id, returning the binding or throwing a NullPointerException naming whichever
 * id it failed on first. The binding keeps no state beyond references into that tree.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;
import com.cylatia.gongduhaoshu.view.CoinReceiveView;

public final class ViewSuperShortVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoinReceiveView coinReceiveView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so bind is the only way to obtain an instance, and both children have been found by
   * then.
   */
  private ViewSuperShortVideoBinding(@NonNull FrameLayout rootView,
      @NonNull CoinReceiveView coinReceiveView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.coinReceiveView = coinReceiveView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attachment and no parent-generated layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuperShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_super_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuperShortVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.coin_receive_view;
      // The result is cast to CoinReceiveView on assignment, so a view of another class with this
      // id throws ClassCastException instead of being reported as missing.
      CoinReceiveView coinReceiveView = ViewBindings.findChildViewById(rootView, id);
      if (coinReceiveView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewSuperShortVideoBinding((FrameLayout) rootView, coinReceiveView, recyclerView);
    }
    // If both children are missing, only coin_receive_view is named, because it is looked up first
    // and the block is left before recycler_view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

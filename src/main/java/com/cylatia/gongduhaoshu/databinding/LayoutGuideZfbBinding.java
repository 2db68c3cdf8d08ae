/*
 * Binds the layout_guide_zfb tree: a root FrameLayout holding a LinearLayout and a nested
 * FrameLayout. Both inflate overloads delegate to bind. bind resolves the two children by id and
 * constructs the binding only when both exist.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class LayoutGuideZfbBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bodyLl;

  @NonNull
  public final FrameLayout guideFl;

  private LayoutGuideZfbBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bodyLl,
      @NonNull FrameLayout guideFl) {
    this.rootView = rootView;
    this.bodyLl = bodyLl;
    this.guideFl = guideFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideZfbBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached and gets no parent for layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideZfbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guide_zfb, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideZfbBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Checks body_Ll, then guide_fl. If body_Ll is absent, the search stops there, and the
    // exception names it even if guide_fl is also missing.
    missingId: {
      id = R.id.body_Ll;
      LinearLayout bodyLl = ViewBindings.findChildViewById(rootView, id);
      if (bodyLl == null) {
        break missingId;
      }

      id = R.id.guide_fl;
      FrameLayout guideFl = ViewBindings.findChildViewById(rootView, id);
      if (guideFl == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutGuideZfbBinding((FrameLayout) rootView, bodyLl, guideFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the four children of the guide layout: its button text, guide image, next
 * button and step text. Both inflate overloads end in bind, which also serves view trees inflated
 * elsewhere. bind looks the children up in a fixed order and builds the instance only when each
 * one is found, so every field is non-null and never changes afterwards.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

/** LayoutMineGuideBinding 引导页面布局的绑定类。 */
public final class LayoutMineGuideBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot, typed as FrameLayout because bind casts the root to that class.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final TextView btnText;

  @NonNull public final ImageView guideIv;

  @NonNull public final TextView nextBtn;

  @NonNull public final TextView stepTv;

  private LayoutMineGuideBinding(
      @NonNull FrameLayout rootView,
      @NonNull TextView btnText,
      @NonNull ImageView guideIv,
      @NonNull TextView nextBtn,
      @NonNull TextView stepTv) {
    this.rootView = rootView;
    this.btnText = btnText;
    this.guideIv = guideIv;
    this.nextBtn = nextBtn;
    this.stepTv = stepTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mine_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineGuideBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.guide_iv;
      ImageView guideIv = ViewBindings.findChildViewById(rootView, id);
      if (guideIv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.step_tv;
      TextView stepTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a FrameLayout, or this cast
      // throws ClassCastException instead of the missing-view error.
      return new LayoutMineGuideBinding((FrameLayout) rootView, btnText, guideIv, nextBtn, stepTv);
    }
    // id still holds the last id tried, so with both next_btn and step_tv absent the message names
    // next_btn and step_tv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

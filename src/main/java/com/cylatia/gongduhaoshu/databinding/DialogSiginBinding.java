/*
 * Holds typed references to the views of the dialog_sigin layout so callers can reach its
 * LinearLayout root and thirteen named children without repeated lookups. Callers start at either
 * inflate overload, which inflates the layout and hands the new root to bind, or call bind
 * directly on a view tree that already holds this layout. bind looks up each child by id in a
 * fixed order and builds the instance only when all thirteen are found; otherwise it throws. Every
 * field is final and set once in the private constructor, so a binding never changes after
 * creation.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;
import com.cylatia.gongduhaoshu.view.GuideHandView;
import com.google.android.flexbox.FlexboxLayout;

public final class DialogSiginBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, as the ViewBinding contract requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout bodyFlex;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView encourageTv;

  /**
   * guideView and watchGuide are two separate GuideHandView references, found under the ids
   * guide_view and watchGuide.
   */
  @NonNull
  public final GuideHandView guideView;

  @NonNull
  public final ImageView loadingIv;

  @NonNull
  public final FrameLayout signBtFl;

  @NonNull
  public final TextView signInTv;

  @NonNull
  public final TextView signSuccessTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView watchAdTv;

  @NonNull
  public final GuideHandView watchGuide;

  private DialogSiginBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout bodyFlex,
      @NonNull CheckBox checkBox, @NonNull ImageView closeIv, @NonNull TextView encourageTv,
      @NonNull GuideHandView guideView, @NonNull ImageView loadingIv,
      @NonNull FrameLayout signBtFl, @NonNull TextView signInTv, @NonNull TextView signSuccessTv,
      @NonNull TextView subTitleTv, @NonNull TextView titleTv, @NonNull TextView watchAdTv,
      @NonNull GuideHandView watchGuide) {
    this.rootView = rootView;
    this.bodyFlex = bodyFlex;
    this.checkBox = checkBox;
    this.closeIv = closeIv;
    this.encourageTv = encourageTv;
    this.guideView = guideView;
    this.loadingIv = loadingIv;
    this.signBtFl = signBtFl;
    this.signInTv = signInTv;
    this.signSuccessTv = signSuccessTv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.watchAdTv = watchAdTv;
    this.watchGuide = watchGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached, so the
   * caller must place getRoot() itself.
   */
  @NonNull
  public static DialogSiginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, because parent.addView is called on
   * it.
   */
  @NonNull
  public static DialogSiginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build layout params for
    // the root from it; attaching is always left to the next step.
    View root = inflater.inflate(R.layout.dialog_sigin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view's tree must hold every id below, and the view itself must be a LinearLayout;
   * otherwise this throws NullPointerException for a missing child or ClassCastException at the
   * cast.
   */
  @NonNull
  public static DialogSiginBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    @SuppressWarnings("UnnecessaryLocalVariable")
    int id;
    missingId: {
      // Ids are checked in this order, so if both body_flex and check_box are absent, the error
      // names body_flex.
      id = R.id.body_flex;
      FlexboxLayout bodyFlex = ViewBindings.findChildViewById(rootView, id);
      if (bodyFlex == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.encourage_tv;
      TextView encourageTv = ViewBindings.findChildViewById(rootView, id);
      if (encourageTv == null) {
        break missingId;
      }

      id = R.id.guide_view;
      GuideHandView guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.loading_iv;
      ImageView loadingIv = ViewBindings.findChildViewById(rootView, id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.sign_bt_fl;
      FrameLayout signBtFl = ViewBindings.findChildViewById(rootView, id);
      if (signBtFl == null) {
        break missingId;
      }

      id = R.id.sign_in_tv;
      TextView signInTv = ViewBindings.findChildViewById(rootView, id);
      if (signInTv == null) {
        break missingId;
      }

      id = R.id.sign_success_tv;
      TextView signSuccessTv = ViewBindings.findChildViewById(rootView, id);
      if (signSuccessTv == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.watch_ad_tv;
      TextView watchAdTv = ViewBindings.findChildViewById(rootView, id);
      if (watchAdTv == null) {
        break missingId;
      }

      id = R.id.watchGuide;
      GuideHandView watchGuide = ViewBindings.findChildViewById(rootView, id);
      if (watchGuide == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new DialogSiginBinding((LinearLayout) rootView, bodyFlex, checkBox, closeIv,
          encourageTv, guideView, loadingIv, signBtFl, signInTv, signSuccessTv, subTitleTv, titleTv,
          watchAdTv, watchGuide);
    }
    // Reached only by a break; id still holds the failed lookup, and getResourceName turns it into
    // a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_common_benefit2 layout, the largest binding here, with eighteen children on a
 * ConstraintLayout root: text views, plain views, image views and two guidelines. Control always
 * flows from inflate to bind, or straight into bind when the tree already exists. bind looks up
 * each child in turn and either constructs the binding with every reference set, or throws at the
 * first absent id. Instances are immutable: every field is final and assigned only in the private
 * constructor.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class ItemCommonBenefit2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  /**
   * A ConstraintLayout Guideline, which helps position other views; like every other field, it
   * must still exist under its id for binding to succeed.
   */
  @NonNull
  public final Guideline centerLine;

  /**
   * Typed as plain View, so any view class placed under center_point is accepted; only its
   * presence is checked.
   */
  @NonNull
  public final View centerPoint;

  @NonNull
  public final Guideline cvLine;

  @NonNull
  public final TextView firstDay;

  @NonNull
  public final View firstPoint;

  @NonNull
  public final TextView firstTv;

  /**
   * Looked up as ImageView, so a guide_view of a different class throws ClassCastException during
   * bind rather than the missing-view exception.
   */
  @NonNull
  public final ImageView guideView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView numDescTv;

  @NonNull
  public final ImageView redPackageIv;

  @NonNull
  public final TextView secondDay;

  @NonNull
  public final TextView secondTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView thirdDay;

  @NonNull
  public final View thirdPoint;

  @NonNull
  public final TextView thirdTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Takes the root plus eighteen children in the same order bind passes them; reordering either
   * side silently swaps same-typed fields, for example two TextViews.
   */
  private ItemCommonBenefit2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull Guideline centerLine, @NonNull View centerPoint, @NonNull Guideline cvLine,
      @NonNull TextView firstDay, @NonNull View firstPoint, @NonNull TextView firstTv,
      @NonNull ImageView guideView, @NonNull View line, @NonNull TextView numDescTv,
      @NonNull ImageView redPackageIv, @NonNull TextView secondDay, @NonNull TextView secondTv,
      @NonNull TextView subTitleTv, @NonNull TextView thirdDay, @NonNull View thirdPoint,
      @NonNull TextView thirdTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btn = btn;
    this.centerLine = centerLine;
    this.centerPoint = centerPoint;
    this.cvLine = cvLine;
    this.firstDay = firstDay;
    this.firstPoint = firstPoint;
    this.firstTv = firstTv;
    this.guideView = guideView;
    this.line = line;
    this.numDescTv = numDescTv;
    this.redPackageIv = redPackageIv;
    this.secondDay = secondDay;
    this.secondTv = secondTv;
    this.subTitleTv = subTitleTv;
    this.thirdDay = thirdDay;
    this.thirdPoint = thirdPoint;
    this.thirdTv = thirdTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonBenefit2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must place
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonBenefit2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is deferred to the check below so that
    // bind always receives the inflated layout root.
    View root = inflater.inflate(R.layout.item_common_benefit2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonBenefit2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eighteen sequential lookups share one id variable. Whichever returns null first decides the
    // reported name. Example: with btn and center_line present and center_point absent, the break
    // fires with id equal to R.id.center_point, and the lookups from cv_line onward never run.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // Guidelines take part in the id lookups just like visible children, so a layout that drops
      // center_line fails here even though it draws nothing.
      id = R.id.center_line;
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.center_point;
      View centerPoint = ViewBindings.findChildViewById(rootView, id);
      if (centerPoint == null) {
        break missingId;
      }

      id = R.id.cv_line;
      Guideline cvLine = ViewBindings.findChildViewById(rootView, id);
      if (cvLine == null) {
        break missingId;
      }

      id = R.id.first_day;
      TextView firstDay = ViewBindings.findChildViewById(rootView, id);
      if (firstDay == null) {
        break missingId;
      }

      id = R.id.first_point;
      View firstPoint = ViewBindings.findChildViewById(rootView, id);
      if (firstPoint == null) {
        break missingId;
      }

      id = R.id.first_tv;
      TextView firstTv = ViewBindings.findChildViewById(rootView, id);
      if (firstTv == null) {
        break missingId;
      }

      id = R.id.guide_view;
      ImageView guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.num_desc_tv;
      TextView numDescTv = ViewBindings.findChildViewById(rootView, id);
      if (numDescTv == null) {
        break missingId;
      }

      id = R.id.red_package_iv;
      ImageView redPackageIv = ViewBindings.findChildViewById(rootView, id);
      if (redPackageIv == null) {
        break missingId;
      }

      id = R.id.second_day;
      TextView secondDay = ViewBindings.findChildViewById(rootView, id);
      if (secondDay == null) {
        break missingId;
      }

      id = R.id.second_tv;
      TextView secondTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTv == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.third_day;
      TextView thirdDay = ViewBindings.findChildViewById(rootView, id);
      if (thirdDay == null) {
        break missingId;
      }

      id = R.id.third_point;
      View thirdPoint = ViewBindings.findChildViewById(rootView, id);
      if (thirdPoint == null) {
        break missingId;
      }

      id = R.id.third_tv;
      TextView thirdTv = ViewBindings.findChildViewById(rootView, id);
      if (thirdTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after all lookups; a root of another type throws
      // ClassCastException only once every child has been found.
      return new ItemCommonBenefit2Binding((ConstraintLayout) rootView, btn, centerLine,
          centerPoint, cvLine, firstDay, firstPoint, firstTv, guideView, line, numDescTv,
          redPackageIv, secondDay, secondTv, subTitleTv, thirdDay, thirdPoint, thirdTv, titleTv);
    }
    // Only the first missing view is reported. After fixing it, a second missing id can still
    // surface on the next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the item_benefit_one layout to typed fields, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree, optionally adds it to a parent,
 * then passes the root to bind. bind resolves each child by id in a fixed order and stops at the
 * first one that is absent. The constructor is private and is called only after every lookup has
 * succeeded, so an instance always holds a complete set of non-null views, and its fields never
 * change afterwards.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class ItemBenefitOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout root itself, not a child: bind assigns the same object to both benefitViewOne and
   * rootView.
   */
  @NonNull
  public final ConstraintLayout benefitViewOne;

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

  @NonNull
  public final View line;

  @NonNull
  public final TextView secondDay;

  @NonNull
  public final TextView secondTv;

  @NonNull
  public final TextView thirdDay;

  @NonNull
  public final View thirdPoint;

  @NonNull
  public final TextView thirdTv;

  /**
   * Private, so an instance can only come from bind, after all eleven child lookups have returned
   * non-null views.
   */
  private ItemBenefitOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout benefitViewOne, @NonNull View centerPoint,
      @NonNull Guideline cvLine, @NonNull TextView firstDay, @NonNull View firstPoint,
      @NonNull TextView firstTv, @NonNull View line, @NonNull TextView secondDay,
      @NonNull TextView secondTv, @NonNull TextView thirdDay, @NonNull View thirdPoint,
      @NonNull TextView thirdTv) {
    this.rootView = rootView;
    this.benefitViewOne = benefitViewOne;
    this.centerPoint = centerPoint;
    this.cvLine = cvLine;
    this.firstDay = firstDay;
    this.firstPoint = firstPoint;
    this.firstTv = firstTv;
    this.line = line;
    this.secondDay = secondDay;
    this.secondTv = secondTv;
    this.thirdDay = thirdDay;
    this.thirdPoint = thirdPoint;
    this.thirdTv = thirdTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBenefitOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the layout_
    // attributes on the layout's root element are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBenefitOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to addView below. Passing true with a null parent therefore fails at that call.
    View root = inflater.inflate(R.layout.item_benefit_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBenefitOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so when a lookup returns null the break leaves id
    // naming exactly that view. Example: if center_point and cv_line are found but first_day is
    // not, control leaves the block with id equal to R.id.first_day, and the message names that
    // resource.
    missingId: {
      // No lookup is needed for the root; the cast throws ClassCastException if the given view is
      // not a ConstraintLayout.
      ConstraintLayout benefitViewOne = (ConstraintLayout) rootView;
      id = R.id.center_point;
      // A null result sends control to the error path after the block, and the later lookups are
      // skipped.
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      return new ItemBenefitOneBinding((ConstraintLayout) rootView, benefitViewOne, centerPoint,
          cvLine, firstDay, firstPoint, firstTv, line, secondDay, secondTv, thirdDay, thirdPoint,
          thirdTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

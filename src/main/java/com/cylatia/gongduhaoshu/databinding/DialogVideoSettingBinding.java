/*
 * Collects the nine TextViews of the dialog_video_setting layout, three under hd_ ids and six
 * under speed_ ids, together with its LinearLayout root. Either inflate overload builds the views
 * and passes the root to bind, which finds each id and either returns the full binding or throws.
 * Fields and constructor parameters are ordered alphabetically by name, not by the one-to-six
 * sequence in the names, so hdThree comes before hdTwo and speedFive before speedOne.
 */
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

public final class DialogVideoSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hdOne;

  @NonNull
  public final TextView hdThree;

  @NonNull
  public final TextView hdTwo;

  @NonNull
  public final TextView speedFive;

  @NonNull
  public final TextView speedFour;

  @NonNull
  public final TextView speedOne;

  @NonNull
  public final TextView speedSix;

  @NonNull
  public final TextView speedThree;

  @NonNull
  public final TextView speedTwo;

  /**
   * Arguments must come in this exact order; since all are TextView, swapping, say, speedFour and
   * speedOne would compile and quietly bind the wrong views.
   */
  private DialogVideoSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView hdOne,
      @NonNull TextView hdThree, @NonNull TextView hdTwo, @NonNull TextView speedFive,
      @NonNull TextView speedFour, @NonNull TextView speedOne, @NonNull TextView speedSix,
      @NonNull TextView speedThree, @NonNull TextView speedTwo) {
    this.rootView = rootView;
    this.hdOne = hdOne;
    this.hdThree = hdThree;
    this.hdTwo = hdTwo;
    this.speedFive = speedFive;
    this.speedFour = speedFour;
    this.speedOne = speedOne;
    this.speedSix = speedSix;
    this.speedThree = speedThree;
    this.speedTwo = speedTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since this method calls
   * parent.addView itself.
   */
  @NonNull
  public static DialogVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_video_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    @SuppressWarnings("UnnecessaryLocalVariable")
    int id;
    missingId: {
      // Lookups follow the fields' alphabetical order; if both hd_two and speed_six are missing,
      // the error names hd_two because it is checked first.
      id = R.id.hd_one;
      TextView hdOne = ViewBindings.findChildViewById(rootView, id);
      if (hdOne == null) {
        break missingId;
      }

      id = R.id.hd_three;
      TextView hdThree = ViewBindings.findChildViewById(rootView, id);
      if (hdThree == null) {
        break missingId;
      }

      id = R.id.hd_two;
      TextView hdTwo = ViewBindings.findChildViewById(rootView, id);
      if (hdTwo == null) {
        break missingId;
      }

      id = R.id.speed_five;
      TextView speedFive = ViewBindings.findChildViewById(rootView, id);
      if (speedFive == null) {
        break missingId;
      }

      id = R.id.speed_four;
      TextView speedFour = ViewBindings.findChildViewById(rootView, id);
      if (speedFour == null) {
        break missingId;
      }

      id = R.id.speed_one;
      TextView speedOne = ViewBindings.findChildViewById(rootView, id);
      if (speedOne == null) {
        break missingId;
      }

      id = R.id.speed_six;
      TextView speedSix = ViewBindings.findChildViewById(rootView, id);
      if (speedSix == null) {
        break missingId;
      }

      id = R.id.speed_three;
      TextView speedThree = ViewBindings.findChildViewById(rootView, id);
      if (speedThree == null) {
        break missingId;
      }

      id = R.id.speed_two;
      TextView speedTwo = ViewBindings.findChildViewById(rootView, id);
      if (speedTwo == null) {
        break missingId;
      }

      // The positional arguments line up with the constructor's alphabetical parameter list, and
      // the cast requires a LinearLayout root.
      return new DialogVideoSettingBinding((LinearLayout) rootView, hdOne, hdThree, hdTwo,
          speedFive, speedFour, speedOne, speedSix, speedThree, speedTwo);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null references to the views of the feedback screen: several tag labels, two
 * EditText inputs, a FlexboxLayout and the binding of the included title. inflate inflates the
 * layout detached, adds it to the parent only on request and calls bind. bind finds eleven IDs in
 * turn and binds the included title last. It throws with the first absent ID's resource name
 * instead of returning a partial binding.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binds activity_help: the shared title, the four feedback type tags, the text and phone inputs
 * with their counters, the image grid and the submit button.
 */
public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commitTv;

  @NonNull
  public final TextView fiveTag;

  /**
   * FlexboxLayout comes from the flexbox library imported above, not the platform; the 2 in the
   * field name is carried over from the resource name flex_box_layout2.
   */
  @NonNull
  public final FlexboxLayout flexBoxLayout2;

  @NonNull
  public final TextView fourTag;

  /**
   * max_200 becomes max200 here: the underscore before a digit is dropped in the camel-case field
   * name.
   */
  @NonNull
  public final TextView max200;

  @NonNull
  public final TextView oneTag;

  @NonNull
  public final EditText phoneNumEt;

  @NonNull
  public final TextView picNum;

  @NonNull
  public final TextView sixTag;

  @NonNull
  public final EditText tellMeEt;

  /**
   * The included title's binding rather than a View; its own views are reached through its fields.
   */
  @NonNull
  public final LayoutCommonTitleBinding titleView;

  /**
   * Called only from bind, with the tag fields in name order five, four, one, six, which differs
   * from their numeric order.
   */
  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView commitTv,
      @NonNull TextView fiveTag, @NonNull FlexboxLayout flexBoxLayout2, @NonNull TextView fourTag,
      @NonNull TextView max200, @NonNull TextView oneTag, @NonNull EditText phoneNumEt,
      @NonNull TextView picNum, @NonNull TextView sixTag, @NonNull EditText tellMeEt,
      @NonNull LayoutCommonTitleBinding titleView) {
    this.rootView = rootView;
    this.commitTv = commitTv;
    this.fiveTag = fiveTag;
    this.flexBoxLayout2 = flexBoxLayout2;
    this.fourTag = fourTag;
    this.max200 = max200;
    this.oneTag = oneTag;
    this.phoneNumEt = phoneNumEt;
    this.picNum = picNum;
    this.sixTag = sixTag;
    this.tellMeEt = tellMeEt;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes go unused and the root is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached; parent only lends its layout params. With attachToParent
   * true, parent must not be null.
   */
  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the inflater returns the layout root rather than parent;
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so a missing view can be named in the error.
    int id;
    // Any lookup that returns null breaks out to the shared error code after this block; only a
    // full set reaches the return inside it.
    missingId: {
      // Lookups follow alphabetical resource-name order, so commit_tv is checked first and, when
      // several are missing, the error names the earliest.
      id = R.id.commit_tv;
      TextView commitTv = ViewBindings.findChildViewById(rootView, id);
      if (commitTv == null) {
        break missingId;
      }

      id = R.id.five_tag;
      TextView fiveTag = ViewBindings.findChildViewById(rootView, id);
      if (fiveTag == null) {
        break missingId;
      }

      id = R.id.flex_box_layout2;
      FlexboxLayout flexBoxLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (flexBoxLayout2 == null) {
        break missingId;
      }

      id = R.id.four_tag;
      TextView fourTag = ViewBindings.findChildViewById(rootView, id);
      if (fourTag == null) {
        break missingId;
      }

      id = R.id.max_200;
      TextView max200 = ViewBindings.findChildViewById(rootView, id);
      if (max200 == null) {
        break missingId;
      }

      id = R.id.one_tag;
      TextView oneTag = ViewBindings.findChildViewById(rootView, id);
      if (oneTag == null) {
        break missingId;
      }

      id = R.id.phone_num_et;
      EditText phoneNumEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumEt == null) {
        break missingId;
      }

      id = R.id.pic_num;
      TextView picNum = ViewBindings.findChildViewById(rootView, id);
      if (picNum == null) {
        break missingId;
      }

      id = R.id.six_tag;
      TextView sixTag = ViewBindings.findChildViewById(rootView, id);
      if (sixTag == null) {
        break missingId;
      }

      id = R.id.tell_me_et;
      EditText tellMeEt = ViewBindings.findChildViewById(rootView, id);
      if (tellMeEt == null) {
        break missingId;
      }

      id = R.id.title_view;
      // An included layout, found as a plain View and bound by its own binding class.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Bound only after its root is known to exist, so the nested bind never gets null.
      LayoutCommonTitleBinding binding_titleView = LayoutCommonTitleBinding.bind(titleView);

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityHelpBinding((LinearLayout) rootView, commitTv, fiveTag, flexBoxLayout2,
          fourTag, max200, oneTag, phoneNumEt, picNum, sixTag, tellMeEt, binding_titleView);
    }
    // The ID still set from the failed step is turned into its full resource name, for example one
    // ending in :id/tell_me_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the dialog_xbz_notice layout: a title, a body text inside a
 * LinearLayout, an action text and a close image. The inflate overloads build the tree and call
 * bind. bind looks up five children by id and uses the root itself as the sixth field. A missing
 * child ends bind with a NullPointerException carrying the id's resource name.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class DialogXbzNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bodyFl;

  @NonNull
  public final TextView bodyTv;

  /**
   * Refers to the same LinearLayout as getRoot(), since bind assigns the root to it rather than
   * looking it up.
   */
  @NonNull
  public final LinearLayout bodyView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView doJobTv;

  @NonNull
  public final TextView titleTv;

  private DialogXbzNoticeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bodyFl,
      @NonNull TextView bodyTv, @NonNull LinearLayout bodyView, @NonNull ImageView closeIv,
      @NonNull TextView doJobTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bodyFl = bodyFl;
    this.bodyTv = bodyTv;
    this.bodyView = bodyView;
    this.closeIv = closeIv;
    this.doJobTv = doJobTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogXbzNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogXbzNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. parent only supplies layout params and
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_xbz_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogXbzNoticeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.body_fl;
      LinearLayout bodyFl = ViewBindings.findChildViewById(rootView, id);
      if (bodyFl == null) {
        break missingId;
      }

      id = R.id.body_tv;
      TextView bodyTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTv == null) {
        break missingId;
      }

      // No lookup is done for this field: the root itself fills it, so this step has no null check
      // and cannot break out. The cast still needs the root to be a LinearLayout.
      LinearLayout bodyView = (LinearLayout) rootView;

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.do_job_tv;
      TextView doJobTv = ViewBindings.findChildViewById(rootView, id);
      if (doJobTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogXbzNoticeBinding((LinearLayout) rootView, bodyFl, bodyTv, bodyView, closeIv,
          doJobTv, titleTv);
    }
    // id holds whichever lookup failed first; with body_fl present but body_tv absent, the message
    // ends in id/body_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated item_account_detial layout: a LinearLayout root with two ImageViews, a plain
 * View with id line, a LinearLayout right_ll and three TextViews. inflate creates the tree and
 * passes its root to bind. bind resolves seven ids in order and returns a binding only when every
 * one is present. Otherwise it throws a NullPointerException naming the first missing id. Each
 * inflate call produces a new, independent set of views and a new binding.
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

/**
 * View binding for the layout {@code R.layout.item_account_detial}.
 */
public final class ItemAccountDetialBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView failIv;

  /**
   * Typed as plain View, so bind applies no narrower type and any view with this id is accepted.
   */
  public final View line;

  public final LinearLayout rightLl;

  public final ImageView statusIv;

  public final TextView timeTv;

  public final TextView titleTv;

  public final TextView valueTv;

  private ItemAccountDetialBinding(LinearLayout rootView, ImageView failIv, View line,
      LinearLayout rightLl, ImageView statusIv, TextView timeTv, TextView titleTv,
      TextView valueTv) {
    this.rootView = rootView;
    this.failIv = failIv;
    this.line = line;
    this.rightLl = rightLl;
    this.statusIv = statusIv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.valueTv = valueTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a ItemAccountDetialBinding using the given LayoutInflater.
   */
  @NonNull
  public static ItemAccountDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout root's layout_ attributes are not applied as layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a ItemAccountDetialBinding using the given LayoutInflater, optionally attaching it to the parent.
   */
  @NonNull
  public static ItemAccountDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching here through the inflater would return the
    // parent instead of this layout's root, breaking the bind call.
    View root = inflater.inflate(R.layout.item_account_detial, parent, false);
    // Attaching with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the layout to the layout's root view.
   */
  @NonNull
  public static ItemAccountDetialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is fail_iv, line, right_ll, status_iv, time_tv, title_tv, value_tv. If both status_iv
    // and title_tv are absent, id stops at status_iv, and that name goes into the exception.
    missingId: {
      id = R.id.fail_iv;
      ImageView failIv = ViewBindings.findChildViewById(rootView, id);
      if (failIv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.right_ll;
      LinearLayout rightLl = ViewBindings.findChildViewById(rootView, id);
      if (rightLl == null) {
        break missingId;
      }

      id = R.id.status_iv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.value_tv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // Only reached with all seven views found. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ItemAccountDetialBinding((LinearLayout) rootView, failIv, line, rightLl, statusIv,
          timeTv, titleTv, valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Message is the fixed prefix plus the full resource name of the id held when the search broke
    // off.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

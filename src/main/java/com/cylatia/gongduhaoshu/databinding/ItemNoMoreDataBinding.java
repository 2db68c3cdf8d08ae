/*
 * Binds the item_no_more_data layout, whose root is a single TextView. rootView and loadMoreTv are
 * the same object, so bind only checks for null and casts.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatia.gongduhaoshu.R;

public final class ItemNoMoreDataBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView loadMoreTv;

  private ItemNoMoreDataBinding(@NonNull TextView rootView, @NonNull TextView loadMoreTv) {
    this.rootView = rootView;
    this.loadMoreTv = loadMoreTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching only shapes the TextView's layout params; adding
    // it is a separate, optional step.
    View root = inflater.inflate(R.layout.item_no_more_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoMoreDataBinding bind(@NonNull View rootView) {
    // A null view throws here with the message rootView. A non-null view that is not a TextView
    // fails on the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView loadMoreTv = (TextView) rootView;

    return new ItemNoMoreDataBinding((TextView) rootView, loadMoreTv);
  }
}

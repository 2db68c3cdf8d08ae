/*
 * Wraps the layout_common_benefit_recycler_view layout, whose root is itself the RecyclerView. No
 * child lookup is needed, so bind cannot fail for a missing view. inflate builds the tree and
 * passes it to bind.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatia.gongduhaoshu.R;

public final class LayoutCommonBenefitRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same instance as rootView, reachable through both this field and getRoot().
   */
  @NonNull
  public final RecyclerView recyclerView;

  private LayoutCommonBenefitRecyclerViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonBenefitRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonBenefitRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_benefit_recycler_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonBenefitRecyclerViewBinding bind(@NonNull View rootView) {
    // This explicit check makes a null argument fail with the message rootView. A root that is not
    // a RecyclerView fails instead with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new LayoutCommonBenefitRecyclerViewBinding((RecyclerView) rootView, recyclerView);
  }
}

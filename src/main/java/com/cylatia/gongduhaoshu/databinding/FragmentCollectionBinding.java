/*
 * Binds the fragment_collection layout, rooted in a NestedScrollView, to a RecyclerView and a
 * nested binding for an included empty-state layout. bind first finds empty_view and wraps it with
 * LayoutCollectionEmptyBinding.bind, then finds recyclerView. Either lookup failing throws a
 * NullPointerException naming the id.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class FragmentCollectionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds a binding rather than a view, built by LayoutCollectionEmptyBinding.bind from the child
   * found under empty_view.
   */
  @NonNull
  public final LayoutCollectionEmptyBinding emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCollectionBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutCollectionEmptyBinding emptyView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.empty_view;
      // Found as a plain View because the included layout is wrapped by its own binding class
      // below instead of being used directly.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind runs before recyclerView is looked up, so anything it reports comes before
      // a missing recyclerView.
      LayoutCollectionEmptyBinding binding_emptyView = LayoutCollectionEmptyBinding.bind(emptyView);

      // Unlike the other ids, this one is camel case, recyclerView, and must match the layout
      // exactly.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentCollectionBinding((NestedScrollView) rootView, binding_emptyView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

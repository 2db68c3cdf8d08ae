/*
 * Gives typed access to the fragment_time_expert_common layout, whose LinearLayout root holds a
 * TextView bottom_tv, a TextView empty_view and a RecyclerView. inflate builds the view tree and
 * passes its root to bind. bind resolves the three ids in order and either constructs the binding
 * or throws a NullPointerException naming the first one missing.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

/**
 * View binding for the layout {@code R.layout.fragment_time_expert_common}.
 */
public final class FragmentTimeExpertCommonBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView bottomTv;

  /**
   * A TextView here, while the same empty_view id is bound as a LinearLayout in the stack and
   * invite layouts. Code shared across these bindings cannot treat the field as one type.
   */
  public final TextView emptyView;

  public final RecyclerView recyclerView;

  private FragmentTimeExpertCommonBinding(LinearLayout rootView, TextView bottomTv,
      TextView emptyView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomTv = bottomTv;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a FragmentTimeExpertCommonBinding using the given LayoutInflater.
   */
  @NonNull
  public static FragmentTimeExpertCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the layout root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a FragmentTimeExpertCommonBinding using the given LayoutInflater, optionally attaching it to the parent.
   */
  @NonNull
  public static FragmentTimeExpertCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below so that the inflater returns the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_time_expert_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the layout to the layout's root view.
   */
  @NonNull
  public static FragmentTimeExpertCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checked in the order bottom_tv, empty_view, recyclerView. If bottom_tv exists but the other
    // two are absent, id ends as empty_view, and that is the name reported.
    missingId: {
      id = R.id.bottom_tv;
      TextView bottomTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself is never looked up. It must be a LinearLayout or the cast throws
      // ClassCastException.
      return new FragmentTimeExpertCommonBinding((LinearLayout) rootView, bottomTv, emptyView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

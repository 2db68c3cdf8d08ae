/*
 * Binds the activity_invite layout. inflate creates the root and hands it to bind, which finds
 * four required views and either returns an instance holding them or throws NullPointerException
 * naming the first missing id. The view under common_title_view is not kept as a raw view but
 * wrapped in a LayoutCommonTitleBinding, so its own children are reached through that nested
 * binding.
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

public final class ActivityInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the title part of the layout, built in bind from the view found under
   * common_title_view.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitleView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final TextView inviteCodeTv;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityInviteBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitleView, @NonNull TextView emptyTv,
      @NonNull TextView inviteCodeTv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.commonTitleView = commonTitleView;
    this.emptyTv = emptyTv;
    this.inviteCodeTv = inviteCodeTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches inside inflate, so the inflated root, not parent, is returned. parent only
    // supplies layout params, and attaching happens next if requested.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before trying, so a break leaves id naming the view that was
    // missing.
    missingId: {
      id = R.id.common_title_view;
      View commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always receives a found view; it
      // then resolves the title layout's own children.
      LayoutCommonTitleBinding binding_commonTitleView = LayoutCommonTitleBinding.bind(commonTitleView);

      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.invite_code_tv;
      TextView inviteCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeTv == null) {
        break missingId;
      }

      // Same id as the RecyclerView of the income layout. The lookup only searches within
      // rootView, so the shared id does not mix the two screens.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast requires the top element of activity_invite to be a LinearLayout, otherwise
      // ClassCastException.
      return new ActivityInviteBinding((LinearLayout) rootView, binding_commonTitleView, emptyTv,
          inviteCodeTv, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

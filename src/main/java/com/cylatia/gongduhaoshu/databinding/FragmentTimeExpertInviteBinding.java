/*
 * Binds the fragment_time_expert_invite layout: a LinearLayout root holding four ImageViews, four
 * LinearLayouts, a TextView and a RecyclerView. inflate inflates the layout and forwards the root
 * to bind, which resolves ten ids in declaration order. A complete set produces the binding. The
 * first absent id stops the search and is reported by name in a NullPointerException. Fields are
 * final and set only in the private constructor, so a binding never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

/**
 * View binding for the layout {@code R.layout.fragment_time_expert_invite}.
 */
public final class FragmentTimeExpertInviteBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView coinOneIv;

  public final ImageView coinTwoIv;

  /**
   * Bound as a LinearLayout despite its name, so TextView methods such as setText are not
   * available on this field.
   */
  public final LinearLayout contributeCoinTv;

  public final ImageView dateOneIv;

  public final ImageView dateTwoIv;

  /**
   * A LinearLayout here, unlike the TextView bound to the same id in the common layout.
   */
  public final LinearLayout emptyView;

  public final TextView inviteTv;

  public final RecyclerView recyclerView;

  /**
   * Also a LinearLayout, not a TextView, as bind's lookup type shows.
   */
  public final LinearLayout registerTimeTv;

  public final LinearLayout topSelectView;

  private FragmentTimeExpertInviteBinding(LinearLayout rootView, ImageView coinOneIv,
      ImageView coinTwoIv, LinearLayout contributeCoinTv, ImageView dateOneIv, ImageView dateTwoIv,
      LinearLayout emptyView, TextView inviteTv, RecyclerView recyclerView,
      LinearLayout registerTimeTv, LinearLayout topSelectView) {
    this.rootView = rootView;
    this.coinOneIv = coinOneIv;
    this.coinTwoIv = coinTwoIv;
    this.contributeCoinTv = contributeCoinTv;
    this.dateOneIv = dateOneIv;
    this.dateTwoIv = dateTwoIv;
    this.emptyView = emptyView;
    this.inviteTv = inviteTv;
    this.recyclerView = recyclerView;
    this.registerTimeTv = registerTimeTv;
    this.topSelectView = topSelectView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a FragmentTimeExpertInviteBinding using the given LayoutInflater.
   */
  @NonNull
  public static FragmentTimeExpertInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the layout root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a FragmentTimeExpertInviteBinding using the given LayoutInflater, optionally attaching it to the parent.
   */
  @NonNull
  public static FragmentTimeExpertInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, which bind requires. Attachment, if
    // asked for, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_time_expert_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the layout to the layout's root view.
   */
  @NonNull
  public static FragmentTimeExpertInviteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order, with id updated before each search. If coin_one_iv and
    // coin_two_iv exist but contribute_coin_tv does not, the search stops there and that id is
    // reported.
    missingId: {
      id = R.id.coin_one_iv;
      ImageView coinOneIv = ViewBindings.findChildViewById(rootView, id);
      if (coinOneIv == null) {
        break missingId;
      }

      id = R.id.coin_two_iv;
      ImageView coinTwoIv = ViewBindings.findChildViewById(rootView, id);
      if (coinTwoIv == null) {
        break missingId;
      }

      id = R.id.contribute_coin_tv;
      LinearLayout contributeCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (contributeCoinTv == null) {
        break missingId;
      }

      id = R.id.date_one_iv;
      ImageView dateOneIv = ViewBindings.findChildViewById(rootView, id);
      if (dateOneIv == null) {
        break missingId;
      }

      id = R.id.date_two_iv;
      ImageView dateTwoIv = ViewBindings.findChildViewById(rootView, id);
      if (dateTwoIv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.invite_tv;
      TextView inviteTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.register_time_tv;
      LinearLayout registerTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTimeTv == null) {
        break missingId;
      }

      id = R.id.top_select_view;
      LinearLayout topSelectView = ViewBindings.findChildViewById(rootView, id);
      if (topSelectView == null) {
        break missingId;
      }

      // All ten views were found. The cast throws ClassCastException if the layout's root is not a
      // LinearLayout.
      return new FragmentTimeExpertInviteBinding((LinearLayout) rootView, coinOneIv, coinTwoIv,
          contributeCoinTv, dateOneIv, dateTwoIv, emptyView, inviteTv, recyclerView, registerTimeTv,
          topSelectView);
    }
    // The resource name includes package and type, e.g. "com.cylatia.gongduhaoshu:id/coin_one_iv" for
    // a missing first view.
    String missingId = rootView.getResources().getResourceName(id);
    // Views already found before the missing one are discarded, because no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

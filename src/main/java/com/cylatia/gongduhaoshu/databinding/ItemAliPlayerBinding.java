package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;
import com.cylatia.gongduhaoshu.view.AliPlayerView;
import com.cylatia.gongduhaoshu.view.ShortVideoControllerView;

/**
 * View binding for the layout {@code R.layout.item_ali_player}.
 */
public final class ItemAliPlayerBinding implements ViewBinding {
  /**
   * Both fields are non-null once bound. The root is the ConstraintLayout holding them.
   */
  private final ConstraintLayout rootView;

  public final AliPlayerView aliPlayer;

  public final ShortVideoControllerView controllerView;

  private ItemAliPlayerBinding(ConstraintLayout rootView, AliPlayerView aliPlayer,
      ShortVideoControllerView controllerView) {
    this.rootView = rootView;
    this.aliPlayer = aliPlayer;
    this.controllerView = controllerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a ItemAliPlayerBinding using the given LayoutInflater.
   */
  @NonNull
  public static ItemAliPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a ItemAliPlayerBinding using the given LayoutInflater, optionally attaching it to the parent.
   */
  @NonNull
  public static ItemAliPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout's own ConstraintLayout.
    View root = inflater.inflate(R.layout.item_ali_player, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the layout to the layout's root view.
   */
  @NonNull
  public static ItemAliPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ali_player is checked before controller_view. If both are missing, only ali_player is
    // reported.
    missingId: {
      id = R.id.ali_player;
      AliPlayerView aliPlayer = ViewBindings.findChildViewById(rootView, id);
      if (aliPlayer == null) {
        break missingId;
      }

      id = R.id.controller_view;
      ShortVideoControllerView controllerView = ViewBindings.findChildViewById(rootView, id);
      if (controllerView == null) {
        break missingId;
      }

      // The root cast follows both lookups. A non-ConstraintLayout root throws a
      // ClassCastException here.
      return new ItemAliPlayerBinding((ConstraintLayout) rootView, aliPlayer, controllerView);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

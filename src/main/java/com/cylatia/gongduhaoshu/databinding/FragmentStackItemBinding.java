/*
 * Wraps an inflated fragment_stack_item layout so callers reach its empty view, RecyclerView and
 * MyWebView through typed final fields instead of repeated id lookups. Either inflate method
 * builds the view tree and hands its root to bind. bind resolves each required child in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. The root must be a
 * NestedScrollView, and that same object is also exposed as nestScrollView.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;
import com.cylatia.gongduhaoshu.view.MyWebView;

/**
 * View binding for the layout {@code R.layout.fragment_stack_item}.
 */
public final class FragmentStackItemBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as nestScrollView, because bind casts the one root
   * view for both.
   */
  private final androidx.core.widget.NestedScrollView rootView;

  public final LinearLayout emptyView;

  public final androidx.core.widget.NestedScrollView nestScrollView;

  public final RecyclerView recyclerView;

  public final MyWebView webView;

  private FragmentStackItemBinding(androidx.core.widget.NestedScrollView rootView,
      LinearLayout emptyView, androidx.core.widget.NestedScrollView nestScrollView,
      RecyclerView recyclerView, MyWebView webView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.nestScrollView = nestScrollView;
    this.recyclerView = recyclerView;
    this.webView = webView;
  }

  @Override
  public androidx.core.widget.NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates a FragmentStackItemBinding using the given LayoutInflater.
   */
  @NonNull
  public static FragmentStackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a FragmentStackItemBinding using the given LayoutInflater, optionally attaching it to the parent.
   */
  @NonNull
  public static FragmentStackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_stack_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the layout to the layout's root view.
   */
  @NonNull
  public static FragmentStackItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // one. With both recyclerView and webView absent, the message names recyclerView.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // No lookup happens here because the root itself fills this field. A root that is not a
      // NestedScrollView throws ClassCastException, but only after empty_view has been found.
      androidx.core.widget.NestedScrollView nestScrollView = (androidx.core.widget.NestedScrollView) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.webView;
      MyWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentStackItemBinding((androidx.core.widget.NestedScrollView) rootView, emptyView,
          nestScrollView, recyclerView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_collection_empty tree, whose root FrameLayout also serves as the emptyLayout
 * field, together with one required TextView. The inflate overloads build the tree and hand it to
 * bind, which looks up the text view and throws if it is absent.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class LayoutCollectionEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, not a separate child; bind fills it by casting the root.
   */
  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final TextView selectBookTv;

  private LayoutCollectionEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyLayout, @NonNull TextView selectBookTv) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.selectBookTv = selectBookTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_collection_empty, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollectionEmptyBinding bind(@NonNull View rootView) {
    // Because this cast runs before any lookup, a root that is not a FrameLayout fails with
    // ClassCastException before the child search starts.
    FrameLayout emptyLayout = (FrameLayout) rootView;

    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.select_book_tv;
      TextView selectBookTv = ViewBindings.findChildViewById(rootView, id);
      if (selectBookTv == null) {
        break missingId;
      }

      return new LayoutCollectionEmptyBinding((FrameLayout) rootView, emptyLayout, selectBookTv);
    }
    // Reached only when select_book_tv was not found, since it is the sole lookup; the message
    // then names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_pay layout, holding three TextViews, an ImageView and an included title
 * layout wrapped as a LayoutCommonTitleBinding. bind looks up the four plain views first and the
 * title last, so the nested binding is made only after the others were found. Any absent id ends
 * in a NullPointerException carrying its resource name.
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

public final class ActivityPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView originalTv;

  @NonNull
  public final ImageView payIv;

  @NonNull
  public final TextView priceTv;

  /**
   * Named title but holds the nested binding, not a view; the title's root and children are
   * reached through it.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  private ActivityPayBinding(@NonNull LinearLayout rootView, @NonNull TextView discountTv,
      @NonNull TextView originalTv, @NonNull ImageView payIv, @NonNull TextView priceTv,
      @NonNull LayoutCommonTitleBinding title) {
    this.rootView = rootView;
    this.discountTv = discountTv;
    this.originalTv = originalTv;
    this.payIv = payIv;
    this.priceTv = priceTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the result is the layout root and not parent.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.discount_tv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.original_tv;
      TextView originalTv = ViewBindings.findChildViewById(rootView, id);
      if (originalTv == null) {
        break missingId;
      }

      id = R.id.pay_iv;
      ImageView payIv = ViewBindings.findChildViewById(rootView, id);
      if (payIv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // Found as a plain View, because only the nested binding needs to know what the included
      // layout contains.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      // Cast requires the layout's top element to be a LinearLayout, otherwise ClassCastException.
      return new ActivityPayBinding((LinearLayout) rootView, discountTv, originalTv, payIv,
          priceTv, binding_title);
    }
    // Turns the id left by the failed lookup into its resource name so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

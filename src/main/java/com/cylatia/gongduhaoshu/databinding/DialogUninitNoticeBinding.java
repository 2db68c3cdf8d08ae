/*
 * Wraps the dialog_uninit_notice layout in an object holding its LinearLayout root and four
 * TextViews looked up by id: cash_tv, close_tv, coin_tv and confirm_tv. Either inflate overload
 * builds the view tree and passes it to bind. bind resolves the four children in that order and
 * either returns a fully filled binding or throws, naming the first missing id.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class DialogUninitNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cashTv;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final TextView coinTv;

  @NonNull
  public final TextView confirmTv;

  /**
   * Private, so every instance comes from bind, which has already checked each view.
   */
  private DialogUninitNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView cashTv,
      @NonNull TextView closeTv, @NonNull TextView coinTv, @NonNull TextView confirmTv) {
    this.rootView = rootView;
    this.cashTv = cashTv;
    this.closeTv = closeTv;
    this.coinTv = coinTv;
    this.confirmTv = confirmTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUninitNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView; false leaves the root detached for
   * the caller to place.
   */
  @NonNull
  public static DialogUninitNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_uninit_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUninitNoticeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    @SuppressWarnings("UnnecessaryLocalVariable")
    int id;
    missingId: {
      // A partial layout, for instance one lacking coin_tv, passes cash_tv and close_tv, then
      // exits at coin_tv without creating a binding.
      id = R.id.cash_tv;
      TextView cashTv = ViewBindings.findChildViewById(rootView, id);
      if (cashTv == null) {
        break missingId;
      }

      id = R.id.close_tv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.coin_tv;
      TextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      return new DialogUninitNoticeBinding((LinearLayout) rootView, cashTv, closeTv, coinTv,
          confirmTv);
    }
    // Turns the int id left by the failed step into its resource name, so the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

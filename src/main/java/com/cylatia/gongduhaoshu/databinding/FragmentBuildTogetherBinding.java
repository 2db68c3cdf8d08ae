/*
 * Collects the views of the fragment_build_together layout, rooted in a FrameLayout, into one
 * holder: a coin counter, an HTML-capable notice text, exchange and login texts, a title and two
 * containers. inflate creates the tree and calls bind. bind resolves the eight children by id in a
 * fixed order and throws a NullPointerException naming the first absent one. Nothing is returned
 * until all eight are found.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;
import com.yy.mobile.rollingtextview.RollingTextView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class FragmentBuildTogetherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bodyLl;

  @NonNull
  public final RollingTextView coinTv;

  @NonNull
  public final TextView exchangeBtn;

  @NonNull
  public final TextView loginBt;

  /**
   * Bound from the id login_Ll, with a capital L, while the field name is lower camel case; the
   * same holds for bodyLl and body_Ll.
   */
  @NonNull
  public final LinearLayout loginLl;

  @NonNull
  public final TextView noLoginTv;

  /**
   * HtmlTextView comes from the imported htmltextview library. The found view is cast to it, so
   * the layout's notice_tv must be that class.
   */
  @NonNull
  public final HtmlTextView noticeTv;

  @NonNull
  public final TextView titleTv;

  private FragmentBuildTogetherBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bodyLl,
      @NonNull RollingTextView coinTv, @NonNull TextView exchangeBtn, @NonNull TextView loginBt,
      @NonNull LinearLayout loginLl, @NonNull TextView noLoginTv, @NonNull HtmlTextView noticeTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bodyLl = bodyLl;
    this.coinTv = coinTv;
    this.exchangeBtn = exchangeBtn;
    this.loginBt = loginBt;
    this.loginLl = loginLl;
    this.noLoginTv = noLoginTv;
    this.noticeTv = noticeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuildTogetherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuildTogetherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind gets this layout's root rather than parent; parent, when given, only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_build_together, parent, false);
    // A true flag with a null parent throws here, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuildTogetherBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Resource names are case-sensitive: body_Ll and body_ll would be different ids, so the
      // layout must use body_Ll exactly.
      id = R.id.body_Ll;
      LinearLayout bodyLl = ViewBindings.findChildViewById(rootView, id);
      if (bodyLl == null) {
        break missingId;
      }

      id = R.id.coin_tv;
      RollingTextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.exchange_btn;
      TextView exchangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (exchangeBtn == null) {
        break missingId;
      }

      id = R.id.login_bt;
      TextView loginBt = ViewBindings.findChildViewById(rootView, id);
      if (loginBt == null) {
        break missingId;
      }

      id = R.id.login_Ll;
      LinearLayout loginLl = ViewBindings.findChildViewById(rootView, id);
      if (loginLl == null) {
        break missingId;
      }

      id = R.id.no_login_tv;
      TextView noLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (noLoginTv == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      HtmlTextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching the return type of getRoot.
      return new FragmentBuildTogetherBinding((FrameLayout) rootView, bodyLl, coinTv, exchangeBtn,
          loginBt, loginLl, noLoginTv, noticeTv, titleTv);
    }
    // id still holds the failing lookup; with everything present except title_tv, the message ends
    // in id/title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

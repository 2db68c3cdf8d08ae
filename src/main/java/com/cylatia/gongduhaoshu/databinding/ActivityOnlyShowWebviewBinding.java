/*
 * Binds the activity_only_show_webview layout, exposing a back ImageView, a title TextView and the
 * WebView class imported from com.tencent.smtt.sdk rather than android.webkit. inflate does not
 * let the inflater attach, attaches by hand if requested, then calls bind. bind fails with a
 * NullPointerException naming the first missing id, or builds the instance.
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
import com.tencent.smtt.sdk.WebView;

public final class ActivityOnlyShowWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Its type is the imported SDK WebView, so the layout must declare that class under webview. An
   * android.webkit.WebView there would fail the cast at lookup.
   */
  @NonNull
  public final WebView webview;

  private ActivityOnlyShowWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIv, @NonNull TextView titleTv, @NonNull WebView webview) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.titleTv = titleTv;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlyShowWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlyShowWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_only_show_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlyShowWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the camelCase ids backIv and titleTv, distinct resources from the back_iv and
      // title_tv looked up for the income layout.
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Cast requires a LinearLayout at the top of the layout, otherwise ClassCastException.
      return new ActivityOnlyShowWebviewBinding((LinearLayout) rootView, backIv, titleTv, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

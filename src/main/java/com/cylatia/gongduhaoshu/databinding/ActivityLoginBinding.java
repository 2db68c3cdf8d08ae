/*
 * Gives typed access to the six required views of the activity_login layout. Both inflate
 * overloads inflate R.layout.activity_login without letting the inflater attach it, optionally add
 * it to the parent, and pass it to bind. bind looks the views up in order and either builds the
 * binding or throws NullPointerException with the resource name of the first missing view. The
 * fields are final and assigned only in the private constructor, so a binding is never partly
 * filled.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CheckBox so callers can read its checked state directly. bind requires a CheckBox or
   * subclass under agreementCB.
   */
  @NonNull
  public final CheckBox agreementCB;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final LinearLayout loginLl;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final LinearLayout phoneLoginLl;

  @NonNull
  public final TextView yinsiTv;

  /**
   * Reachable only through bind, so every argument has passed a null check before it is stored.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agreementCB,
      @NonNull TextView agreementTv, @NonNull LinearLayout loginLl, @NonNull TextView noticeTv,
      @NonNull LinearLayout phoneLoginLl, @NonNull TextView yinsiTv) {
    this.rootView = rootView;
    this.agreementCB = agreementCB;
    this.agreementTv = agreementTv;
    this.loginLl = loginLl;
    this.noticeTv = noticeTv;
    this.phoneLoginLl = phoneLoginLl;
    this.yinsiTv = yinsiTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // When all views exist, the lookup order does not change the result. It only decides which
      // id is reported when several are missing; here agreementCB is checked first.
      id = R.id.agreementCB;
      CheckBox agreementCB = ViewBindings.findChildViewById(rootView, id);
      if (agreementCB == null) {
        break missingId;
      }

      id = R.id.agreementTv;
      TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.loginLl;
      LinearLayout loginLl = ViewBindings.findChildViewById(rootView, id);
      if (loginLl == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.phoneLoginLl;
      LinearLayout phoneLoginLl = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginLl == null) {
        break missingId;
      }

      id = R.id.yinsiTv;
      TextView yinsiTv = ViewBindings.findChildViewById(rootView, id);
      if (yinsiTv == null) {
        break missingId;
      }

      // Cast requires the layout's top element to be a LinearLayout, otherwise ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, agreementCB, agreementTv, loginLl,
          noticeTv, phoneLoginLl, yinsiTv);
    }
    // The label missingId and this local variable share a name but live in separate Java
    // namespaces. The resource name makes the exception identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

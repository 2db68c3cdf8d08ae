/*
 * Holds typed references to the twelve views of the activity_phone_code_login layout, plus its
 * LinearLayout root, so callers avoid repeated ID lookups. Callers either inflate the layout
 * through one of the inflate methods or hand an already inflated view to bind. Both paths end in
 * bind, which looks up every required ID under the root and passes the results to the private
 * constructor. Because only bind builds instances, every field of an instance holds a non-null
 * view, and a layout missing any of the IDs fails when bind runs rather than at first use.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class ActivityPhoneCodeLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is typed as LinearLayout because bind
   * casts the given root to that type, so a layout whose top element is another view class fails
   * there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox phoneCodeLoginBtnCheck;

  @NonNull
  public final ImageView phoneCodeLoginBtnClear;

  @NonNull
  public final TextView phoneCodeLoginBtnConfirm;

  @NonNull
  public final TextView phoneCodeLoginBtnGetCode;

  @NonNull
  public final LinearLayout phoneCodeLoginBtnOneKey;

  @NonNull
  public final TextView phoneCodeLoginBtnPrivacyAgreement;

  @NonNull
  public final TextView phoneCodeLoginBtnUserAgreement;

  @NonNull
  public final ImageView phoneCodeLoginBtnWx;

  @NonNull
  public final EditText phoneCodeLoginInputCode;

  @NonNull
  public final EditText phoneCodeLoginInputPhone;

  @NonNull
  public final ProgressBar phoneCodeLoginLoading;

  @NonNull
  public final TextView phoneCodeLoginTxtNotice;

  /**
   * Private so that bind is the only way to build an instance; it stores the references exactly as
   * bind found them.
   */
  private ActivityPhoneCodeLoginBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox phoneCodeLoginBtnCheck, @NonNull ImageView phoneCodeLoginBtnClear,
      @NonNull TextView phoneCodeLoginBtnConfirm, @NonNull TextView phoneCodeLoginBtnGetCode,
      @NonNull LinearLayout phoneCodeLoginBtnOneKey,
      @NonNull TextView phoneCodeLoginBtnPrivacyAgreement,
      @NonNull TextView phoneCodeLoginBtnUserAgreement, @NonNull ImageView phoneCodeLoginBtnWx,
      @NonNull EditText phoneCodeLoginInputCode, @NonNull EditText phoneCodeLoginInputPhone,
      @NonNull ProgressBar phoneCodeLoginLoading, @NonNull TextView phoneCodeLoginTxtNotice) {
    this.rootView = rootView;
    this.phoneCodeLoginBtnCheck = phoneCodeLoginBtnCheck;
    this.phoneCodeLoginBtnClear = phoneCodeLoginBtnClear;
    this.phoneCodeLoginBtnConfirm = phoneCodeLoginBtnConfirm;
    this.phoneCodeLoginBtnGetCode = phoneCodeLoginBtnGetCode;
    this.phoneCodeLoginBtnOneKey = phoneCodeLoginBtnOneKey;
    this.phoneCodeLoginBtnPrivacyAgreement = phoneCodeLoginBtnPrivacyAgreement;
    this.phoneCodeLoginBtnUserAgreement = phoneCodeLoginBtnUserAgreement;
    this.phoneCodeLoginBtnWx = phoneCodeLoginBtnWx;
    this.phoneCodeLoginInputCode = phoneCodeLoginInputCode;
    this.phoneCodeLoginInputPhone = phoneCodeLoginInputPhone;
    this.phoneCodeLoginLoading = phoneCodeLoginLoading;
    this.phoneCodeLoginTxtNotice = phoneCodeLoginTxtNotice;
  }

  /**
   * Satisfies ViewBinding by returning the same root view that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller decides where it goes.
   */
  @NonNull
  public static ActivityPhoneCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the inflater uses parent only to build layout params.
    // Attaching is done by hand below so that root stays the inflated layout itself, since
    // inflating with true would return the parent instead. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_phone_code_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and stops at the first one that is
   * absent.
   */
  @NonNull
  public static ActivityPhoneCodeLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before its lookup, so a break out of this labeled block leaves
    // id naming the missing view; reaching the return means all twelve were found.
    missingId: {
      id = R.id.phoneCodeLoginBtnCheck;
      // findChildViewById returns null when no view under rootView has this ID, and that is the
      // only condition that leaves the block early.
      CheckBox phoneCodeLoginBtnCheck = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeLoginBtnCheck == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginBtnClear;
      ImageView phoneCodeLoginBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeLoginBtnClear == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginBtnConfirm;
      TextView phoneCodeLoginBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeLoginBtnConfirm == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginBtnGetCode;
      TextView phoneCodeLoginBtnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeLoginBtnGetCode == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginBtnOneKey;
      LinearLayout phoneCodeLoginBtnOneKey = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeLoginBtnOneKey == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginBtnPrivacyAgreement;
      TextView phoneCodeLoginBtnPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeLoginBtnPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginBtnUserAgreement;
      TextView phoneCodeLoginBtnUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeLoginBtnUserAgreement == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginBtnWx;
      ImageView phoneCodeLoginBtnWx = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeLoginBtnWx == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginInputCode;
      EditText phoneCodeLoginInputCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeLoginInputCode == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginInputPhone;
      EditText phoneCodeLoginInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeLoginInputPhone == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginLoading;
      ProgressBar phoneCodeLoginLoading = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeLoginLoading == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginTxtNotice;
      TextView phoneCodeLoginTxtNotice = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeLoginTxtNotice == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityPhoneCodeLoginBinding((LinearLayout) rootView, phoneCodeLoginBtnCheck,
          phoneCodeLoginBtnClear, phoneCodeLoginBtnConfirm, phoneCodeLoginBtnGetCode,
          phoneCodeLoginBtnOneKey, phoneCodeLoginBtnPrivacyAgreement, phoneCodeLoginBtnUserAgreement,
          phoneCodeLoginBtnWx, phoneCodeLoginInputCode, phoneCodeLoginInputPhone,
          phoneCodeLoginLoading, phoneCodeLoginTxtNotice);
    }
    // Reached only through a break, with id still set by the lookup that failed. For example, if
    // the layout has the first two views but no phoneCodeLoginBtnConfirm, the third step breaks
    // and getResourceName turns that ID into its full name in package:id/phoneCodeLoginBtnConfirm
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

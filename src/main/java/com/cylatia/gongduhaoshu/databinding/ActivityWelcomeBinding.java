/*
 * Binds the activity_welcome layout, whose root is a FrameLayout, to six typed fields: two
 * LinearLayouts, three TextViews and an EditText. The inflate overloads end in bind, which checks
 * area_ll, area_tv, complete_tv, invite_code_tv, invite_ll and skip_tv in that order. bind throws
 * naming the first one absent, so every field of a built instance is non-null.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  /**
   * This holds the view passed to bind, cast to FrameLayout. A root of another type fails only
   * after all six lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout areaLl;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final TextView completeTv;

  /**
   * Despite the Tv suffix, this view is bound as an EditText, so a plain TextView with this id
   * fails the assignment in bind.
   */
  @NonNull
  public final EditText inviteCodeTv;

  @NonNull
  public final LinearLayout inviteLl;

  @NonNull
  public final TextView skipTv;

  private ActivityWelcomeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout areaLl,
      @NonNull TextView areaTv, @NonNull TextView completeTv, @NonNull EditText inviteCodeTv,
      @NonNull LinearLayout inviteLl, @NonNull TextView skipTv) {
    this.rootView = rootView;
    this.areaLl = areaLl;
    this.areaTv = areaTv;
    this.completeTv = completeTv;
    this.inviteCodeTv = inviteCodeTv;
    this.inviteLl = inviteLl;
    this.skipTv = skipTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The root is added to parent by hand only when
    // asked, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // This binds the root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // When break leaves this block, id still holds the failed lookup. For example, if invite_ll is
    // missing, the first four ids have been found and the error names invite_ll.
    missingId: {
      id = R.id.area_ll;
      LinearLayout areaLl = ViewBindings.findChildViewById(rootView, id);
      if (areaLl == null) {
        break missingId;
      }

      id = R.id.area_tv;
      TextView areaTv = ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.complete_tv;
      TextView completeTv = ViewBindings.findChildViewById(rootView, id);
      if (completeTv == null) {
        break missingId;
      }

      id = R.id.invite_code_tv;
      EditText inviteCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeTv == null) {
        break missingId;
      }

      id = R.id.invite_ll;
      LinearLayout inviteLl = ViewBindings.findChildViewById(rootView, id);
      if (inviteLl == null) {
        break missingId;
      }

      id = R.id.skip_tv;
      TextView skipTv = ViewBindings.findChildViewById(rootView, id);
      if (skipTv == null) {
        break missingId;
      }

      // This is reached only when every lookup returned non-null.
      return new ActivityWelcomeBinding((FrameLayout) rootView, areaLl, areaTv, completeTv,
          inviteCodeTv, inviteLl, skipTv);
    }
    // This is reached only through break. The numeric id becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

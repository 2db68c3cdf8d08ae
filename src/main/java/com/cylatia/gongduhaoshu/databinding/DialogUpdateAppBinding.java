/*
 * Exposes the dialog_update_app layout's LinearLayout root together with four TextViews and two
 * nested LinearLayouts, all found by id. inflate creates the tree and calls bind, which resolves
 * closeTv, contentLl, force_upgradeTv, upgradeLl, upgradeTv and version_tv in that order; a
 * binding exists only when all six were found. The ids mix camelCase and snake_case, so the R.id
 * names in bind can differ from the field names: R.id.force_upgradeTv fills forceUpgradeTv, and
 * R.id.version_tv fills versionTv.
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

public final class DialogUpdateAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeTv;

  /**
   * contentLl and upgradeLl are typed LinearLayout, so the views under those ids must be
   * LinearLayouts or subclasses, or the assignment in bind fails with a cast error.
   */
  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView forceUpgradeTv;

  @NonNull
  public final LinearLayout upgradeLl;

  @NonNull
  public final TextView upgradeTv;

  @NonNull
  public final TextView versionTv;

  private DialogUpdateAppBinding(@NonNull LinearLayout rootView, @NonNull TextView closeTv,
      @NonNull LinearLayout contentLl, @NonNull TextView forceUpgradeTv,
      @NonNull LinearLayout upgradeLl, @NonNull TextView upgradeTv, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.contentLl = contentLl;
    this.forceUpgradeTv = forceUpgradeTv;
    this.upgradeLl = upgradeLl;
    this.upgradeTv = upgradeTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAppBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    @SuppressWarnings("UnnecessaryLocalVariable")
    int id;
    missingId: {
      id = R.id.closeTv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.contentLl;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      // This id fills the field forceUpgradeTv, so renaming either side means updating the other
      // here.
      id = R.id.force_upgradeTv;
      TextView forceUpgradeTv = ViewBindings.findChildViewById(rootView, id);
      if (forceUpgradeTv == null) {
        break missingId;
      }

      id = R.id.upgradeLl;
      LinearLayout upgradeLl = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLl == null) {
        break missingId;
      }

      id = R.id.upgradeTv;
      TextView upgradeTv = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTv == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      return new DialogUpdateAppBinding((LinearLayout) rootView, closeTv, contentLl,
          forceUpgradeTv, upgradeLl, upgradeTv, versionTv);
    }
    // id holds the last assigned value, the one whose lookup failed; a missing version_tv, for
    // example, gives a name ending in id/version_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_profile layout, keeping the LinearLayout root
 * separately and the included title layout as a nested binding. Both inflate methods end in bind,
 * which resolves ten views by ID, wraps the common_title_view one in its own binding, and only
 * then calls the private constructor, so every field of a built instance is set. If any ID is
 * absent, bind throws before any instance exists.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout areaLl;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final FrameLayout avatarFl;

  /**
   * Declared with the roundedimageview library's class, so the view under avatar_iv must be of
   * that class; any other type there fails the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final LinearLayout birthdayLl;

  @NonNull
  public final TextView birthdayTv;

  /**
   * Holds a binding for the included title layout rather than a view, so callers reach the title's
   * contents through that binding.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitleView;

  @NonNull
  public final LinearLayout nicknameLl;

  @NonNull
  public final ImageView selectPhotoIv;

  @NonNull
  public final TextView userNameTv;

  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout areaLl,
      @NonNull TextView areaTv, @NonNull FrameLayout avatarFl, @NonNull RoundedImageView avatarIv,
      @NonNull LinearLayout birthdayLl, @NonNull TextView birthdayTv,
      @NonNull LayoutCommonTitleBinding commonTitleView, @NonNull LinearLayout nicknameLl,
      @NonNull ImageView selectPhotoIv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.areaLl = areaLl;
    this.areaTv = areaTv;
    this.avatarFl = avatarFl;
    this.avatarIv = avatarIv;
    this.birthdayLl = birthdayLl;
    this.birthdayTv = birthdayTv;
    this.commonTitleView = commonTitleView;
    this.nicknameLl = nicknameLl;
    this.selectPhotoIv = selectPhotoIv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand so that root is always the inflated layout, which
    // bind needs; a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      id = R.id.avatar_fl;
      FrameLayout avatarFl = ViewBindings.findChildViewById(rootView, id);
      if (avatarFl == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.birthday_ll;
      LinearLayout birthdayLl = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLl == null) {
        break missingId;
      }

      id = R.id.birthday_tv;
      TextView birthdayTv = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTv == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      // Fetched as a plain View because only its binding is kept. The lookup must succeed before
      // LayoutCommonTitleBinding.bind is called on it, and whatever that call checks inside the
      // title is up to that class.
      View commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_commonTitleView = LayoutCommonTitleBinding.bind(commonTitleView);

      id = R.id.nickname_ll;
      LinearLayout nicknameLl = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLl == null) {
        break missingId;
      }

      id = R.id.select_photo_iv;
      ImageView selectPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoIv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the title is passed as its binding, not as the
      // raw view found above.
      return new ActivityProfileBinding((LinearLayout) rootView, areaLl, areaTv, avatarFl, avatarIv,
          birthdayLl, birthdayTv, binding_commonTitleView, nicknameLl, selectPhotoIv, userNameTv);
    }
    // id still holds the lookup that failed. For example, if nickname_ll is absent, the first
    // seven lookups pass, the eighth breaks, and the message names nickname_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

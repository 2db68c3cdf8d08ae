/*
 * Holds typed references to the views of the activity_income layout, so callers reach them through
 * fields instead of repeated lookups. A caller either uses one of the two inflate overloads, which
 * both end in bind, or passes an already inflated root straight to bind. bind looks up all
 * nineteen child views in a fixed order. If any is absent, it throws a NullPointerException naming
 * the first missing resource; otherwise it builds an instance whose final fields are set once.
 * getRoot returns the FrameLayout at the top of the layout.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;
import com.cylatia.gongduhaoshu.view.GuideBindZfbView;
import com.yy.mobile.rollingtextview.RollingTextView;

/**
 * Implementing ViewBinding lets code that only needs the root view work with this class through
 * getRoot, without knowing its fields.
 */
public final class ActivityIncomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot with its concrete
   * FrameLayout type, which Java's covariant return types allow against ViewBinding's View return
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView accountDetailTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView bindZfbTv;

  @NonNull
  public final TextView btnNoticeTv;

  /**
   * Declared as a LinearLayout despite the Tv ending, and bind fetches it with that type, so the
   * layout must put a LinearLayout or subclass under cash_out_tv.
   */
  @NonNull
  public final LinearLayout cashOutTv;

  @NonNull
  public final RollingTextView cashTv;

  @NonNull
  public final TextView coinTitleTv;

  @NonNull
  public final RollingTextView coinTv;

  @NonNull
  public final RollingTextView djsCoinTv;

  @NonNull
  public final LinearLayout djsLl;

  @NonNull
  public final TextView djsTitleTv;

  @NonNull
  public final GuideBindZfbView guideView;

  @NonNull
  public final EditText moneyNumTv;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final LinearLayout zfbLl;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor itself only stores references and checks nothing.
   */
  private ActivityIncomeBinding(@NonNull FrameLayout rootView, @NonNull TextView accountDetailTv,
      @NonNull ImageView backIv, @NonNull TextView bindZfbTv, @NonNull TextView btnNoticeTv,
      @NonNull LinearLayout cashOutTv, @NonNull RollingTextView cashTv,
      @NonNull TextView coinTitleTv, @NonNull RollingTextView coinTv,
      @NonNull RollingTextView djsCoinTv, @NonNull LinearLayout djsLl, @NonNull TextView djsTitleTv,
      @NonNull GuideBindZfbView guideView, @NonNull EditText moneyNumTv,
      @NonNull NestedScrollView nestScrollView, @NonNull TextView noticeTv,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleTv,
      @NonNull ViewFlipper viewFlipper, @NonNull LinearLayout zfbLl) {
    this.rootView = rootView;
    this.accountDetailTv = accountDetailTv;
    this.backIv = backIv;
    this.bindZfbTv = bindZfbTv;
    this.btnNoticeTv = btnNoticeTv;
    this.cashOutTv = cashOutTv;
    this.cashTv = cashTv;
    this.coinTitleTv = coinTitleTv;
    this.coinTv = coinTv;
    this.djsCoinTv = djsCoinTv;
    this.djsLl = djsLl;
    this.djsTitleTv = djsTitleTv;
    this.guideView = guideView;
    this.moneyNumTv = moneyNumTv;
    this.nestScrollView = nestScrollView;
    this.noticeTv = noticeTv;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
    this.viewFlipper = viewFlipper;
    this.zfbLl = zfbLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout params are not resolved against a container and the
   * view is left unattached for the caller to place, for example with setContentView.
   */
  @NonNull
  public static ActivityIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than parent.
    // Passing parent still lets the root's layout params be generated for that container, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_income, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException, since
      // parent is only dereferenced when attaching is asked for.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomeBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw that follows it, while full
    // success returns from inside. The code after the block therefore runs only for a missing
    // view.
    missingId: {
      id = R.id.account_detail_tv;
      // findChildViewById searches below rootView and returns null when no view carries the id.
      // Its generic result is cast to the declared type, so a view of the wrong class under this
      // id fails with ClassCastException instead.
      TextView accountDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailTv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bind_zfb_tv;
      TextView bindZfbTv = ViewBindings.findChildViewById(rootView, id);
      if (bindZfbTv == null) {
        break missingId;
      }

      id = R.id.btn_notice_tv;
      TextView btnNoticeTv = ViewBindings.findChildViewById(rootView, id);
      if (btnNoticeTv == null) {
        break missingId;
      }

      id = R.id.cash_out_tv;
      LinearLayout cashOutTv = ViewBindings.findChildViewById(rootView, id);
      if (cashOutTv == null) {
        break missingId;
      }

      id = R.id.cash_tv;
      RollingTextView cashTv = ViewBindings.findChildViewById(rootView, id);
      if (cashTv == null) {
        break missingId;
      }

      id = R.id.coin_title_tv;
      TextView coinTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTitleTv == null) {
        break missingId;
      }

      id = R.id.coin_tv;
      RollingTextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.djs_coin_tv;
      RollingTextView djsCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (djsCoinTv == null) {
        break missingId;
      }

      id = R.id.djs_ll;
      LinearLayout djsLl = ViewBindings.findChildViewById(rootView, id);
      if (djsLl == null) {
        break missingId;
      }

      id = R.id.djs_title_tv;
      TextView djsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (djsTitleTv == null) {
        break missingId;
      }

      id = R.id.guide_view;
      GuideBindZfbView guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.money_num_tv;
      EditText moneyNumTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyNumTv == null) {
        break missingId;
      }

      id = R.id.nest_scroll_view;
      NestedScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      // Ids must match the layout exactly in whatever case they use. For example, the id
      // recyclerView keeps its camelCase while zfb_Ll further down maps to the field zfbLl.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.zfb_Ll;
      LinearLayout zfbLl = ViewBindings.findChildViewById(rootView, id);
      if (zfbLl == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast assumes the layout's top
      // element is a FrameLayout and throws ClassCastException for any other root passed to bind.
      return new ActivityIncomeBinding((FrameLayout) rootView, accountDetailTv, backIv, bindZfbTv,
          btnNoticeTv, cashOutTv, cashTv, coinTitleTv, coinTv, djsCoinTv, djsLl, djsTitleTv,
          guideView, moneyNumTv, nestScrollView, noticeTv, recyclerView, titleTv, viewFlipper,
          zfbLl);
    }
    // Turns the numeric id into its full resource name, of the form package:id/back_iv, so the
    // error says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here at bind time reports a layout without a required view at once, rather than
    // later as a null in a field marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

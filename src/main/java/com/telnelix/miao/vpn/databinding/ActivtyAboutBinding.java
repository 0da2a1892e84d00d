/*
 * Gives typed access to the views of the activty_about layout, whose root is a ConstraintLayout.
 * The inflate overloads build the tree and pass it to bind. bind looks up eight required children
 * by id, wraps the included title bar in its own binding, and creates the instance only if all
 * eight are found. A missing child ends the lookups at once and is reported by its resource name.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class ActivtyAboutBinding implements ViewBinding {
  /**
   * The cast in bind fixes this as a ConstraintLayout, so the layout's outermost element must be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView appLogo;

  /**
   * A nested binding, so the title bar's inner views are reached through it rather than through
   * fields here.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final TextView tiaoMiaoIcon;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView versionTv;

  @NonNull
  public final LinearLayout wufuId;

  @NonNull
  public final LinearLayout yinsiBtn;

  /**
   * Private, so the only way in is bind, after every argument has been checked for null.
   */
  private ActivtyAboutBinding(@NonNull ConstraintLayout rootView, @NonNull CardView appLogo,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull TextView tiaoMiaoIcon,
      @NonNull TextView tvPrivacy, @NonNull TextView tvService, @NonNull TextView versionTv,
      @NonNull LinearLayout wufuId, @NonNull LinearLayout yinsiBtn) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.includeTitleBar = includeTitleBar;
    this.tiaoMiaoIcon = tiaoMiaoIcon;
    this.tvPrivacy = tvPrivacy;
    this.tvService = tvService;
    this.versionTv = versionTv;
    this.wufuId = wufuId;
    this.yinsiBtn = yinsiBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivtyAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. Attaching happens afterwards with addView, which needs a non-null
   * parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivtyAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activty_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, starting with app_logo. When several children are missing, only
   * the first in this order is reported.
   */
  @NonNull
  public static ActivtyAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.app_logo;
      CardView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Reached only after the include root was found. The wrapper built from it replaces the raw
      // view in the finished binding.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.tiao_miao_icon;
      TextView tiaoMiaoIcon = ViewBindings.findChildViewById(rootView, id);
      if (tiaoMiaoIcon == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.wufu_id;
      LinearLayout wufuId = ViewBindings.findChildViewById(rootView, id);
      if (wufuId == null) {
        break missingId;
      }

      id = R.id.yinsi_btn;
      LinearLayout yinsiBtn = ViewBindings.findChildViewById(rootView, id);
      if (yinsiBtn == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed.
      return new ActivtyAboutBinding((ConstraintLayout) rootView, appLogo, binding_includeTitleBar,
          tiaoMiaoIcon, tvPrivacy, tvService, versionTv, wufuId, yinsiBtn);
    }
    // Converts the last id tried into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

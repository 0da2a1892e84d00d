/*
 * Binds the item_surp_vip layout, whose ConstraintLayout root holds six TextViews, two ImageViews
 * and a nested ConstraintLayout found under layout_select. The two inflate methods only create the
 * view tree and hand its root to bind. bind looks up the nine children in a fixed order and builds
 * the binding once all are present. Every reference is final and set in the private constructor,
 * so the object is a fixed set of views for one inflated tree.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class ItemSurpVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView breakTv;

  @NonNull
  public final TextView giveTime;

  /**
   * A second ConstraintLayout inside the tree, separate from rootView. It is found by its own ID,
   * while rootView is whatever view was passed to bind.
   */
  @NonNull
  public final ConstraintLayout layoutSelect;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView rmbTv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unitPrice;

  @NonNull
  public final ImageView zheKouBottomBg;

  @NonNull
  public final ImageView zheKouIcon;

  private ItemSurpVipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView breakTv,
      @NonNull TextView giveTime, @NonNull ConstraintLayout layoutSelect, @NonNull TextView price,
      @NonNull TextView rmbTv, @NonNull TextView title, @NonNull TextView unitPrice,
      @NonNull ImageView zheKouBottomBg, @NonNull ImageView zheKouIcon) {
    this.rootView = rootView;
    this.breakTv = breakTv;
    this.giveTime = giveTime;
    this.layoutSelect = layoutSelect;
    this.price = price;
    this.rmbTv = rmbTv;
    this.title = title;
    this.unitPrice = unitPrice;
    this.zheKouBottomBg = zheKouBottomBg;
    this.zheKouIcon = zheKouIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurpVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params that would come from a container are not applied
    // and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurpVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred, so this returns the new root rather than the parent, and bind
    // receives the item's own top view.
    View root = inflater.inflate(R.layout.item_surp_vip, parent, false);
    // The parent must be non-null when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurpVipBinding bind(@NonNull View rootView) {
    int id;
    // The ID is stored before each lookup, so on a break the message below names the first missing
    // view in this order. A layout lacking both price and title reports only price.
    missingId: {
      id = R.id.break_tv;
      TextView breakTv = ViewBindings.findChildViewById(rootView, id);
      if (breakTv == null) {
        break missingId;
      }

      id = R.id.give_time;
      TextView giveTime = ViewBindings.findChildViewById(rootView, id);
      if (giveTime == null) {
        break missingId;
      }

      id = R.id.layout_select;
      // The lookup's result type follows the declared variable. A view under layout_select that is
      // not a ConstraintLayout fails here with ClassCastException rather than taking the
      // missing-view path.
      ConstraintLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rmb_tv;
      TextView rmbTv = ViewBindings.findChildViewById(rootView, id);
      if (rmbTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unit_price;
      TextView unitPrice = ViewBindings.findChildViewById(rootView, id);
      if (unitPrice == null) {
        break missingId;
      }

      id = R.id.zhe_kou_bottom_bg;
      ImageView zheKouBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (zheKouBottomBg == null) {
        break missingId;
      }

      id = R.id.zhe_kou_icon;
      ImageView zheKouIcon = ViewBindings.findChildViewById(rootView, id);
      if (zheKouIcon == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The cast also requires the root passed
      // in to be a ConstraintLayout.
      return new ItemSurpVipBinding((ConstraintLayout) rootView, breakTv, giveTime, layoutSelect,
          price, rmbTv, title, unitPrice, zheKouBottomBg, zheKouIcon);
    }
    // Converts the failed ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

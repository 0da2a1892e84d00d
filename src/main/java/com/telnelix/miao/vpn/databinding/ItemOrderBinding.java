/*
 * Holds the seven views of one order row so an adapter can fill them without looking each one up
 * again. A row comes either from inflate, which builds the item_order layout detached and passes
 * its root to bind, or from bind called on an existing view. bind checks every child id in turn
 * and either returns a binding with all seven fields set or throws, so a caller never gets a
 * partly filled one.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

/**
 * Binds one order row. btn_action is the cancel button that only pending orders show.
 */
public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTradeNo;

  /**
   * The constructor is private, so bind is the only way to make an instance, and the null checks
   * there are what make every field non-null.
   */
  private ItemOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAction,
      @NonNull TextView tvAmount, @NonNull TextView tvPeriod, @NonNull TextView tvPlanName,
      @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvTradeNo) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.tvAmount = tvAmount;
    this.tvPeriod = tvPeriod;
    this.tvPlanName = tvPlanName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTradeNo = tvTradeNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, so a
    // RecyclerView adapter should use the three-argument form with its parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here. It only supplies layout params.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block because the code after the block reads the last id
    // tried to build the error message.
    int id;
    // Stops at the first null lookup, and id then names that view.
    missingId: {
      // Lookups run in the order btn_action, tv_amount, tv_period, tv_plan_name, tv_status,
      // tv_time, tv_trade_no. Only the first missing view is reported: if both tv_status and
      // tv_time are absent, the message names tv_status.
      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_trade_no;
      TextView tvTradeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeNo == null) {
        break missingId;
      }

      // Needs a LinearLayout root, or the cast throws.
      return new ItemOrderBinding((LinearLayout) rootView, btnAction, tvAmount, tvPeriod,
          tvPlanName, tvStatus, tvTime, tvTradeNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into a readable name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

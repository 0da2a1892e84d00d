/*
 * Holds typed references to the three text views of item_ldt_log under a LinearLayout root.
 * inflate inflates the row and optionally attaches it before calling bind. bind looks up
 * log_amount, log_remark and log_type in that order; a missing one aborts with a
 * NullPointerException naming it, so no field is ever null.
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
 * Binds one row of the DP balance log: type, remark with time, and signed amount.
 */
public final class ItemLdtLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView logAmount;

  @NonNull
  public final TextView logRemark;

  @NonNull
  public final TextView logType;

  private ItemLdtLogBinding(@NonNull LinearLayout rootView, @NonNull TextView logAmount,
      @NonNull TextView logRemark, @NonNull TextView logType) {
    this.rootView = rootView;
    this.logAmount = logAmount;
    this.logRemark = logRemark;
    this.logType = logType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLdtLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller is responsible for adding the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLdtLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params; it does not attach the row.
    View root = inflater.inflate(R.layout.item_ldt_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLdtLogBinding bind(@NonNull View rootView) {
    int id;
    // All lookups share one labeled block, so each miss is a single break to the shared throw
    // below.
    missingId: {
      id = R.id.log_amount;
      TextView logAmount = ViewBindings.findChildViewById(rootView, id);
      if (logAmount == null) {
        break missingId;
      }

      id = R.id.log_remark;
      TextView logRemark = ViewBindings.findChildViewById(rootView, id);
      if (logRemark == null) {
        break missingId;
      }

      id = R.id.log_type;
      TextView logType = ViewBindings.findChildViewById(rootView, id);
      if (logType == null) {
        break missingId;
      }

      // Needs a LinearLayout root, or the cast throws.
      return new ItemLdtLogBinding((LinearLayout) rootView, logAmount, logRemark, logType);
    }
    // id is the failing lookup's id, for example log_remark if log_amount was found but log_remark
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

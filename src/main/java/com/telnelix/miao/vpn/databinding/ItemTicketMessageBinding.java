/*
 * Binds the item_ticket_message layout: a LinearLayout root that also serves as the llRow
 * reference, plus three TextViews found by ID. The inflate methods create the tree and pass its
 * root to bind. bind casts the root first, then checks the three TextViews in order. It returns a
 * binding only if all are found, and otherwise throws naming the first missing ID.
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

public final class ItemTicketMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the one getRoot returns, since bind fills both from rootView. A change made
   * through either reference affects the one view.
   */
  @NonNull
  public final LinearLayout llRow;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSender;

  @NonNull
  public final TextView tvTime;

  private ItemTicketMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRow,
      @NonNull TextView tvMessage, @NonNull TextView tvSender, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llRow = llRow;
    this.tvMessage = tvMessage;
    this.tvSender = tvSender;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the new root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root rather than the parent, because attachToRoot is false. The parent, if
    // any, only shapes its layout params.
    View root = inflater.inflate(R.layout.item_ticket_message, parent, false);
    // A true flag with a null parent fails on this call, so the flag needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketMessageBinding bind(@NonNull View rootView) {
    int id;
    // The cast to LinearLayout runs before any lookup. A root of another class throws
    // ClassCastException before any missing ID can be reported.
    missingId: {
      // The row layout is the root view itself.
      LinearLayout llRow = (LinearLayout) rootView;

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_sender;
      TextView tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This cast cannot fail once the earlier one has succeeded on the same rootView.
      return new ItemTicketMessageBinding((LinearLayout) rootView, llRow, tvMessage, tvSender,
          tvTime);
    }
    // Builds the message from the resource name of the ID left in id by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

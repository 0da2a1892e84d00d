/*
 * Holds typed references to the six TextViews of the item_record layout and to its
 * ConstraintLayout root. Both inflate methods build the view tree and pass its root to bind, and
 * bind can also be called directly on a tree inflated elsewhere. bind looks up every child by ID
 * and builds the binding only when all six are found. The private constructor sets every field
 * once, so a binding always points into one inflated tree.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class ItemRecordBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot is the only way callers can reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView recordAddress;

  @NonNull
  public final TextView recordFee;

  @NonNull
  public final TextView recordTime;

  @NonNull
  public final TextView recordType;

  @NonNull
  public final TextView status;

  private ItemRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView money,
      @NonNull TextView recordAddress, @NonNull TextView recordFee, @NonNull TextView recordTime,
      @NonNull TextView recordType, @NonNull TextView status) {
    this.rootView = rootView;
    this.money = money;
    this.recordAddress = recordAddress;
    this.recordFee = recordFee;
    this.recordTime = recordTime;
    this.recordType = recordType;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is left unattached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are created for it. Attaching is left
    // to the addView below, because with attachToRoot true the inflater would return the parent
    // instead of the new root that bind needs.
    View root = inflater.inflate(R.layout.item_record, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // that was not found. Views after that one are not checked.
    missingId: {
      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.record_address;
      TextView recordAddress = ViewBindings.findChildViewById(rootView, id);
      if (recordAddress == null) {
        break missingId;
      }

      id = R.id.record_fee;
      TextView recordFee = ViewBindings.findChildViewById(rootView, id);
      if (recordFee == null) {
        break missingId;
      }

      id = R.id.record_time;
      TextView recordTime = ViewBindings.findChildViewById(rootView, id);
      if (recordTime == null) {
        break missingId;
      }

      id = R.id.record_type;
      TextView recordType = ViewBindings.findChildViewById(rootView, id);
      if (recordType == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ItemRecordBinding((ConstraintLayout) rootView, money, recordAddress, recordFee,
          recordTime, recordType, status);
    }
    // Turns the integer ID into its full resource name, so the message names, for example,
    // record_fee rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

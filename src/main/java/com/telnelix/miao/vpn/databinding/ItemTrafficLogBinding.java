/*
 * Binds the item_traffic_log layout: a ConstraintLayout root with five TextViews. Both inflate
 * methods end in bind. bind searches for the five IDs below the root in a set order and fails fast
 * on the first missing one. On success the private constructor fixes every reference, so the
 * binding always maps to one tree.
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

public final class ItemTrafficLogBinding implements ViewBinding {
  /**
   * Root of this item's tree, available to callers only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView logDate;

  @NonNull
  public final TextView logDownload;

  @NonNull
  public final TextView logRate;

  @NonNull
  public final TextView logTotal;

  @NonNull
  public final TextView logUpload;

  private ItemTrafficLogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView logDate,
      @NonNull TextView logDownload, @NonNull TextView logRate, @NonNull TextView logTotal,
      @NonNull TextView logUpload) {
    this.rootView = rootView;
    this.logDate = logDate;
    this.logDownload = logDownload;
    this.logRate = logRate;
    this.logTotal = logTotal;
    this.logUpload = logUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrafficLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the inflated root has no container and no layout params
    // taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root itself is returned for binding. The parent
    // only supplies the kind of layout params the root gets.
    View root = inflater.inflate(R.layout.item_traffic_log, parent, false);
    // addView is called directly on parent, so an attach request needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficLogBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes just before its lookup. After a break, id is the first ID, in
    // the order written here, for which no view exists. If both log_rate and log_total are
    // missing, only log_rate is named.
    missingId: {
      id = R.id.log_date;
      TextView logDate = ViewBindings.findChildViewById(rootView, id);
      if (logDate == null) {
        break missingId;
      }

      id = R.id.log_download;
      TextView logDownload = ViewBindings.findChildViewById(rootView, id);
      if (logDownload == null) {
        break missingId;
      }

      id = R.id.log_rate;
      TextView logRate = ViewBindings.findChildViewById(rootView, id);
      if (logRate == null) {
        break missingId;
      }

      id = R.id.log_total;
      TextView logTotal = ViewBindings.findChildViewById(rootView, id);
      if (logTotal == null) {
        break missingId;
      }

      id = R.id.log_upload;
      TextView logUpload = ViewBindings.findChildViewById(rootView, id);
      if (logUpload == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another class throws ClassCastException here even
      // though all five children were found.
      return new ItemTrafficLogBinding((ConstraintLayout) rootView, logDate, logDownload, logRate,
          logTotal, logUpload);
    }
    // Uses the resources of rootView to turn the int ID into a name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_ticket layout, which has a ConstraintLayout root and four TextViews. Both inflate
 * methods create the tree and hand it to bind, the one place that checks the layout's contents.
 * bind finds each TextView by ID below the root and builds the binding only when all four exist,
 * throwing on the first gap.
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

public final class ItemTicketBinding implements ViewBinding {
  /**
   * Root of the tree; the constructor stores it as given and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTime;

  private ItemTicketBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLevel,
      @NonNull TextView tvStatus, @NonNull TextView tvSubject, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvLevel = tvLevel;
    this.tvStatus = tvStatus;
    this.tvSubject = tvSubject;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root stays outside any hierarchy and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields the root itself with params sized for parent.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    // An attach request with a null parent would call addView on null, so callers pair true with a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID most recently searched for, which is the one that failed when a break
    // leaves this block.
    missingId: {
      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. Otherwise a
      // ClassCastException is thrown after all four lookups have passed.
      return new ItemTicketBinding((ConstraintLayout) rootView, tvLevel, tvStatus, tvSubject,
          tvTime);
    }
    // Only reached through a break, so id names a view that findChildViewById could not locate
    // under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

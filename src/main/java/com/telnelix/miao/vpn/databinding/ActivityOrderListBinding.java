/*
 * Turns the order-list layout into a set of typed view references. inflate builds the tree from
 * R.layout.activity_order_list and passes its root to bind. bind finds every required child by ID,
 * then either builds the binding or throws naming the first missing ID. Callers take getRoot as
 * the content view and use the public fields for the filter tabs, the list, the empty-state text
 * and the nested title bar binding. Every field is set once in the private constructor, so one
 * binding always points at one fixed view tree.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class ActivityOrderListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed as ConstraintLayout because bind casts the given
   * view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView filterAll;

  @NonNull
  public final TextView filterCancelled;

  @NonNull
  public final TextView filterCompleted;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView filterPending;

  @NonNull
  public final HorizontalScrollView filterScroll;

  /**
   * Unlike the plain view fields, this holds a child binding, built in bind from the view found
   * under include_title_bar.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final RecyclerView rvOrderList;

  @NonNull
  public final TextView tvEmpty;

  private ActivityOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView filterAll, @NonNull TextView filterCancelled,
      @NonNull TextView filterCompleted, @NonNull LinearLayout filterLayout,
      @NonNull TextView filterPending, @NonNull HorizontalScrollView filterScroll,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull RecyclerView rvOrderList,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.filterAll = filterAll;
    this.filterCancelled = filterCancelled;
    this.filterCompleted = filterCompleted;
    this.filterLayout = filterLayout;
    this.filterPending = filterPending;
    this.filterScroll = filterScroll;
    this.includeTitleBar = includeTitleBar;
    this.rvOrderList = rvOrderList;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated tree gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent.
    // Attaching is done below, so bind still receives that root.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run in field order and stop at the first miss, so id holds the failing ID when
    // control leaves the block. For example, if filter_cancelled is absent, filter_all was already
    // found and the error names filter_cancelled.
    missingId: {
      id = R.id.filter_all;
      TextView filterAll = ViewBindings.findChildViewById(rootView, id);
      if (filterAll == null) {
        break missingId;
      }

      id = R.id.filter_cancelled;
      TextView filterCancelled = ViewBindings.findChildViewById(rootView, id);
      if (filterCancelled == null) {
        break missingId;
      }

      id = R.id.filter_completed;
      TextView filterCompleted = ViewBindings.findChildViewById(rootView, id);
      if (filterCompleted == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filter_pending;
      TextView filterPending = ViewBindings.findChildViewById(rootView, id);
      if (filterPending == null) {
        break missingId;
      }

      id = R.id.filter_scroll;
      HorizontalScrollView filterScroll = ViewBindings.findChildViewById(rootView, id);
      if (filterScroll == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // The nested binding is created as soon as the include's view is found, so any failure
      // inside it comes before the remaining lookups.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.rv_order_list;
      RecyclerView rvOrderList = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view error.
      return new ActivityOrderListBinding((ConstraintLayout) rootView, filterAll, filterCancelled,
          filterCompleted, filterLayout, filterPending, filterScroll, binding_includeTitleBar,
          rvOrderList, tvEmpty);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

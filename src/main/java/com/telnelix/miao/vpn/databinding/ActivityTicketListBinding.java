/*
 * Holds typed references to the four child views of the activity_ticket_list layout, plus its
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which finds fab_create,
 * include_title_bar, rv_ticket_list and tv_empty in that order. bind wraps the include in an
 * IncludeTitleBarBinding and constructs the binding only when all four are present.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telnelix.miao.vpn.R;

public final class ActivityTicketListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabCreate;

  /**
   * Wraps the include_title_bar view, so title bar children are reached through this nested
   * binding.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final RecyclerView rvTicketList;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Only stores references. Presence of each has been checked in bind beforehand.
   */
  private ActivityTicketListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabCreate, @NonNull IncludeTitleBarBinding includeTitleBar,
      @NonNull RecyclerView rvTicketList, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.fabCreate = fabCreate;
    this.includeTitleBar = includeTitleBar;
    this.rvTicketList = rvTicketList;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the root view rather than parent. The branch below
    // adds it, and it needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ticket_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing id. For example, with rv_ticket_list and tv_empty both absent, id
   * still holds R.id.rv_ticket_list after the break, so only that name appears in the exception.
   */
  @NonNull
  public static ActivityTicketListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.fab_create;
      FloatingActionButton fabCreate = ViewBindings.findChildViewById(rootView, id);
      if (fabCreate == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.rv_ticket_list;
      RecyclerView rvTicketList = ViewBindings.findChildViewById(rootView, id);
      if (rvTicketList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout. Any other root type fails this cast
      // after every lookup has succeeded.
      return new ActivityTicketListBinding((ConstraintLayout) rootView, fabCreate,
          binding_includeTitleBar, rvTicketList, tvEmpty);
    }
    // Reached only through a break. getResourceName gives the id's package:type/entry name, making
    // the message identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

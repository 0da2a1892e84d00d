/*
 * Binds the activity_notice_list layout to a TextView, a RecyclerView and a nested title bar
 * binding under a ConstraintLayout root. inflate creates the tree and attaches it if asked. bind
 * then resolves the three ids in order, throwing a NullPointerException with the resource name of
 * the first one not found.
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

import com.telnelix.miao.vpn.R;

public final class ActivityNoticeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only its presence is checked. Nothing here sets its text or visibility relative to noticeList.
   */
  @NonNull
  public final TextView emptyView;

  /**
   * Built by passing the found include view to IncludeTitleBarBinding.bind. The title bar's
   * children are reached through this nested binding.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final RecyclerView noticeList;

  private ActivityNoticeListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyView,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull RecyclerView noticeList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.includeTitleBar = includeTitleBar;
    this.noticeList = noticeList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root. With true, inflate would return the
    // parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_notice_list, parent, false);
    // A true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If only notice_list is absent, the first two lookups pass, id ends as R.id.notice_list, and
    // the message names that resource.
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Runs only after the include view is found, so the nested bind never gets null.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.notice_list;
      RecyclerView noticeList = ViewBindings.findChildViewById(rootView, id);
      if (noticeList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout. It is
      // reached only when all three lookups succeed.
      return new ActivityNoticeListBinding((ConstraintLayout) rootView, emptyView,
          binding_includeTitleBar, noticeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

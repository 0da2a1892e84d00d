/*
 * Gives typed access to the activity_record layout: a text view, a plain view, the included title
 * bar and a RecyclerView. The inflate overloads build the view tree and hand it to bind. bind
 * null-checks the four children in order, wraps the include in IncludeTitleBarBinding, and
 * constructs the binding only if all four were found.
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

public final class ActivityRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final View femGeBg;

  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final RecyclerView recordList;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyView,
      @NonNull View femGeBg, @NonNull IncludeTitleBarBinding includeTitleBar,
      @NonNull RecyclerView recordList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.femGeBg = femGeBg;
    this.includeTitleBar = includeTitleBar;
    this.recordList = recordList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, with attaching left to the addView below. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If empty_view and record_list are both absent,
      // the error names empty_view.
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fem_ge_bg;
      View femGeBg = ViewBindings.findChildViewById(rootView, id);
      if (femGeBg == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // The title bar's children are exposed through this nested binding rather than as fields of
      // this class.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.record_list;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new ActivityRecordBinding((ConstraintLayout) rootView, emptyView, femGeBg,
          binding_includeTitleBar, recordList);
    }
    // Converts the numeric id of the first missing view into its resource name, for example
    // <package>:id/fem_ge_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_session layout, a ConstraintLayout root holding four TextViews, one of them under
 * the ID btn_remove. Both inflate methods end in bind. bind resolves each child by ID in a fixed
 * order and either returns a complete binding or throws on the first ID it cannot find.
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

public final class ItemSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRemove;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUa;

  private ItemSessionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRemove,
      @NonNull TextView tvIp, @NonNull TextView tvTime, @NonNull TextView tvUa) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.tvIp = tvIp;
    this.tvTime = tvTime;
    this.tvUa = tvUa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and has no layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root itself. When
    // attaching is requested, the root is added to parent afterwards, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_remove;
      // ViewBindings.findChildViewById searches the children of rootView and not rootView itself,
      // so btn_remove has to be on a view below the root.
      TextView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_ua;
      TextView tvUa = ViewBindings.findChildViewById(rootView, id);
      if (tvUa == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Any other root class
      // fails here with a ClassCastException instead of the missing-view exception.
      return new ItemSessionBinding((ConstraintLayout) rootView, btnRemove, tvIp, tvTime, tvUa);
    }
    // Only reached through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

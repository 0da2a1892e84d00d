/*
 * Binds the item_vip_node_list layout, whose ConstraintLayout root holds two TextViews, three
 * ImageViews and one view referenced only as a plain View. Both inflate methods create the tree
 * and pass its root to bind. bind checks the six IDs in order and builds the binding only when
 * each returns a view. The first missing ID stops the search and is reported in the exception.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class ItemVipNodeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final ImageView nodeBtn;

  @NonNull
  public final ImageView nodeSpeed;

  @NonNull
  public final TextView pingNode;

  @NonNull
  public final ImageView selectedTy;

  /**
   * Declared as a plain View, so any view class under status_dot satisfies bind. The ImageView and
   * TextView fields would fail with ClassCastException on a mismatched class.
   */
  @NonNull
  public final View statusDot;

  private ItemVipNodeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countryName, @NonNull ImageView nodeBtn, @NonNull ImageView nodeSpeed,
      @NonNull TextView pingNode, @NonNull ImageView selectedTy, @NonNull View statusDot) {
    this.rootView = rootView;
    this.countryName = countryName;
    this.nodeBtn = nodeBtn;
    this.nodeSpeed = nodeSpeed;
    this.pingNode = pingNode;
    this.selectedTy = selectedTy;
    this.statusDot = statusDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipNodeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root is standalone and has no layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipNodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the new root, which bind needs as its argument. The
    // parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_vip_node_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipNodeListBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step leaves this block with id set to the ID that was searched for and not
    // found.
    missingId: {
      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.node_btn;
      // The found view is cast to ImageView on assignment. A node_btn of another class throws
      // ClassCastException instead of the missing-view exception.
      ImageView nodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (nodeBtn == null) {
        break missingId;
      }

      id = R.id.node_speed;
      ImageView nodeSpeed = ViewBindings.findChildViewById(rootView, id);
      if (nodeSpeed == null) {
        break missingId;
      }

      id = R.id.ping_node;
      TextView pingNode = ViewBindings.findChildViewById(rootView, id);
      if (pingNode == null) {
        break missingId;
      }

      id = R.id.selected_ty;
      ImageView selectedTy = ViewBindings.findChildViewById(rootView, id);
      if (selectedTy == null) {
        break missingId;
      }

      id = R.id.status_dot;
      View statusDot = ViewBindings.findChildViewById(rootView, id);
      if (statusDot == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded. The cast still requires the view given to bind
      // to be a ConstraintLayout.
      return new ItemVipNodeListBinding((ConstraintLayout) rootView, countryName, nodeBtn,
          nodeSpeed, pingNode, selectedTy, statusDot);
    }
    // Looks up the resource name of the failed ID so the message identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

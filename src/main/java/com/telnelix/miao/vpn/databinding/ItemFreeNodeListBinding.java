/*
 * Holds typed references to the six child views of item_free_node_list under a ConstraintLayout
 * root. inflate inflates the row, optionally attaches it to parent and always ends in bind. bind
 * finds country_name, node_btn, node_speed, ping_node, selected_ty and status_dot in that order,
 * and the first one missing stops binding with a NullPointerException that names it. No binding is
 * ever built with a null field.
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

/**
 * Binds one free node row, laid out like item_vip_node_list. The adapter recolours status_dot's
 * background, so that background must be a shape (GradientDrawable).
 */
public final class ItemFreeNodeListBinding implements ViewBinding {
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
   * Typed as a plain View; nothing in this class checks what kind of background it has.
   */
  @NonNull
  public final View statusDot;

  private ItemFreeNodeListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countryName,
      @NonNull ImageView nodeBtn, @NonNull ImageView nodeSpeed, @NonNull TextView pingNode,
      @NonNull ImageView selectedTy, @NonNull View statusDot) {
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
  public static ItemFreeNodeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout_ attributes have no parent to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeNodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row itself, which bind needs as its root.
    View root = inflater.inflate(R.layout.item_free_node_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeNodeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.node_btn;
      // node_btn and node_speed must be ImageViews in the layout; a view of another class under
      // either id fails the cast implied by this assignment.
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

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ItemFreeNodeListBinding((ConstraintLayout) rootView, countryName, nodeBtn,
          nodeSpeed, pingNode, selectedTy, statusDot);
    }
    // Reached only after a break, with id naming the first lookup that returned null; for example,
    // if ping_node is missing, selected_ty and status_dot are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

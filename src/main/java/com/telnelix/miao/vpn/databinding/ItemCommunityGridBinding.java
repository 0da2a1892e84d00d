/*
 * Holds typed references to the icon and title of item_community_grid. inflate builds the cell and
 * defers to bind, which finds grid_icon and then grid_title and throws on the first one absent, so
 * both fields are set in any binding returned.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

/**
 * Binds one grid cell, an icon over its title, of the community and forum category grids.
 */
public final class ItemCommunityGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gridIcon;

  @NonNull
  public final TextView gridTitle;

  private ItemCommunityGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView gridIcon,
      @NonNull TextView gridTitle) {
    this.rootView = rootView;
    this.gridIcon = gridIcon;
    this.gridTitle = gridTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent, when given, only shapes the cell's layout params; whether the cell joins parent
    // is decided by attachToParent below.
    View root = inflater.inflate(R.layout.item_community_grid, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws here, so callers that pass true must
      // give a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.grid_icon;
      // Only rootView's descendants are searched. The view with this id must be an ImageView, or
      // the assignment of the generic result throws a ClassCastException.
      ImageView gridIcon = ViewBindings.findChildViewById(rootView, id);
      if (gridIcon == null) {
        break missingId;
      }

      id = R.id.grid_title;
      TextView gridTitle = ViewBindings.findChildViewById(rootView, id);
      if (gridTitle == null) {
        break missingId;
      }

      // Needs a LinearLayout root, or the cast throws.
      return new ItemCommunityGridBinding((LinearLayout) rootView, gridIcon, gridTitle);
    }
    // Reached only from a break, with id holding grid_icon or grid_title, whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

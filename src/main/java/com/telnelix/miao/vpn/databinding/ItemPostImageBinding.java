/*
 * Holds typed references to the two image views of item_post_image under a FrameLayout root.
 * inflate builds the cell, attaches it to parent only when asked, then calls bind. bind needs both
 * iv_image and iv_remove and throws a NullPointerException naming the first one it can't find.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

/**
 * Binds one picked image cell, or the add cell, of the post, ticket and task image grids.
 */
public final class ItemPostImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivRemove;

  private ItemPostImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivRemove) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivRemove = ivRemove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the cell, not parent, is the view passed to bind.
    View root = inflater.inflate(R.layout.item_post_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      // Looked up only once iv_image has been found; both views must be ImageViews.
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      // Needs a FrameLayout root, or the cast throws.
      return new ItemPostImageBinding((FrameLayout) rootView, ivImage, ivRemove);
    }
    // id names whichever of iv_image and iv_remove was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

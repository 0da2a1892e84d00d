/*
 * Provides typed references to the views of the activity_custom_ad layout under a FrameLayout
 * root: two TextViews, a LinearLayout, an ImageView and a VideoView. inflate produces the tree,
 * and bind resolves the five ids in order. bind throws a NullPointerException with the first
 * missing id's name; otherwise it returns an instance whose fields are all non-null. The layout
 * has no include, so no nested binding is created.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class ActivityCustomAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adCloseBtn;

  @NonNull
  public final TextView adCountdownTv;

  @NonNull
  public final LinearLayout adDetailBtn;

  @NonNull
  public final ImageView adImageView;

  /**
   * Typed as VideoView, so the lookup casts to it, and a view of a different class under this id
   * raises ClassCastException.
   */
  @NonNull
  public final VideoView adVideoView;

  private ActivityCustomAdBinding(@NonNull FrameLayout rootView, @NonNull TextView adCloseBtn,
      @NonNull TextView adCountdownTv, @NonNull LinearLayout adDetailBtn,
      @NonNull ImageView adImageView, @NonNull VideoView adVideoView) {
    this.rootView = rootView;
    this.adCloseBtn = adCloseBtn;
    this.adCountdownTv = adCountdownTv;
    this.adDetailBtn = adDetailBtn;
    this.adImageView = adImageView;
    this.adVideoView = adVideoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so only the layout's own attributes shape the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. When attachToParent is true, the root is added by addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // After a break, id names the failed lookup. For example, if ad_image_view is missing, the
    // first three views were found and the message ends with id/ad_image_view.
    missingId: {
      id = R.id.ad_close_btn;
      TextView adCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (adCloseBtn == null) {
        break missingId;
      }

      id = R.id.ad_countdown_tv;
      TextView adCountdownTv = ViewBindings.findChildViewById(rootView, id);
      if (adCountdownTv == null) {
        break missingId;
      }

      id = R.id.ad_detail_btn;
      LinearLayout adDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (adDetailBtn == null) {
        break missingId;
      }

      id = R.id.ad_image_view;
      ImageView adImageView = ViewBindings.findChildViewById(rootView, id);
      if (adImageView == null) {
        break missingId;
      }

      id = R.id.ad_video_view;
      VideoView adVideoView = ViewBindings.findChildViewById(rootView, id);
      if (adVideoView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast, matching the declared type of getRoot.
      return new ActivityCustomAdBinding((FrameLayout) rootView, adCloseBtn, adCountdownTv,
          adDetailBtn, adImageView, adVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

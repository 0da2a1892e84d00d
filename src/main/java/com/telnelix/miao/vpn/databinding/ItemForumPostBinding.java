/*
 * Holds typed references to the five text views of item_forum_post under a LinearLayout root. Rows
 * come either from inflate, which inflates, optionally attaches and then binds, or straight from
 * bind on an existing view. bind checks the ids alphabetically, badge_new_comments first and
 * post_title last, and the first one missing aborts the whole binding with a NullPointerException
 * naming it.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

/**
 * Binds one post row of the forum list, with the badge that counts new comments.
 */
public final class ItemForumPostBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which is typed as LinearLayout so that callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badgeNewComments;

  @NonNull
  public final TextView postMeta;

  @NonNull
  public final TextView postSubtitle;

  @NonNull
  public final TextView postTime;

  @NonNull
  public final TextView postTitle;

  private ItemForumPostBinding(@NonNull LinearLayout rootView, @NonNull TextView badgeNewComments,
      @NonNull TextView postMeta, @NonNull TextView postSubtitle, @NonNull TextView postTime,
      @NonNull TextView postTitle) {
    this.rootView = rootView;
    this.badgeNewComments = badgeNewComments;
    this.postMeta = postMeta;
    this.postSubtitle = postSubtitle;
    this.postTime = postTime;
    this.postTitle = postTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attaching; the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_forum_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing id still throws even though the row has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemForumPostBinding bind(@NonNull View rootView) {
    // Records the id under lookup; after a break it identifies the missing view, for example
    // R.id.post_time when the first three were found.
    int id;
    missingId: {
      id = R.id.badge_new_comments;
      TextView badgeNewComments = ViewBindings.findChildViewById(rootView, id);
      if (badgeNewComments == null) {
        break missingId;
      }

      id = R.id.post_meta;
      TextView postMeta = ViewBindings.findChildViewById(rootView, id);
      if (postMeta == null) {
        break missingId;
      }

      id = R.id.post_subtitle;
      TextView postSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (postSubtitle == null) {
        break missingId;
      }

      id = R.id.post_time;
      TextView postTime = ViewBindings.findChildViewById(rootView, id);
      if (postTime == null) {
        break missingId;
      }

      id = R.id.post_title;
      TextView postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      // Needs a LinearLayout root, or the cast throws.
      return new ItemForumPostBinding((LinearLayout) rootView, badgeNewComments, postMeta,
          postSubtitle, postTime, postTitle);
    }
    // getResourceName turns the int id back into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

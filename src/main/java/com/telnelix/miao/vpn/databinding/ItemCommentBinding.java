/*
 * Holds typed references to the three text views of item_comment under its LinearLayout root.
 * inflate inflates the row, attaches it to parent only when asked, then calls bind. bind looks up
 * comment_content, comment_time and comment_user in that order and builds the binding only if all
 * three exist.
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
 * Binds one comment row of a forum post: author, text and time. Any one missing makes bind
 * throw, so the fields are never null.
 */
public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final TextView commentUser;

  private ItemCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView commentContent,
      @NonNull TextView commentTime, @NonNull TextView commentUser) {
    this.rootView = rootView;
    this.commentContent = commentContent;
    this.commentTime = commentTime;
    this.commentUser = commentUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, so this
    // form suits callers that add the row themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the return value is the inflated row rather
    // than parent; addView below then attaches it.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.comment_content;
      TextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.comment_time;
      TextView commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.comment_user;
      TextView commentUser = ViewBindings.findChildViewById(rootView, id);
      if (commentUser == null) {
        break missingId;
      }

      // Needs a LinearLayout root, or the cast throws.
      return new ItemCommentBinding((LinearLayout) rootView, commentContent, commentTime,
          commentUser);
    }
    // getResourceName gives the full package:id/name string, for example ending in comment_time
    // when that is the first view missing; comment_user is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

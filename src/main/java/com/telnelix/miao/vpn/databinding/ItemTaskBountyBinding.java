/*
 * Binds the item_task_bounty layout: a FrameLayout root with six TextViews below it. Callers
 * either inflate through one of the two inflate methods, which both finish in bind, or call bind
 * on an existing view. bind resolves each of the six IDs under the root in a set order. It returns
 * a binding only if all are found, and otherwise throws naming the first absent ID.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class ItemTaskBountyBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns that class and bind casts the view it is given to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView badgeNotification;

  @NonNull
  public final TextView taskDescription;

  @NonNull
  public final TextView taskReward;

  @NonNull
  public final TextView taskStatus;

  @NonNull
  public final TextView taskTime;

  @NonNull
  public final TextView taskTitle;

  private ItemTaskBountyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView badgeNotification, @NonNull TextView taskDescription,
      @NonNull TextView taskReward, @NonNull TextView taskStatus, @NonNull TextView taskTime,
      @NonNull TextView taskTitle) {
    this.rootView = rootView;
    this.badgeNotification = badgeNotification;
    this.taskDescription = taskDescription;
    this.taskReward = taskReward;
    this.taskStatus = taskStatus;
    this.taskTime = taskTime;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBountyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach. The resulting root is not
    // in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBountyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root. The parent still supplies the
    // type of layout params that the root's layout attributes are read into.
    View root = inflater.inflate(R.layout.item_task_bounty, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBountyBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any missing view breaks out with id set to that view's ID, skipping the
    // constructor call at the end. The first null result stops the search, so later views are not
    // checked.
    missingId: {
      id = R.id.badge_notification;
      TextView badgeNotification = ViewBindings.findChildViewById(rootView, id);
      if (badgeNotification == null) {
        break missingId;
      }

      id = R.id.task_description;
      TextView taskDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskDescription == null) {
        break missingId;
      }

      id = R.id.task_reward;
      TextView taskReward = ViewBindings.findChildViewById(rootView, id);
      if (taskReward == null) {
        break missingId;
      }

      id = R.id.task_status;
      TextView taskStatus = ViewBindings.findChildViewById(rootView, id);
      if (taskStatus == null) {
        break missingId;
      }

      id = R.id.task_time;
      TextView taskTime = ViewBindings.findChildViewById(rootView, id);
      if (taskTime == null) {
        break missingId;
      }

      id = R.id.task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if bind was given a view of another class,
      // even when every child was found.
      return new ItemTaskBountyBinding((FrameLayout) rootView, badgeNotification, taskDescription,
          taskReward, taskStatus, taskTime, taskTitle);
    }
    // The resource name is looked up from rootView's resources, so the message names the missing
    // ID instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

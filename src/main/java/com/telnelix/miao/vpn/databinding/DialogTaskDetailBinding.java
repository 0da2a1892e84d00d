/*
 * Holds typed references to the thirteen views of the dialog_task_detail layout: accept and cancel
 * buttons, a nested container, an image list and nine text views, all under a LinearLayout root.
 * The inflate overloads build the layout and pass its root to bind, and bind can also wrap a root
 * inflated elsewhere. bind resolves the children one by one and throws on the first that is
 * absent, so a returned binding has every field set. The lookups run in alphabetical order of
 * their ids, which decides which view an error names when several are absent.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class DialogTaskDetailBinding implements ViewBinding {
  /**
   * The layout root passed to bind, returned by getRoot; it is a different view from
   * rejectReasonContainer even though both are LinearLayouts.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAccept;

  @NonNull
  public final AppCompatButton btnCancel;

  /**
   * A LinearLayout inside the root, looked up by its own id; it is bound separately from the root,
   * and the binding sets nothing on it.
   */
  @NonNull
  public final LinearLayout rejectReasonContainer;

  @NonNull
  public final TextView taskAutoReviewInfo;

  @NonNull
  public final TextView taskCreator;

  @NonNull
  public final TextView taskDeadline;

  @NonNull
  public final TextView taskDescription;

  /**
   * Returned as found; bind attaches no adapter, so the list content is the caller's job.
   */
  @NonNull
  public final RecyclerView taskImagesRecycler;

  @NonNull
  public final TextView taskParticipants;

  @NonNull
  public final TextView taskRejectReason;

  @NonNull
  public final TextView taskReward;

  @NonNull
  public final TextView taskStatus;

  @NonNull
  public final TextView taskTitle;

  /**
   * Fields are set once here and are final, so a binding always points at the views that existed
   * when bind ran.
   */
  private DialogTaskDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAccept, @NonNull AppCompatButton btnCancel,
      @NonNull LinearLayout rejectReasonContainer, @NonNull TextView taskAutoReviewInfo,
      @NonNull TextView taskCreator, @NonNull TextView taskDeadline,
      @NonNull TextView taskDescription, @NonNull RecyclerView taskImagesRecycler,
      @NonNull TextView taskParticipants, @NonNull TextView taskRejectReason,
      @NonNull TextView taskReward, @NonNull TextView taskStatus, @NonNull TextView taskTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.rejectReasonContainer = rejectReasonContainer;
    this.taskAutoReviewInfo = taskAutoReviewInfo;
    this.taskCreator = taskCreator;
    this.taskDeadline = taskDeadline;
    this.taskDescription = taskDescription;
    this.taskImagesRecycler = taskImagesRecycler;
    this.taskParticipants = taskParticipants;
    this.taskRejectReason = taskRejectReason;
    this.taskReward = taskReward;
    this.taskStatus = taskStatus;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; the add is left to the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break at the first null lookup jumps past the constructor to the error code, and a full
    // set of lookups returns from inside the block.
    missingId: {
      // Lookups go in alphabetical order of the ids, so if task_deadline and task_title were both
      // absent the error would name task_deadline, the one reached first.
      id = R.id.btn_accept;
      AppCompatButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.reject_reason_container;
      // Assigning to LinearLayout casts the found view, so a view of another type under this id
      // throws ClassCastException rather than the missing-view error.
      LinearLayout rejectReasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (rejectReasonContainer == null) {
        break missingId;
      }

      id = R.id.task_auto_review_info;
      TextView taskAutoReviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (taskAutoReviewInfo == null) {
        break missingId;
      }

      id = R.id.task_creator;
      TextView taskCreator = ViewBindings.findChildViewById(rootView, id);
      if (taskCreator == null) {
        break missingId;
      }

      id = R.id.task_deadline;
      TextView taskDeadline = ViewBindings.findChildViewById(rootView, id);
      if (taskDeadline == null) {
        break missingId;
      }

      id = R.id.task_description;
      TextView taskDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskDescription == null) {
        break missingId;
      }

      id = R.id.task_images_recycler;
      // As with the other lookups, a view under this id that is not a RecyclerView fails with
      // ClassCastException at the assignment.
      RecyclerView taskImagesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (taskImagesRecycler == null) {
        break missingId;
      }

      id = R.id.task_participants;
      TextView taskParticipants = ViewBindings.findChildViewById(rootView, id);
      if (taskParticipants == null) {
        break missingId;
      }

      id = R.id.task_reject_reason;
      TextView taskRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (taskRejectReason == null) {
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

      id = R.id.task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirteen lookups pass; a root of another
      // type throws ClassCastException here.
      return new DialogTaskDetailBinding((LinearLayout) rootView, btnAccept, btnCancel,
          rejectReasonContainer, taskAutoReviewInfo, taskCreator, taskDeadline, taskDescription,
          taskImagesRecycler, taskParticipants, taskRejectReason, taskReward, taskStatus,
          taskTitle);
    }
    // For example, if every view up to task_participants is found but task_reject_reason is not,
    // id is R.id.task_reject_reason and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

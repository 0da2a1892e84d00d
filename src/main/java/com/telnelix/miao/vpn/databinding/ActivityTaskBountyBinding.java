/*
 * Holds typed references to the views of the activity_task_bounty layout, whose root is a
 * FrameLayout. Either inflate overload builds the view tree and hands its root to bind. bind looks
 * up each required child by id in a fixed order, wraps the include_title_bar view in its own
 * IncludeTitleBarBinding, and calls the private constructor only once all fifteen lookups succeed.
 * Callers then reach views through the public final fields and the root through getRoot.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telnelix.miao.vpn.R;

/**
 * Instances come only from bind, because the constructor is private. Each field is assigned once
 * there, so a binding stays tied to the one view tree it was built from.
 */
public final class ActivityTaskBountyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that was passed to bind, cast
   * to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnNextPage;

  @NonNull
  public final TextView btnPrevPage;

  @NonNull
  public final FloatingActionButton fabCreateTask;

  /**
   * A nested binding rather than a view. bind wraps the found include_title_bar view with
   * IncludeTitleBarBinding.bind, so the title bar's inner views are reached through this object.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final View indicatorAll;

  @NonNull
  public final View indicatorCompleted;

  @NonNull
  public final View indicatorProgress;

  @NonNull
  public final TextView pageInfo;

  @NonNull
  public final LinearLayout paginationBar;

  @NonNull
  public final TextView tabAll;

  @NonNull
  public final LinearLayout tabAllContainer;

  @NonNull
  public final TextView tabCompleted;

  @NonNull
  public final LinearLayout tabCompletedContainer;

  @NonNull
  public final TextView tabProgress;

  @NonNull
  public final LinearLayout tabProgressContainer;

  @NonNull
  public final RecyclerView taskRecycler;

  /**
   * Only stores its arguments. Every null check has already happened in bind before this runs,
   * which is why each parameter can carry NonNull.
   */
  private ActivityTaskBountyBinding(@NonNull FrameLayout rootView, @NonNull TextView btnNextPage,
      @NonNull TextView btnPrevPage, @NonNull FloatingActionButton fabCreateTask,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull View indicatorAll,
      @NonNull View indicatorCompleted, @NonNull View indicatorProgress,
      @NonNull TextView pageInfo, @NonNull LinearLayout paginationBar, @NonNull TextView tabAll,
      @NonNull LinearLayout tabAllContainer, @NonNull TextView tabCompleted,
      @NonNull LinearLayout tabCompletedContainer, @NonNull TextView tabProgress,
      @NonNull LinearLayout tabProgressContainer, @NonNull RecyclerView taskRecycler) {
    this.rootView = rootView;
    this.btnNextPage = btnNextPage;
    this.btnPrevPage = btnPrevPage;
    this.fabCreateTask = fabCreateTask;
    this.includeTitleBar = includeTitleBar;
    this.indicatorAll = indicatorAll;
    this.indicatorCompleted = indicatorCompleted;
    this.indicatorProgress = indicatorProgress;
    this.pageInfo = pageInfo;
    this.paginationBar = paginationBar;
    this.tabAll = tabAll;
    this.tabAllContainer = tabAllContainer;
    this.tabCompleted = tabCompleted;
    this.tabCompletedContainer = tabCompletedContainer;
    this.tabProgress = tabProgress;
    this.tabProgressContainer = tabProgressContainer;
    this.taskRecycler = taskRecycler;
  }

  /**
   * Returns the root typed as FrameLayout rather than View, so callers can hand it to
   * setContentView or use FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityTaskBountyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskBountyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot lets the inflater use parent only to build the root's layout
    // params. The inflater then returns the root itself instead of the parent, and any adding is
    // left to the branch below.
    View root = inflater.inflate(R.layout.activity_task_bounty, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first view that is missing. For example, if btn_next_page is found but
   * btn_prev_page is not, id still holds R.id.btn_prev_page when the block is left, and the
   * exception names that id. The lookup order therefore decides which id is reported when several
   * are missing.
   */
  @NonNull
  public static ActivityTaskBountyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.btn_next_page;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself. It
      // returns null when rootView is not a ViewGroup, so a non-group root fails at this first
      // lookup.
      TextView btnNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPage == null) {
        break missingId;
      }

      id = R.id.btn_prev_page;
      TextView btnPrevPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevPage == null) {
        break missingId;
      }

      id = R.id.fab_create_task;
      FloatingActionButton fabCreateTask = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateTask == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include view is found, before the remaining ids
      // are checked.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.indicator_all;
      View indicatorAll = ViewBindings.findChildViewById(rootView, id);
      if (indicatorAll == null) {
        break missingId;
      }

      id = R.id.indicator_completed;
      View indicatorCompleted = ViewBindings.findChildViewById(rootView, id);
      if (indicatorCompleted == null) {
        break missingId;
      }

      id = R.id.indicator_progress;
      View indicatorProgress = ViewBindings.findChildViewById(rootView, id);
      if (indicatorProgress == null) {
        break missingId;
      }

      id = R.id.page_info;
      TextView pageInfo = ViewBindings.findChildViewById(rootView, id);
      if (pageInfo == null) {
        break missingId;
      }

      id = R.id.pagination_bar;
      LinearLayout paginationBar = ViewBindings.findChildViewById(rootView, id);
      if (paginationBar == null) {
        break missingId;
      }

      id = R.id.tab_all;
      TextView tabAll = ViewBindings.findChildViewById(rootView, id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tab_all_container;
      LinearLayout tabAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabAllContainer == null) {
        break missingId;
      }

      id = R.id.tab_completed;
      TextView tabCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tabCompleted == null) {
        break missingId;
      }

      id = R.id.tab_completed_container;
      LinearLayout tabCompletedContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabCompletedContainer == null) {
        break missingId;
      }

      id = R.id.tab_progress;
      TextView tabProgress = ViewBindings.findChildViewById(rootView, id);
      if (tabProgress == null) {
        break missingId;
      }

      id = R.id.tab_progress_container;
      LinearLayout tabProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabProgressContainer == null) {
        break missingId;
      }

      id = R.id.task_recycler;
      RecyclerView taskRecycler = ViewBindings.findChildViewById(rootView, id);
      if (taskRecycler == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout root to be a
      // FrameLayout, and a different root type would throw ClassCastException here.
      return new ActivityTaskBountyBinding((FrameLayout) rootView, btnNextPage, btnPrevPage,
          fabCreateTask, binding_includeTitleBar, indicatorAll, indicatorCompleted,
          indicatorProgress, pageInfo, paginationBar, tabAll, tabAllContainer, tabCompleted,
          tabCompletedContainer, tabProgress, tabProgressContainer, taskRecycler);
    }
    // Reached only by a break out of the block. getResourceName turns the numeric id into its
    // package:type/entry form, such as one ending in id/btn_prev_page, so the message names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of the activity_agent_web layout in typed fields. inflate builds the view tree
 * and hands it to bind. bind finds the title-bar include and the web container, binds the include
 * to its own binding and returns an instance holding them. The root itself serves as main, so bind
 * needs no lookup for it. If a required view is absent, bind throws and names the first missing
 * id.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class ActivityAgentWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  /**
   * This is the same object as the root, because bind casts rootView rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout webContainer;

  private ActivityAgentWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull ConstraintLayout main,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.includeTitleBar = includeTitleBar;
    this.main = main;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without
    // attaching the view. Attaching happens only below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_agent_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentWebBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // id is reassigned before each lookup, so when a lookup fails and breaks out, id names that
    // failed lookup.
    missingId: {
      View includeTitleBar;
      id = R.id.include_title_bar;
      includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      // If the root is not a ConstraintLayout, this cast throws ClassCastException before the web
      // container lookup runs.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      return new ActivityAgentWebBinding((ConstraintLayout) rootView, binding_includeTitleBar, main,
          webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

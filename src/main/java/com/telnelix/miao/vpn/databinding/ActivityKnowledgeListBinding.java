/*
 * Binds the activity_knowledge_list layout, a ConstraintLayout root holding a title-bar include, a
 * RecyclerView and a TextView, to final fields. inflate builds the tree and hands it to bind. bind
 * resolves the three IDs in order and constructs the instance, or throws naming the first ID that
 * was not found.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class ActivityKnowledgeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final RecyclerView rvKnowledge;

  @NonNull
  public final TextView tvEmpty;

  private ActivityKnowledgeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull RecyclerView rvKnowledge,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.includeTitleBar = includeTitleBar;
    this.rvKnowledge = rvKnowledge;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKnowledgeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKnowledgeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent needs a non-null parent for the addView
    // call below.
    View root = inflater.inflate(R.layout.activity_knowledge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKnowledgeListBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so a break leaves it naming the missing view; with all
    // three present control never reaches the throw.
    int id;
    missingId: {
      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // The include is wrapped in its own binding before rv_knowledge and tv_empty are looked up.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.rv_knowledge;
      RecyclerView rvKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (rvKnowledge == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with a ClassCastException if the root passed to bind is
      // another type.
      return new ActivityKnowledgeListBinding((ConstraintLayout) rootView,
          binding_includeTitleBar, rvKnowledge, tvEmpty);
    }
    // Builds the exception text from the resource name, for example one ending in id/tv_empty if
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

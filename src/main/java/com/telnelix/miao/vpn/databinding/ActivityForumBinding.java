/*
 * Gives typed, fixed access to the views of the activity_forum layout, whose root is a
 * FrameLayout. inflate builds the tree from that layout and passes it to bind. bind resolves
 * eleven child IDs in turn and turns the title-bar include into its own binding. It constructs the
 * instance only when every ID is present; otherwise it throws a NullPointerException naming the
 * first one it missed.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class ActivityForumBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; its type comes from the FrameLayout cast in bind, which fails
   * with a ClassCastException if the layout root is anything else.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnNextPage;

  @NonNull
  public final TextView btnPrevPage;

  @NonNull
  public final TextView emptyHint;

  @NonNull
  public final TextView fabCreatePost;

  @NonNull
  public final RecyclerView forumCategoryGrid;

  @NonNull
  public final RecyclerView forumRecycler;

  /**
   * Wrapped through IncludeTitleBarBinding.bind, so callers reach the title bar's views through
   * this nested object.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final TextView pageInfo;

  @NonNull
  public final LinearLayout paginationBar;

  @NonNull
  public final LinearLayout searchBarContainer;

  @NonNull
  public final EditText searchEdit;

  private ActivityForumBinding(@NonNull FrameLayout rootView, @NonNull TextView btnNextPage,
      @NonNull TextView btnPrevPage, @NonNull TextView emptyHint, @NonNull TextView fabCreatePost,
      @NonNull RecyclerView forumCategoryGrid, @NonNull RecyclerView forumRecycler,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull TextView pageInfo,
      @NonNull LinearLayout paginationBar, @NonNull LinearLayout searchBarContainer,
      @NonNull EditText searchEdit) {
    this.rootView = rootView;
    this.btnNextPage = btnNextPage;
    this.btnPrevPage = btnPrevPage;
    this.emptyHint = emptyHint;
    this.fabCreatePost = fabCreatePost;
    this.forumCategoryGrid = forumCategoryGrid;
    this.forumRecycler = forumRecycler;
    this.includeTitleBar = includeTitleBar;
    this.pageInfo = pageInfo;
    this.paginationBar = paginationBar;
    this.searchBarContainer = searchBarContainer;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, which leaves the returned root unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; passing the parent only lets it derive layout params. Attaching
    // is then a plain addView, so a true flag needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumBinding bind(@NonNull View rootView) {
    // Each ID is stored before its lookup, so after a break the variable names exactly the view
    // that was absent. Example: if btn_next_page and btn_prev_page resolve but empty_hint does
    // not, id is R.id.empty_hint when control reaches the throw.
    int id;
    missingId: {
      id = R.id.btn_next_page;
      TextView btnNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPage == null) {
        break missingId;
      }

      id = R.id.btn_prev_page;
      TextView btnPrevPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevPage == null) {
        break missingId;
      }

      id = R.id.empty_hint;
      TextView emptyHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyHint == null) {
        break missingId;
      }

      id = R.id.fab_create_post;
      TextView fabCreatePost = ViewBindings.findChildViewById(rootView, id);
      if (fabCreatePost == null) {
        break missingId;
      }

      id = R.id.forum_category_grid;
      // findChildViewById infers its type from the assignment target, so a view with this ID that
      // is not a RecyclerView raises a ClassCastException here rather than returning null.
      RecyclerView forumCategoryGrid = ViewBindings.findChildViewById(rootView, id);
      if (forumCategoryGrid == null) {
        break missingId;
      }

      id = R.id.forum_recycler;
      RecyclerView forumRecycler = ViewBindings.findChildViewById(rootView, id);
      if (forumRecycler == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Built immediately after its root is found, so the include is bound before page_info and
      // the later IDs are looked up.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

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

      id = R.id.search_bar_container;
      LinearLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      // Only reached once all eleven lookups have returned non-null views.
      return new ActivityForumBinding((FrameLayout) rootView, btnNextPage, btnPrevPage, emptyHint,
          fabCreatePost, forumCategoryGrid, forumRecycler, binding_includeTitleBar, pageInfo,
          paginationBar, searchBarContainer, searchEdit);
    }
    // The message carries the resource name rather than the raw integer, for example a name ending
    // in id/search_edit when the search field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

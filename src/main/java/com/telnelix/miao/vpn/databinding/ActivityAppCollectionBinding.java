/*
 * Holds typed references to the views of the activity_app_collection layout: three buttons, a
 * search EditText and icon, a ViewPager2, a guideline, two LinearLayouts and the shared title bar.
 * inflate creates the tree from the layout and passes it to bind. bind looks up each id in a fixed
 * order and stops at the first one it cannot find. The include is located as a plain View and
 * wrapped in its own IncludeTitleBarBinding. Because bind returns only after every lookup
 * succeeds, every view field of a returned instance is non-null.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telnelix.miao.vpn.R;

public final class ActivityAppCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton appCategoryBtn;

  @NonNull
  public final ViewPager2 appCollectionViewpager;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatButton hotAppBtn;

  /**
   * Nested binding for the included title bar. Its inner views are reached through this field, not
   * through this class.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final AppCompatButton searchBtn;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout tabLayout;

  private ActivityAppCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton appCategoryBtn, @NonNull ViewPager2 appCollectionViewpager,
      @NonNull Guideline guideline2, @NonNull AppCompatButton hotAppBtn,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull LinearLayout linearLayout3,
      @NonNull AppCompatButton searchBtn, @NonNull EditText searchEditText,
      @NonNull ImageView searchIcon, @NonNull LinearLayout tabLayout) {
    this.rootView = rootView;
    this.appCategoryBtn = appCategoryBtn;
    this.appCollectionViewpager = appCollectionViewpager;
    this.guideline2 = guideline2;
    this.hotAppBtn = hotAppBtn;
    this.includeTitleBar = includeTitleBar;
    this.linearLayout3 = linearLayout3;
    this.searchBtn = searchBtn;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by the addView below, so attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppCollectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in the order of the ids below, and id is reassigned before each one, so after a
    // break it holds the id that failed. For example, if hot_app_btn is absent, the first three
    // lookups succeed and id is R.id.hot_app_btn. The message is then "Missing required view with
    // ID:" followed by the full resource name ending in id/hot_app_btn.
    missingId: {
      id = R.id.app_category_btn;
      // findChildViewById returns the type of the variable it is assigned to. A view with this id
      // but another class therefore fails with ClassCastException instead of breaking out.
      AppCompatButton appCategoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (appCategoryBtn == null) {
        break missingId;
      }

      id = R.id.app_collection_viewpager;
      ViewPager2 appCollectionViewpager = ViewBindings.findChildViewById(rootView, id);
      if (appCollectionViewpager == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.hot_app_btn;
      AppCompatButton hotAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (hotAppBtn == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // This line is reached only once the include view was found, so the nested bind receives a
      // non-null view.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.search_btn;
      AppCompatButton searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout, matching the getRoot
      // return type.
      return new ActivityAppCollectionBinding((ConstraintLayout) rootView, appCategoryBtn,
          appCollectionViewpager, guideline2, hotAppBtn, binding_includeTitleBar, linearLayout3,
          searchBtn, searchEditText, searchIcon, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

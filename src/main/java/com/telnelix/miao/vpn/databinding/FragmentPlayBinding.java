/*
 * Gives typed, non-null handles to the views of the fragment_play layout. These include two
 * RecyclerViews, a ViewPager2 banner with its indicator container, and a search field with its
 * button and icon. The inflate overloads create the view tree and pass its root to bind, which
 * looks up all 17 required ids in a fixed order and calls the private constructor only when every
 * lookup succeeds. A missing id stops the lookups at that point and is named in the thrown
 * exception, so a returned binding never holds a null view.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telnelix.miao.vpn.R;

public final class FragmentPlayBinding implements ViewBinding {
  /**
   * The layout's top view, stored after bind casts the given root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout app1Bg;

  @NonNull
  public final TextView appCTv;

  @NonNull
  public final LinearLayout appCategoryBtn;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Typed as ViewPager2, so bind's lookup of banner_iv must find a view of that class; a view of
   * another class under that id fails with ClassCastException, not with the missing-id exception.
   */
  @NonNull
  public final ViewPager2 bannerIv;

  @NonNull
  public final LinearLayout bgL;

  /**
   * A Guideline is a view too, so it is looked up and null-checked like the others; its absence
   * fails bind just as a missing button would.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout hotAppBtn;

  @NonNull
  public final RecyclerView hotAppList;

  @NonNull
  public final TextView hotAppTv;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ImageView playTopBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatButton searchBtn;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Private: only bind calls it, after each of the 17 arguments beyond the root has passed its
   * null check.
   */
  private FragmentPlayBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout app1Bg,
      @NonNull TextView appCTv, @NonNull LinearLayout appCategoryBtn,
      @NonNull FrameLayout bannerContainer, @NonNull ViewPager2 bannerIv,
      @NonNull LinearLayout bgL, @NonNull Guideline guideline, @NonNull LinearLayout hotAppBtn,
      @NonNull RecyclerView hotAppList, @NonNull TextView hotAppTv,
      @NonNull LinearLayout indicatorContainer, @NonNull LinearLayout linearLayout3,
      @NonNull ImageView playTopBg, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatButton searchBtn, @NonNull EditText searchEditText,
      @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.app1Bg = app1Bg;
    this.appCTv = appCTv;
    this.appCategoryBtn = appCategoryBtn;
    this.bannerContainer = bannerContainer;
    this.bannerIv = bannerIv;
    this.bgL = bgL;
    this.guideline = guideline;
    this.hotAppBtn = hotAppBtn;
    this.hotAppList = hotAppList;
    this.hotAppTv = hotAppTv;
    this.indicatorContainer = indicatorContainer;
    this.linearLayout3 = linearLayout3;
    this.playTopBg = playTopBg;
    this.recyclerView = recyclerView;
    this.searchBtn = searchBtn;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and with no parent-derived layout params; the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root, which bind casts.
    // Attaching happens below instead, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent id tried, so a break leaves it naming the first missing
    // view. For example, if only search_icon were absent, all 16 earlier lookups succeed and id
    // ends as R.id.search_icon.
    missingId: {
      id = R.id.app1_bg;
      LinearLayout app1Bg = ViewBindings.findChildViewById(rootView, id);
      if (app1Bg == null) {
        break missingId;
      }

      id = R.id.app_c_tv;
      TextView appCTv = ViewBindings.findChildViewById(rootView, id);
      if (appCTv == null) {
        break missingId;
      }

      id = R.id.app_category_btn;
      LinearLayout appCategoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (appCategoryBtn == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.banner_iv;
      ViewPager2 bannerIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerIv == null) {
        break missingId;
      }

      id = R.id.bg_l;
      LinearLayout bgL = ViewBindings.findChildViewById(rootView, id);
      if (bgL == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hot_app_btn;
      LinearLayout hotAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (hotAppBtn == null) {
        break missingId;
      }

      id = R.id.hot_app_list;
      RecyclerView hotAppList = ViewBindings.findChildViewById(rootView, id);
      if (hotAppList == null) {
        break missingId;
      }

      id = R.id.hot_app_tv;
      TextView hotAppTv = ViewBindings.findChildViewById(rootView, id);
      if (hotAppTv == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.play_top_bg;
      ImageView playTopBg = ViewBindings.findChildViewById(rootView, id);
      if (playTopBg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // Reached only after every lookup above; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new FragmentPlayBinding((ConstraintLayout) rootView, app1Bg, appCTv, appCategoryBtn,
          bannerContainer, bannerIv, bgL, guideline, hotAppBtn, hotAppList, hotAppTv,
          indicatorContainer, linearLayout3, playTopBg, recyclerView, searchBtn, searchEditText,
          searchIcon);
    }
    // Resolves the failed id to its full resource name in package:type/entry form, so in the
    // example above the message ends with id/search_icon, prefixed by the app package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the include_ad_banner layout, a FrameLayout root holding a ViewPager2 and a LinearLayout
 * for indicators. FragmentPromotionTabBinding calls bind on the included view, while inflate
 * builds the layout by itself and then binds it.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telnelix.miao.vpn.R;

/**
 * Ad Banner 轮播 - Include 布局（用于嵌入其他页面）
 */
public final class IncludeAdBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, because bind takes the container to be the root itself.
   */
  @NonNull
  public final FrameLayout adBannerContainer;

  @NonNull
  public final ViewPager2 adBannerPager;

  @NonNull
  public final LinearLayout adIndicatorContainer;

  private IncludeAdBannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adBannerContainer, @NonNull ViewPager2 adBannerPager,
      @NonNull LinearLayout adIndicatorContainer) {
    this.rootView = rootView;
    this.adBannerContainer = adBannerContainer;
    this.adBannerPager = adBannerPager;
    this.adIndicatorContainer = adIndicatorContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that bind receives this layout's root and not the parent; attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.include_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAdBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The container needs no lookup because the root view is the container. A root that is not a
      // FrameLayout throws ClassCastException here, before any id check.
      FrameLayout adBannerContainer = (FrameLayout) rootView;

      // id is set first so that, if the pager is missing, the message names ad_banner_pager.
      id = R.id.ad_banner_pager;
      ViewPager2 adBannerPager = ViewBindings.findChildViewById(rootView, id);
      if (adBannerPager == null) {
        break missingId;
      }

      id = R.id.ad_indicator_container;
      LinearLayout adIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (adIndicatorContainer == null) {
        break missingId;
      }

      return new IncludeAdBannerBinding((FrameLayout) rootView, adBannerContainer, adBannerPager,
          adIndicatorContainer);
    }
    // getResourceName yields the package:type/entry name of the id that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

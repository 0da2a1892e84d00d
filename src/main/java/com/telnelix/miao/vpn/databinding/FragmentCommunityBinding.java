/*
 * Holds typed references to the fragment_community layout under a ConstraintLayout root: a title
 * bar, a grid list and an included banner. The inflate overloads build the layout and pass its
 * root to bind, which looks up the three children in order and throws on the first one absent.
 * Unlike the plain views, the banner is not stored as a view; bind wraps it with
 * IncludeAdBannerBinding.bind and keeps that nested binding.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class FragmentCommunityBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout here, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the included view, not the included view itself.
   */
  @NonNull
  public final IncludeAdBannerBinding communityAdBanner;

  @NonNull
  public final RecyclerView communityGrid;

  @NonNull
  public final LinearLayout titleBar;

  private FragmentCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeAdBannerBinding communityAdBanner, @NonNull RecyclerView communityGrid,
      @NonNull LinearLayout titleBar) {
    this.rootView = rootView;
    this.communityAdBanner = communityAdBanner;
    this.communityGrid = communityGrid;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The add is left to addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.community_ad_banner;
      // Kept as a plain View because it is only passed on to the nested bind, not stored.
      View communityAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (communityAdBanner == null) {
        break missingId;
      }
      // The nested bind runs as soon as the included view is found, before the remaining lookups,
      // so any failure inside it comes ahead of a missing community_grid or title_bar.
      IncludeAdBannerBinding binding_communityAdBanner = IncludeAdBannerBinding.bind(communityAdBanner);

      id = R.id.community_grid;
      RecyclerView communityGrid = ViewBindings.findChildViewById(rootView, id);
      if (communityGrid == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass; a root of another type
      // throws ClassCastException.
      return new FragmentCommunityBinding((ConstraintLayout) rootView, binding_communityAdBanner,
          communityGrid, titleBar);
    }
    // For example, if the banner and community_grid are found but title_bar is not, id is
    // R.id.title_bar and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

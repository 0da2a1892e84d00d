/*
 * Binds the fragment_hot_app layout, whose root is a FrameLayout, and exposes its single required
 * child, the hot_app_recycler list. inflate builds the tree and passes it to bind, which either
 * returns the binding or throws when that list is missing.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class FragmentHotAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView hotAppRecycler;

  private FragmentHotAppBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView hotAppRecycler) {
    this.rootView = rootView;
    this.hotAppRecycler = hotAppRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root that bind casts to
    // FrameLayout. Attaching, when asked for, is done by the addView below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_hot_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hot_app_recycler;
      RecyclerView hotAppRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hotAppRecycler == null) {
        break missingId;
      }

      return new FragmentHotAppBinding((FrameLayout) rootView, hotAppRecycler);
    }
    // Only reached when the recycler lookup fails, so the message always names hot_app_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

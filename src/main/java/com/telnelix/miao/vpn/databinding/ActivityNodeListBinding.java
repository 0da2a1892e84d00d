/*
 * Binds the activity_node_list layout, holding seventeen typed child views and a nested title bar
 * binding under a ConstraintLayout root. The views include two RecyclerViews, a NestedScrollView
 * and a button. bind resolves all eighteen ids in the order the fields are declared. The first one
 * not found ends the lookups with a NullPointerException that names it. Only when every lookup
 * succeeds does bind call the private constructor, so no field is ever left unset. The inflate
 * overloads just create the tree, attach it if asked, and call bind.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class ActivityNodeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout app1Bg;

  @NonNull
  public final LinearLayout app2Bg;

  @NonNull
  public final LinearLayout bgL;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final TextView emptyStateSub;

  @NonNull
  public final TextView emptyStateText;

  /**
   * Typed as plain View, so any widget type with this id satisfies the lookup.
   */
  @NonNull
  public final View femGeBg;

  /**
   * bind only finds this list; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView freeNodeList;

  @NonNull
  public final TextView freeTv;

  @NonNull
  public final AppCompatButton goSubscribeBtn;

  /**
   * A binding rather than a view. It is created from the include view found in bind, and the title
   * bar's children are reached through it.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final LinearLayout modeBar;

  @NonNull
  public final TextView modeSelectTv;

  /**
   * Resolved separately from freeNodeList. The two RecyclerViews are distinct fields, and each
   * needs its own id in the layout.
   */
  @NonNull
  public final RecyclerView noFreeNodeList;

  @NonNull
  public final TextView noFreeTv;

  /**
   * Found by searching from the root, so the lookup resolves whether this view is a direct child
   * or nested inside another group.
   */
  @NonNull
  public final NestedScrollView nodeScrollView;

  @NonNull
  public final LinearLayout rvL;

  @NonNull
  public final ImageView zuanShiIcon;

  /**
   * Six parameters are LinearLayouts, five are TextViews and two are RecyclerViews. A call that
   * lists arguments in a different order still compiles but binds views to the wrong fields.
   */
  private ActivityNodeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout app1Bg, @NonNull LinearLayout app2Bg, @NonNull LinearLayout bgL,
      @NonNull LinearLayout emptyState, @NonNull TextView emptyStateSub,
      @NonNull TextView emptyStateText, @NonNull View femGeBg, @NonNull RecyclerView freeNodeList,
      @NonNull TextView freeTv, @NonNull AppCompatButton goSubscribeBtn,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull LinearLayout modeBar,
      @NonNull TextView modeSelectTv, @NonNull RecyclerView noFreeNodeList,
      @NonNull TextView noFreeTv, @NonNull NestedScrollView nodeScrollView,
      @NonNull LinearLayout rvL, @NonNull ImageView zuanShiIcon) {
    this.rootView = rootView;
    this.app1Bg = app1Bg;
    this.app2Bg = app2Bg;
    this.bgL = bgL;
    this.emptyState = emptyState;
    this.emptyStateSub = emptyStateSub;
    this.emptyStateText = emptyStateText;
    this.femGeBg = femGeBg;
    this.freeNodeList = freeNodeList;
    this.freeTv = freeTv;
    this.goSubscribeBtn = goSubscribeBtn;
    this.includeTitleBar = includeTitleBar;
    this.modeBar = modeBar;
    this.modeSelectTv = modeSelectTv;
    this.noFreeNodeList = noFreeNodeList;
    this.noFreeTv = noFreeTv;
    this.nodeScrollView = nodeScrollView;
    this.rvL = rvL;
    this.zuanShiIcon = zuanShiIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNodeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not the parent. The parent only
    // supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_node_list, parent, false);
    // A true flag with a null parent throws a NullPointerException here, before any view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNodeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is stored before every lookup. For example, if go_subscribe_btn is absent, nine lookups
    // succeed, the block exits with id equal to R.id.go_subscribe_btn, and the remaining eight
    // views are never searched.
    missingId: {
      id = R.id.app1_bg;
      // The lookup is generic and returns the requested type. If the id exists on a widget of
      // another type, the assignment throws ClassCastException rather than breaking out with a
      // missing-view error.
      LinearLayout app1Bg = ViewBindings.findChildViewById(rootView, id);
      if (app1Bg == null) {
        break missingId;
      }

      id = R.id.app2_bg;
      LinearLayout app2Bg = ViewBindings.findChildViewById(rootView, id);
      if (app2Bg == null) {
        break missingId;
      }

      id = R.id.bg_l;
      LinearLayout bgL = ViewBindings.findChildViewById(rootView, id);
      if (bgL == null) {
        break missingId;
      }

      id = R.id.empty_state;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.empty_state_sub;
      TextView emptyStateSub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateSub == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.fem_ge_bg;
      View femGeBg = ViewBindings.findChildViewById(rootView, id);
      if (femGeBg == null) {
        break missingId;
      }

      id = R.id.free_node_list;
      RecyclerView freeNodeList = ViewBindings.findChildViewById(rootView, id);
      if (freeNodeList == null) {
        break missingId;
      }

      id = R.id.free_tv;
      TextView freeTv = ViewBindings.findChildViewById(rootView, id);
      if (freeTv == null) {
        break missingId;
      }

      id = R.id.go_subscribe_btn;
      AppCompatButton goSubscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (goSubscribeBtn == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Reached only after the include view is non-null, so the nested bind never receives null.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.mode_bar;
      LinearLayout modeBar = ViewBindings.findChildViewById(rootView, id);
      if (modeBar == null) {
        break missingId;
      }

      id = R.id.mode_select_tv;
      TextView modeSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (modeSelectTv == null) {
        break missingId;
      }

      id = R.id.no_free_node_list;
      RecyclerView noFreeNodeList = ViewBindings.findChildViewById(rootView, id);
      if (noFreeNodeList == null) {
        break missingId;
      }

      id = R.id.no_free_tv;
      TextView noFreeTv = ViewBindings.findChildViewById(rootView, id);
      if (noFreeTv == null) {
        break missingId;
      }

      id = R.id.node_scroll_view;
      NestedScrollView nodeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nodeScrollView == null) {
        break missingId;
      }

      id = R.id.rv_l;
      LinearLayout rvL = ViewBindings.findChildViewById(rootView, id);
      if (rvL == null) {
        break missingId;
      }

      id = R.id.zuan_shi_icon;
      ImageView zuanShiIcon = ViewBindings.findChildViewById(rootView, id);
      if (zuanShiIcon == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly, because many
      // arguments share a type. The ConstraintLayout cast throws ClassCastException if the layout
      // root is some other type.
      return new ActivityNodeListBinding((ConstraintLayout) rootView, app1Bg, app2Bg, bgL,
          emptyState, emptyStateSub, emptyStateText, femGeBg, freeNodeList, freeTv, goSubscribeBtn,
          binding_includeTitleBar, modeBar, modeSelectTv, noFreeNodeList, noFreeTv, nodeScrollView,
          rvL, zuanShiIcon);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

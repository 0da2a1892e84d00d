/*
 * Binds the activity_promotion_management layout to final, typed fields so callers can reach its
 * views directly. inflate builds the layout, attaches it to a parent if asked, and passes the root
 * to bind; bind can also be called directly on a tree that is already inflated. bind resolves 22
 * required IDs one after another and builds the binding only if none is missing; otherwise it
 * throws a NullPointerException that names the first absent ID. The root view must be a
 * ConstraintLayout.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class ActivityPromotionManagementBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it was given, so the root element of the layout has to be
   * a ConstraintLayout for the cast to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentBalance;

  @NonNull
  public final AppCompatButton day30Btn;

  @NonNull
  public final AppCompatButton day70Btn;

  @NonNull
  public final ImageView fenGe1;

  @NonNull
  public final ImageView fenGe2;

  /**
   * Holds a nested binding for the included title bar; the included views are accessed through its
   * fields.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final TextView keYongTv;

  @NonNull
  public final ConstraintLayout leiJiBg;

  @NonNull
  public final TextView leiJiTv;

  @NonNull
  public final TextView leiJiXiaJiTv;

  /**
   * Only the RecyclerView itself is resolved here; no adapter or layout manager is set in this
   * class, so the caller must provide both before items can show.
   */
  @NonNull
  public final RecyclerView revenueList;

  @NonNull
  public final RecyclerView rvInvitedUsers;

  @NonNull
  public final TextView shouYi;

  @NonNull
  public final AppCompatButton tiXianBtn;

  @NonNull
  public final TextView tiXianJiLu;

  @NonNull
  public final TextView totalBalance;

  @NonNull
  public final TextView totalCount;

  @NonNull
  public final TextView totalDirect;

  @NonNull
  public final TextView totalSecond;

  @NonNull
  public final TextView totalSecondT;

  @NonNull
  public final TextView tuiGuangTv;

  @NonNull
  public final TextView tvNoUsers;

  /**
   * Reachable only from bind, which passes nothing until every lookup has returned non-null.
   */
  private ActivityPromotionManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentBalance, @NonNull AppCompatButton day30Btn,
      @NonNull AppCompatButton day70Btn, @NonNull ImageView fenGe1, @NonNull ImageView fenGe2,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull TextView keYongTv,
      @NonNull ConstraintLayout leiJiBg, @NonNull TextView leiJiTv,
      @NonNull TextView leiJiXiaJiTv, @NonNull RecyclerView revenueList,
      @NonNull RecyclerView rvInvitedUsers, @NonNull TextView shouYi,
      @NonNull AppCompatButton tiXianBtn, @NonNull TextView tiXianJiLu,
      @NonNull TextView totalBalance, @NonNull TextView totalCount,
      @NonNull TextView totalDirect, @NonNull TextView totalSecond,
      @NonNull TextView totalSecondT, @NonNull TextView tuiGuangTv,
      @NonNull TextView tvNoUsers) {
    this.rootView = rootView;
    this.currentBalance = currentBalance;
    this.day30Btn = day30Btn;
    this.day70Btn = day70Btn;
    this.fenGe1 = fenGe1;
    this.fenGe2 = fenGe2;
    this.includeTitleBar = includeTitleBar;
    this.keYongTv = keYongTv;
    this.leiJiBg = leiJiBg;
    this.leiJiTv = leiJiTv;
    this.leiJiXiaJiTv = leiJiXiaJiTv;
    this.revenueList = revenueList;
    this.rvInvitedUsers = rvInvitedUsers;
    this.shouYi = shouYi;
    this.tiXianBtn = tiXianBtn;
    this.tiXianJiLu = tiXianJiLu;
    this.totalBalance = totalBalance;
    this.totalCount = totalCount;
    this.totalDirect = totalDirect;
    this.totalSecond = totalSecond;
    this.totalSecondT = totalSecondT;
    this.tuiGuangTv = tuiGuangTv;
    this.tvNoUsers = tvNoUsers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance that was passed to bind, which callers typically hand to
    // setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityPromotionManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; a given parent is used for layout params only.
    // Attaching happens just below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_promotion_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a failed lookup leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionManagementBinding bind(@NonNull View rootView) {
    // Carries the last ID tried out of the block below, so the error message can name the view
    // that was not found.
    int id;
    // Any null result breaks out of this block and skips the return. For example, if the first
    // five views resolve but include_title_bar does not, id holds R.id.include_title_bar when
    // control falls through to the throw.
    missingId: {
      id = R.id.current_balance;
      // The lookup is generic and casts to the declared type without a check, so a view of the
      // wrong class under this ID throws ClassCastException here.
      TextView currentBalance = ViewBindings.findChildViewById(rootView, id);
      if (currentBalance == null) {
        break missingId;
      }

      id = R.id.day_30_btn;
      AppCompatButton day30Btn = ViewBindings.findChildViewById(rootView, id);
      if (day30Btn == null) {
        break missingId;
      }

      id = R.id.day_70_btn;
      AppCompatButton day70Btn = ViewBindings.findChildViewById(rootView, id);
      if (day70Btn == null) {
        break missingId;
      }

      id = R.id.fen_ge_1;
      ImageView fenGe1 = ViewBindings.findChildViewById(rootView, id);
      if (fenGe1 == null) {
        break missingId;
      }

      id = R.id.fen_ge_2;
      ImageView fenGe2 = ViewBindings.findChildViewById(rootView, id);
      if (fenGe2 == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      // Only the include root is checked here; the next line passes it to
      // IncludeTitleBarBinding.bind, which resolves the included layout's own views.
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.ke_yong_tv;
      TextView keYongTv = ViewBindings.findChildViewById(rootView, id);
      if (keYongTv == null) {
        break missingId;
      }

      id = R.id.lei_ji_bg;
      ConstraintLayout leiJiBg = ViewBindings.findChildViewById(rootView, id);
      if (leiJiBg == null) {
        break missingId;
      }

      id = R.id.lei_ji_tv;
      TextView leiJiTv = ViewBindings.findChildViewById(rootView, id);
      if (leiJiTv == null) {
        break missingId;
      }

      id = R.id.lei_ji_xia_ji_tv;
      TextView leiJiXiaJiTv = ViewBindings.findChildViewById(rootView, id);
      if (leiJiXiaJiTv == null) {
        break missingId;
      }

      id = R.id.revenue_list;
      RecyclerView revenueList = ViewBindings.findChildViewById(rootView, id);
      if (revenueList == null) {
        break missingId;
      }

      id = R.id.rv_invited_users;
      RecyclerView rvInvitedUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvInvitedUsers == null) {
        break missingId;
      }

      id = R.id.shou_yi;
      TextView shouYi = ViewBindings.findChildViewById(rootView, id);
      if (shouYi == null) {
        break missingId;
      }

      id = R.id.ti_xian_btn;
      AppCompatButton tiXianBtn = ViewBindings.findChildViewById(rootView, id);
      if (tiXianBtn == null) {
        break missingId;
      }

      id = R.id.ti_xian_ji_lu;
      TextView tiXianJiLu = ViewBindings.findChildViewById(rootView, id);
      if (tiXianJiLu == null) {
        break missingId;
      }

      id = R.id.total_balance;
      TextView totalBalance = ViewBindings.findChildViewById(rootView, id);
      if (totalBalance == null) {
        break missingId;
      }

      id = R.id.total_count;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      // The resource ID is used exactly as it is named in the layout, so renaming it in the XML
      // means updating this reference as well.
      id = R.id.totalDirect;
      TextView totalDirect = ViewBindings.findChildViewById(rootView, id);
      if (totalDirect == null) {
        break missingId;
      }

      id = R.id.totalSecond;
      TextView totalSecond = ViewBindings.findChildViewById(rootView, id);
      if (totalSecond == null) {
        break missingId;
      }

      id = R.id.totalSecond_t;
      TextView totalSecondT = ViewBindings.findChildViewById(rootView, id);
      if (totalSecondT == null) {
        break missingId;
      }

      id = R.id.tui_guang__tv;
      TextView tuiGuangTv = ViewBindings.findChildViewById(rootView, id);
      if (tuiGuangTv == null) {
        break missingId;
      }

      id = R.id.tv_no_users;
      TextView tvNoUsers = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUsers == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed; the cast of rootView runs last, so a root of
      // the wrong type is reported only after every child was found.
      return new ActivityPromotionManagementBinding((ConstraintLayout) rootView, currentBalance,
          day30Btn, day70Btn, fenGe1, fenGe2, binding_includeTitleBar, keYongTv, leiJiBg, leiJiTv,
          leiJiXiaJiTv, revenueList, rvInvitedUsers, shouYi, tiXianBtn, tiXianJiLu, totalBalance,
          totalCount, totalDirect, totalSecond, totalSecondT, tuiGuangTv, tvNoUsers);
    }
    // getResourceName maps the numeric ID to its full package:type/entry form for the message; an
    // ID without a name makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first absent view, since lookups stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

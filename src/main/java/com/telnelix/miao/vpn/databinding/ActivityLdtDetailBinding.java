/*
 * Exposes the views of the activity_ldt_detail layout through typed final fields on a
 * ConstraintLayout root. The inflate overloads create the view tree and hand its root to bind.
 * bind looks up eight child IDs in order and turns the title-bar include into its own binding. It
 * builds the instance only when all eight resolve; otherwise it throws with the resource name of
 * the first absent ID.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class ActivityLdtDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so another root type fails with
   * a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnStake;

  @NonNull
  public final AppCompatButton btnTransfer;

  /**
   * Reached through IncludeTitleBarBinding.bind, applied to the include's root view found by ID.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final TextView ldtBalance;

  @NonNull
  public final RecyclerView ldtLogRecycler;

  @NonNull
  public final TextView ldtTotalSupply;

  @NonNull
  public final TextView totalExpense;

  @NonNull
  public final TextView totalIncome;

  private ActivityLdtDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnStake, @NonNull AppCompatButton btnTransfer,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull TextView ldtBalance,
      @NonNull RecyclerView ldtLogRecycler, @NonNull TextView ldtTotalSupply,
      @NonNull TextView totalExpense, @NonNull TextView totalIncome) {
    this.rootView = rootView;
    this.btnStake = btnStake;
    this.btnTransfer = btnTransfer;
    this.includeTitleBar = includeTitleBar;
    this.ldtBalance = ldtBalance;
    this.ldtLogRecycler = ldtLogRecycler;
    this.ldtTotalSupply = ldtTotalSupply;
    this.totalExpense = totalExpense;
    this.totalIncome = totalIncome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLdtDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLdtDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the parent only gives the inflater a source for layout params, and
    // the addView below does the attaching, which throws if attachToParent is true with a null
    // parent.
    View root = inflater.inflate(R.layout.activity_ldt_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLdtDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves the failing ID here. Example: with btn_stake
    // and btn_transfer present but include_title_bar absent, the throw names include_title_bar.
    int id;
    missingId: {
      id = R.id.btn_stake;
      AppCompatButton btnStake = ViewBindings.findChildViewById(rootView, id);
      if (btnStake == null) {
        break missingId;
      }

      id = R.id.btn_transfer;
      AppCompatButton btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Bound before ldt_balance and the later IDs are checked.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.ldt_balance;
      TextView ldtBalance = ViewBindings.findChildViewById(rootView, id);
      if (ldtBalance == null) {
        break missingId;
      }

      id = R.id.ldt_log_recycler;
      // The target type drives the cast inside the generic lookup, so a non-RecyclerView with this
      // ID causes a ClassCastException rather than a null result.
      RecyclerView ldtLogRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ldtLogRecycler == null) {
        break missingId;
      }

      id = R.id.ldt_total_supply;
      TextView ldtTotalSupply = ViewBindings.findChildViewById(rootView, id);
      if (ldtTotalSupply == null) {
        break missingId;
      }

      id = R.id.total_expense;
      TextView totalExpense = ViewBindings.findChildViewById(rootView, id);
      if (totalExpense == null) {
        break missingId;
      }

      id = R.id.total_income;
      TextView totalIncome = ViewBindings.findChildViewById(rootView, id);
      if (totalIncome == null) {
        break missingId;
      }

      // Reached only after all eight lookups return views.
      return new ActivityLdtDetailBinding((ConstraintLayout) rootView, btnStake, btnTransfer,
          binding_includeTitleBar, ldtBalance, ldtLogRecycler, ldtTotalSupply, totalExpense,
          totalIncome);
    }
    // Turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_forgot_pwd layout, so callers reach each
 * field without their own lookups. Both inflate overloads build the view tree and hand its root to
 * bind. bind looks up every required child by ID, wraps the included title bar in its own binding,
 * and then either builds the instance or throws naming the first ID it could not find. Every field
 * is final and set once in the private constructor, so each instance comes from bind and its
 * references never change.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class ActivityForgotPwdBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed through getRoot; bind casts whatever root it receives to
   * ConstraintLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText account;

  @NonNull
  public final View accountBg;

  @NonNull
  public final ImageView forgotLogo;

  @NonNull
  public final TextView forgotTitle;

  /**
   * Kept as a nested binding rather than a plain view: bind finds the include's root by ID and
   * passes it to IncludeTitleBarBinding.bind.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final EditText newPwd;

  @NonNull
  public final View newPwdBg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText pswW;

  @NonNull
  public final View pswWBg;

  @NonNull
  public final AppCompatButton sendCodeBtn;

  @NonNull
  public final AppCompatButton sureBtn;

  private ActivityForgotPwdBinding(@NonNull ConstraintLayout rootView, @NonNull EditText account,
      @NonNull View accountBg, @NonNull ImageView forgotLogo, @NonNull TextView forgotTitle,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull EditText newPwd,
      @NonNull View newPwdBg, @NonNull ProgressBar progressBar, @NonNull EditText pswW,
      @NonNull View pswWBg, @NonNull AppCompatButton sendCodeBtn,
      @NonNull AppCompatButton sureBtn) {
    this.rootView = rootView;
    this.account = account;
    this.accountBg = accountBg;
    this.forgotLogo = forgotLogo;
    this.forgotTitle = forgotTitle;
    this.includeTitleBar = includeTitleBar;
    this.newPwd = newPwd;
    this.newPwdBg = newPwdBg;
    this.progressBar = progressBar;
    this.pswW = pswW;
    this.pswWBg = pswWBg;
    this.sendCodeBtn = sendCodeBtn;
    this.sureBtn = sureBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root comes back detached and the caller must
    // place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent still reaches the inflater so layout params
    // can be built for the root, and attaching happens separately below. Example: inflate(i,
    // container, true) inflates, adds the root to container, then binds; a null parent with true
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_forgot_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPwdBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when the block is left early it still holds the ID
    // that was not found; lookups run in the order written, so only the first absent view is
    // reported.
    int id;
    missingId: {
      id = R.id.account;
      EditText account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.account_bg;
      View accountBg = ViewBindings.findChildViewById(rootView, id);
      if (accountBg == null) {
        break missingId;
      }

      id = R.id.forgot_logo;
      ImageView forgotLogo = ViewBindings.findChildViewById(rootView, id);
      if (forgotLogo == null) {
        break missingId;
      }

      id = R.id.forgot_title;
      TextView forgotTitle = ViewBindings.findChildViewById(rootView, id);
      if (forgotTitle == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the IDs after it are
      // checked.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.new_pwd;
      EditText newPwd = ViewBindings.findChildViewById(rootView, id);
      if (newPwd == null) {
        break missingId;
      }

      id = R.id.new_pwd_bg;
      View newPwdBg = ViewBindings.findChildViewById(rootView, id);
      if (newPwdBg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.psw_w;
      EditText pswW = ViewBindings.findChildViewById(rootView, id);
      if (pswW == null) {
        break missingId;
      }

      id = R.id.psw_w_bg;
      View pswWBg = ViewBindings.findChildViewById(rootView, id);
      if (pswWBg == null) {
        break missingId;
      }

      id = R.id.send_code_btn;
      AppCompatButton sendCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeBtn == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      AppCompatButton sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new ActivityForgotPwdBinding((ConstraintLayout) rootView, account, accountBg,
          forgotLogo, forgotTitle, binding_includeTitleBar, newPwd, newPwdBg, progressBar, pswW,
          pswWBg, sendCodeBtn, sureBtn);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing
    // send_code_btn gives a message ending in id/send_code_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

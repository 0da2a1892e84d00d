/*
 * Gives non-null access to the views of the fragment_login layout. These are the account and
 * password inputs with their backgrounds and tip texts, the login and forgot-password buttons, a
 * progress bar, and the image views chaKanPsw and yinCangPsw. inflate always ends in bind, which
 * checks all 11 required ids in field order and builds the binding only when every one is present;
 * otherwise it throws and names the first absent id. Callers that inflated the layout themselves
 * call bind directly.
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

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only generic View methods apply to it without a cast; passwordBg is
   * the same.
   */
  @NonNull
  public final View accountBg;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final TextView accountTip;

  @NonNull
  public final ImageView chaKanPsw;

  @NonNull
  public final AppCompatButton forgotPwdBtn;

  @NonNull
  public final AppCompatButton loginBtn;

  @NonNull
  public final View passwordBg;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView passwordTip;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView yinCangPsw;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull View accountBg,
      @NonNull EditText accountInput, @NonNull TextView accountTip, @NonNull ImageView chaKanPsw,
      @NonNull AppCompatButton forgotPwdBtn, @NonNull AppCompatButton loginBtn,
      @NonNull View passwordBg, @NonNull EditText passwordInput, @NonNull TextView passwordTip,
      @NonNull ProgressBar progressBar, @NonNull ImageView yinCangPsw) {
    this.rootView = rootView;
    this.accountBg = accountBg;
    this.accountInput = accountInput;
    this.accountTip = accountTip;
    this.chaKanPsw = chaKanPsw;
    this.forgotPwdBtn = forgotPwdBtn;
    this.loginBtn = loginBtn;
    this.passwordBg = passwordBg;
    this.passwordInput = passwordInput;
    this.passwordTip = passwordTip;
    this.progressBar = progressBar;
    this.yinCangPsw = yinCangPsw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attachToRoot false the inflater returns
    // the layout root itself, which bind needs in order to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // Attaching is done here by hand, so a true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, id still
    // names that view. For example, with account_bg and account_input present but account_tip
    // absent, the error names account_tip and the eight later ids are never checked.
    missingId: {
      id = R.id.account_bg;
      View accountBg = ViewBindings.findChildViewById(rootView, id);
      if (accountBg == null) {
        break missingId;
      }

      id = R.id.account_input;
      EditText accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.account_tip;
      TextView accountTip = ViewBindings.findChildViewById(rootView, id);
      if (accountTip == null) {
        break missingId;
      }

      id = R.id.cha_kan_psw;
      ImageView chaKanPsw = ViewBindings.findChildViewById(rootView, id);
      if (chaKanPsw == null) {
        break missingId;
      }

      id = R.id.forgotPwdBtn;
      AppCompatButton forgotPwdBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPwdBtn == null) {
        break missingId;
      }

      id = R.id.login_btn;
      AppCompatButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.password_bg;
      View passwordBg = ViewBindings.findChildViewById(rootView, id);
      if (passwordBg == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_tip;
      TextView passwordTip = ViewBindings.findChildViewById(rootView, id);
      if (passwordTip == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.yin_cang_psw;
      ImageView yinCangPsw = ViewBindings.findChildViewById(rootView, id);
      if (yinCangPsw == null) {
        break missingId;
      }

      // All 11 lookups succeeded; the cast throws ClassCastException if the given root is not a
      // ConstraintLayout.
      return new FragmentLoginBinding((ConstraintLayout) rootView, accountBg, accountInput,
          accountTip, chaKanPsw, forgotPwdBtn, loginBtn, passwordBg, passwordInput, passwordTip,
          progressBar, yinCangPsw);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

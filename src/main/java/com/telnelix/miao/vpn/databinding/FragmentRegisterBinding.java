/*
 * Binds the views of the fragment_register layout: account, password, password_word and invite
 * code EditTexts, two tip texts, three plain background views, the chaKanPsw and yinCangPsw image
 * views, loginBtn and a ProgressBar. A LayoutInflater produces the tree, and bind finds each child
 * by id in a fixed order. The private constructor stores the children in final fields. A binding
 * therefore either holds all thirteen views or is never created.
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

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final TextView accountTip;

  @NonNull
  public final ImageView chaKanPsw;

  /**
   * Typed as plain View, so a view of any type with this id is accepted; the same holds for ipBg
   * and pasBg.
   */
  @NonNull
  public final View inviteBg;

  @NonNull
  public final EditText inviteCodeInput;

  @NonNull
  public final View ipBg;

  @NonNull
  public final AppCompatButton loginBtn;

  @NonNull
  public final View pasBg;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView passwordTip;

  @NonNull
  public final EditText passwordWord;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView yinCangPsw;

  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText accountInput, @NonNull TextView accountTip, @NonNull ImageView chaKanPsw,
      @NonNull View inviteBg, @NonNull EditText inviteCodeInput, @NonNull View ipBg,
      @NonNull AppCompatButton loginBtn, @NonNull View pasBg, @NonNull EditText passwordInput,
      @NonNull TextView passwordTip, @NonNull EditText passwordWord, @NonNull ProgressBar progressBar,
      @NonNull ImageView yinCangPsw) {
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.accountTip = accountTip;
    this.chaKanPsw = chaKanPsw;
    this.inviteBg = inviteBg;
    this.inviteCodeInput = inviteCodeInput;
    this.ipBg = ipBg;
    this.loginBtn = loginBtn;
    this.pasBg = pasBg;
    this.passwordInput = passwordInput;
    this.passwordTip = passwordTip;
    this.passwordWord = passwordWord;
    this.progressBar = progressBar;
    this.yinCangPsw = yinCangPsw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the layout root bind expects, not the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before every lookup: if account_input and account_tip exist but cha_kan_psw
      // does not, the break leaves id at R.id.cha_kan_psw and the message names it.
      id = R.id.account_input;
      // The lookup's result is cast to the declared type on assignment. A view of another type
      // with this id fails with ClassCastException, not with the missing-view exception.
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

      id = R.id.invite_bg;
      View inviteBg = ViewBindings.findChildViewById(rootView, id);
      if (inviteBg == null) {
        break missingId;
      }

      id = R.id.invite_code_input;
      EditText inviteCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeInput == null) {
        break missingId;
      }

      id = R.id.ip_bg;
      View ipBg = ViewBindings.findChildViewById(rootView, id);
      if (ipBg == null) {
        break missingId;
      }

      id = R.id.login_btn;
      AppCompatButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.pas_bg;
      View pasBg = ViewBindings.findChildViewById(rootView, id);
      if (pasBg == null) {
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

      id = R.id.password_word;
      EditText passwordWord = ViewBindings.findChildViewById(rootView, id);
      if (passwordWord == null) {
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentRegisterBinding((ConstraintLayout) rootView, accountInput, accountTip,
          chaKanPsw, inviteBg, inviteCodeInput, ipBg, loginBtn, pasBg, passwordInput, passwordTip,
          passwordWord, progressBar, yinCangPsw);
    }
    // getResourceName yields the package:type/entry name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

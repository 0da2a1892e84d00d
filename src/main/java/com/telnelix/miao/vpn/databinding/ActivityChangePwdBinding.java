/*
 * Gives typed access to the views of the activity_change_pwd layout: three EditText inputs, each
 * paired with a plain View background, a TextView title, a button, a top View and the shared title
 * bar. inflate turns the layout into a view tree and delegates to bind. bind resolves each id in
 * turn and builds the binding only if all of them are found. A missing id ends bind with a
 * NullPointerException naming that id, so a partially filled binding is never returned.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class ActivityChangePwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton changeBtn;

  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  /**
   * Declared as a plain View, so a view of any class with this id satisfies the lookup without a
   * type check.
   */
  @NonNull
  public final View loginTopImg;

  @NonNull
  public final EditText newPasswordInput;

  /**
   * Plain View with no type check, like the other two background fields.
   */
  @NonNull
  public final View newPasswordInputBg;

  @NonNull
  public final EditText oldPasswordInput;

  @NonNull
  public final View oldPasswordInputBg;

  @NonNull
  public final TextView pwdTitle;

  @NonNull
  public final EditText twoNewPasswordInput;

  @NonNull
  public final View twoNewPasswordInputBg;

  private ActivityChangePwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton changeBtn, @NonNull IncludeTitleBarBinding includeTitleBar,
      @NonNull View loginTopImg, @NonNull EditText newPasswordInput,
      @NonNull View newPasswordInputBg, @NonNull EditText oldPasswordInput,
      @NonNull View oldPasswordInputBg, @NonNull TextView pwdTitle,
      @NonNull EditText twoNewPasswordInput, @NonNull View twoNewPasswordInputBg) {
    this.rootView = rootView;
    this.changeBtn = changeBtn;
    this.includeTitleBar = includeTitleBar;
    this.loginTopImg = loginTopImg;
    this.newPasswordInput = newPasswordInput;
    this.newPasswordInputBg = newPasswordInputBg;
    this.oldPasswordInput = oldPasswordInput;
    this.oldPasswordInputBg = oldPasswordInputBg;
    this.pwdTitle = pwdTitle;
    this.twoNewPasswordInput = twoNewPasswordInput;
    this.twoNewPasswordInputBg = twoNewPasswordInputBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout params come only from
    // the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only provides layout params here. Adding to it is left to the
    // explicit addView, so the same root is returned either way.
    View root = inflater.inflate(R.layout.activity_change_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePwdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // id is set just before each lookup, so a break leaves it at the failed id. For example, with
    // change_btn present and include_title_bar absent, the message names include_title_bar and no
    // later id is checked.
    missingId: {
      id = R.id.change_btn;
      AppCompatButton changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // The include's inner views are resolved by its own binding, starting from the found view
      // rather than from rootView.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.login_top_img;
      View loginTopImg = ViewBindings.findChildViewById(rootView, id);
      if (loginTopImg == null) {
        break missingId;
      }

      id = R.id.new_password_input;
      EditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.new_password_input_bg;
      View newPasswordInputBg = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInputBg == null) {
        break missingId;
      }

      id = R.id.old_password_input;
      EditText oldPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordInput == null) {
        break missingId;
      }

      id = R.id.old_password_input_bg;
      View oldPasswordInputBg = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordInputBg == null) {
        break missingId;
      }

      id = R.id.pwd_title;
      TextView pwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (pwdTitle == null) {
        break missingId;
      }

      id = R.id.two_new_password_input;
      EditText twoNewPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (twoNewPasswordInput == null) {
        break missingId;
      }

      id = R.id.two_new_password_input_bg;
      View twoNewPasswordInputBg = ViewBindings.findChildViewById(rootView, id);
      if (twoNewPasswordInputBg == null) {
        break missingId;
      }

      return new ActivityChangePwdBinding((ConstraintLayout) rootView, changeBtn,
          binding_includeTitleBar, loginTopImg, newPasswordInput, newPasswordInputBg,
          oldPasswordInput, oldPasswordInputBg, pwdTitle, twoNewPasswordInput,
          twoNewPasswordInputBg);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. This
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the activity_login_register_layout resource and holds typed references to nine of its
 * views, one of them a nested IncludeTitleBarBinding for the included title bar. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order. It builds the instance
 * only if every lookup succeeds. The first missing view stops the lookups and raises a
 * NullPointerException naming that view's resource, so bind never returns a partly filled binding.
 * Every field is final and set once in the private constructor, so each binding stays tied to the
 * view tree it was made from.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telnelix.miao.vpn.R;

public final class ActivityLoginRegisterLayoutBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to ConstraintLayout, and the tree every public field
   * below was found under; getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding rather than a raw view. It is built by handing the found include view to
   * IncludeTitleBarBinding.bind, so callers reach the title bar's own views through this object.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final AppCompatButton loginBtn;

  @NonNull
  public final AppCompatImageView loginBtnFenGeBg;

  @NonNull
  public final ViewPager2 loginRegisterViewpager;

  @NonNull
  public final AppCompatImageView loginTopImg;

  @NonNull
  public final AppCompatButton registerBtn;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppSlogan;

  /**
   * Parameters are positional and several share a type (two AppCompatButtons, two
   * AppCompatImageViews, two TextViews), so swapping two arguments would still compile but would
   * bind the wrong views.
   */
  private ActivityLoginRegisterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull AppCompatButton loginBtn,
      @NonNull AppCompatImageView loginBtnFenGeBg, @NonNull ViewPager2 loginRegisterViewpager,
      @NonNull AppCompatImageView loginTopImg, @NonNull AppCompatButton registerBtn,
      @NonNull LinearLayout tabContainer, @NonNull TextView tvAppName,
      @NonNull TextView tvAppSlogan) {
    this.rootView = rootView;
    this.includeTitleBar = includeTitleBar;
    this.loginBtn = loginBtn;
    this.loginBtnFenGeBg = loginBtnFenGeBg;
    this.loginRegisterViewpager = loginRegisterViewpager;
    this.loginTopImg = loginTopImg;
    this.registerBtn = registerBtn;
    this.tabContainer = tabContainer;
    this.tvAppName = tvAppName;
    this.tvAppSlogan = tvAppSlogan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater gives the root no layout params from a container, and the
    // root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching is wanted. With true, inflate would return the parent
    // rather than the layout root, and bind needs the layout root. The parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_login_register_layout, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginRegisterLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // For example, if login_btn is absent, the block exits with id equal to R.id.login_btn and the
    // seven views after it are never searched.
    missingId: {
      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Reached only once the include view is non-null, so the nested bind never receives null.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.login_btn;
      AppCompatButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_btn_fen_ge_bg;
      AppCompatImageView loginBtnFenGeBg = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnFenGeBg == null) {
        break missingId;
      }

      id = R.id.login_register_viewpager;
      ViewPager2 loginRegisterViewpager = ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterViewpager == null) {
        break missingId;
      }

      id = R.id.login_top_img;
      AppCompatImageView loginTopImg = ViewBindings.findChildViewById(rootView, id);
      if (loginTopImg == null) {
        break missingId;
      }

      id = R.id.register_btn;
      AppCompatButton registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_slogan;
      TextView tvAppSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSlogan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout. It runs
      // only after all nine lookups succeed.
      return new ActivityLoginRegisterLayoutBinding((ConstraintLayout) rootView,
          binding_includeTitleBar, loginBtn, loginBtnFenGeBg, loginRegisterViewpager, loginTopImg,
          registerBtn, tabContainer, tvAppName, tvAppSlogan);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

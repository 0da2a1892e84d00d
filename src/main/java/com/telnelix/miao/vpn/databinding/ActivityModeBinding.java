/*
 * Binds the activity_mode layout, exposing six ImageViews, one LinearLayout and a nested title bar
 * binding under a ConstraintLayout root. bind resolves them by id in declaration order and stops
 * at the first missing one, reporting its resource name in a NullPointerException. Otherwise it
 * passes all of them to the private constructor in that same order. The inflate overloads only
 * create the view tree, attach it if asked, and delegate to bind.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class ActivityModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fastIcon;

  @NonNull
  public final ImageView globalBtn;

  @NonNull
  public final ImageView globalIcon;

  @NonNull
  public final ImageView globalStartIcon;

  /**
   * Declared as a LinearLayout. The lookup in bind is generic, so if this id sits on another
   * widget type, the assignment throws ClassCastException instead of returning null.
   */
  @NonNull
  public final LinearLayout globalTv;

  /**
   * A nested binding built from the include view. The title bar's children are reached through it,
   * not through this class.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final ImageView smartModeBtn;

  @NonNull
  public final ImageView smartModeIcon;

  /**
   * Six parameters share the ImageView type, so an argument order that differs from this list
   * still compiles but wires the wrong images.
   */
  private ActivityModeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fastIcon,
      @NonNull ImageView globalBtn, @NonNull ImageView globalIcon,
      @NonNull ImageView globalStartIcon, @NonNull LinearLayout globalTv,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull ImageView smartModeBtn,
      @NonNull ImageView smartModeIcon) {
    this.rootView = rootView;
    this.fastIcon = fastIcon;
    this.globalBtn = globalBtn;
    this.globalIcon = globalIcon;
    this.globalStartIcon = globalStartIcon;
    this.globalTv = globalTv;
    this.includeTitleBar = includeTitleBar;
    this.smartModeBtn = smartModeBtn;
    this.smartModeIcon = smartModeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root rather than the parent. Attaching is done below
    // by hand so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_mode, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each id is stored before its lookup. If, say, global_icon is absent, the block exits after
    // two successful lookups with id equal to R.id.global_icon, and the last five views are never
    // searched.
    missingId: {
      id = R.id.fast_icon;
      ImageView fastIcon = ViewBindings.findChildViewById(rootView, id);
      if (fastIcon == null) {
        break missingId;
      }

      id = R.id.global_btn;
      ImageView globalBtn = ViewBindings.findChildViewById(rootView, id);
      if (globalBtn == null) {
        break missingId;
      }

      id = R.id.global_icon;
      ImageView globalIcon = ViewBindings.findChildViewById(rootView, id);
      if (globalIcon == null) {
        break missingId;
      }

      id = R.id.global_start_icon;
      ImageView globalStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (globalStartIcon == null) {
        break missingId;
      }

      id = R.id.global_tv;
      LinearLayout globalTv = ViewBindings.findChildViewById(rootView, id);
      if (globalTv == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Runs only after the include view is found, so the nested bind never gets null.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.smart_mode_btn;
      ImageView smartModeBtn = ViewBindings.findChildViewById(rootView, id);
      if (smartModeBtn == null) {
        break missingId;
      }

      id = R.id.smart_mode_icon;
      ImageView smartModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (smartModeIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout. It is
      // reached only after all eight lookups pass.
      return new ActivityModeBinding((ConstraintLayout) rootView, fastIcon, globalBtn, globalIcon,
          globalStartIcon, globalTv, binding_includeTitleBar, smartModeBtn, smartModeIcon);
    }
    // Converts the stored int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

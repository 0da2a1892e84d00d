/*
 * Binds the views of the activity_withd_raw layout to typed final fields, so callers reach them
 * without repeated lookups. A caller can inflate the layout through either inflate overload, which
 * hands the fresh tree to bind, or can pass an existing tree straight to bind. bind resolves
 * fifteen children by id, wraps the included title bar in its own binding, and builds the object
 * only when every lookup succeeds. The first missing child stops the walk and is reported by
 * resource name. Once built, every field points into the same tree that getRoot returns.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.telnelix.miao.vpn.R;

public final class ActivityWithdRawBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts whatever root it is given to ScrollView, so the layout's
   * outermost element has to be a ScrollView or construction fails with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A nested binding rather than a plain view, so the title bar's own children are reached through
   * it and not through this class.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final TextView keYongTv;

  @NonNull
  public final TextView rmbKeYong;

  @NonNull
  public final TextView rmbTv;

  @NonNull
  public final TextView tiXianChange;

  @NonNull
  public final TextView tiXianDiZhi;

  @NonNull
  public final TextInputEditText tiXianDiZhiInput;

  @NonNull
  public final TextInputEditText tiXianInput;

  @NonNull
  public final TextView tiXianJinE;

  @NonNull
  public final AppCompatButton tiXianSureBtn;

  @NonNull
  public final TextView tipOneTv;

  @NonNull
  public final TextView tipSeconTv;

  @NonNull
  public final TextView tipThirdTv;

  @NonNull
  public final TextView tipTitleTv;

  @NonNull
  public final AppCompatImageView tixXianBg;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private ActivityWithdRawBinding(@NonNull ScrollView rootView,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull TextView keYongTv,
      @NonNull TextView rmbKeYong, @NonNull TextView rmbTv, @NonNull TextView tiXianChange,
      @NonNull TextView tiXianDiZhi, @NonNull TextInputEditText tiXianDiZhiInput,
      @NonNull TextInputEditText tiXianInput, @NonNull TextView tiXianJinE,
      @NonNull AppCompatButton tiXianSureBtn, @NonNull TextView tipOneTv,
      @NonNull TextView tipSeconTv, @NonNull TextView tipThirdTv, @NonNull TextView tipTitleTv,
      @NonNull AppCompatImageView tixXianBg) {
    this.rootView = rootView;
    this.includeTitleBar = includeTitleBar;
    this.keYongTv = keYongTv;
    this.rmbKeYong = rmbKeYong;
    this.rmbTv = rmbTv;
    this.tiXianChange = tiXianChange;
    this.tiXianDiZhi = tiXianDiZhi;
    this.tiXianDiZhiInput = tiXianDiZhiInput;
    this.tiXianInput = tiXianInput;
    this.tiXianJinE = tiXianJinE;
    this.tiXianSureBtn = tiXianSureBtn;
    this.tipOneTv = tipOneTv;
    this.tipSeconTv = tipSeconTv;
    this.tipThirdTv = tipThirdTv;
    this.tipTitleTv = tipTitleTv;
    this.tixXianBg = tixXianBg;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and the returned tree is left unattached.
   */
  @NonNull
  public static ActivityWithdRawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater so layout params are generated for it, but always with attach
   * set to false, then attaches by hand. When attachToParent is true, parent must be non-null
   * because addView is called on it directly.
   */
  @NonNull
  public static ActivityWithdRawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_withd_raw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in field order and stops at the first one that is absent. The search runs
   * only beneath rootView, so a view with a matching id elsewhere in the window does not count.
   */
  @NonNull
  public static ActivityWithdRawBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // On success the method returns from inside this labeled block. Each break leaves the block
    // with id still holding the lookup that failed, and the code after the block turns that id
    // into an exception.
    missingId: {
      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Only the include's root is found by id here. Its children are resolved by the nested
      // binding, and the wrapper is what this class keeps.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.ke_yong_tv;
      TextView keYongTv = ViewBindings.findChildViewById(rootView, id);
      if (keYongTv == null) {
        break missingId;
      }

      id = R.id.rmb_ke_yong;
      TextView rmbKeYong = ViewBindings.findChildViewById(rootView, id);
      if (rmbKeYong == null) {
        break missingId;
      }

      id = R.id.rmb_tv;
      TextView rmbTv = ViewBindings.findChildViewById(rootView, id);
      if (rmbTv == null) {
        break missingId;
      }

      id = R.id.ti_xian_change;
      TextView tiXianChange = ViewBindings.findChildViewById(rootView, id);
      if (tiXianChange == null) {
        break missingId;
      }

      id = R.id.ti_xian_di_zhi;
      TextView tiXianDiZhi = ViewBindings.findChildViewById(rootView, id);
      if (tiXianDiZhi == null) {
        break missingId;
      }

      id = R.id.ti_xian_di_zhi_input;
      TextInputEditText tiXianDiZhiInput = ViewBindings.findChildViewById(rootView, id);
      if (tiXianDiZhiInput == null) {
        break missingId;
      }

      id = R.id.ti_xian_input;
      TextInputEditText tiXianInput = ViewBindings.findChildViewById(rootView, id);
      if (tiXianInput == null) {
        break missingId;
      }

      id = R.id.ti_xian_jin_e;
      TextView tiXianJinE = ViewBindings.findChildViewById(rootView, id);
      if (tiXianJinE == null) {
        break missingId;
      }

      id = R.id.ti_xian_sure_btn;
      AppCompatButton tiXianSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (tiXianSureBtn == null) {
        break missingId;
      }

      id = R.id.tip_one_tv;
      TextView tipOneTv = ViewBindings.findChildViewById(rootView, id);
      if (tipOneTv == null) {
        break missingId;
      }

      id = R.id.tip_secon_tv;
      TextView tipSeconTv = ViewBindings.findChildViewById(rootView, id);
      if (tipSeconTv == null) {
        break missingId;
      }

      id = R.id.tip_third_tv;
      TextView tipThirdTv = ViewBindings.findChildViewById(rootView, id);
      if (tipThirdTv == null) {
        break missingId;
      }

      id = R.id.tip_title_tv;
      TextView tipTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTitleTv == null) {
        break missingId;
      }

      id = R.id.tix_xian_bg;
      AppCompatImageView tixXianBg = ViewBindings.findChildViewById(rootView, id);
      if (tixXianBg == null) {
        break missingId;
      }

      // Every lookup has passed by this point, so the only failure left is a root that is not a
      // ScrollView.
      return new ActivityWithdRawBinding((ScrollView) rootView, binding_includeTitleBar, keYongTv,
          rmbKeYong, rmbTv, tiXianChange, tiXianDiZhi, tiXianDiZhiInput, tiXianInput, tiXianJinE,
          tiXianSureBtn, tipOneTv, tipSeconTv, tipThirdTv, tipTitleTv, tixXianBg);
    }
    // getResourceName gives the id in package:type/entry form. For example, a missing tip_one_tv
    // is reported with the id type and that entry name, not as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name, not as a resource
    // error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

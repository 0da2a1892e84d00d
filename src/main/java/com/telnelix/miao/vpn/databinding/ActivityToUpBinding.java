/*
 * Holds typed references to the seven views of the activity_to_up layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which looks up each id in a fixed order
 * and returns a binding only when every view is found. Unlike the other layouts' bindings, no
 * included layout is bound here, so every field is a plain view.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

/**
 * Built only by bind, through the private constructor. The final fields hold onto one inflated
 * tree for the binding's lifetime.
 */
public final class ActivityToUpBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  /**
   * Declared as EditText, so the view found under chong_zhi_di_zhi_input must be an EditText or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final EditText chongZhiDiZhiInput;

  @NonNull
  public final TextView chongZhiDiZhiTv;

  @NonNull
  public final TextView tmoTipTv;

  @NonNull
  public final ImageView tmoTopBg;

  @NonNull
  public final EditText zhuWangInput;

  @NonNull
  public final TextView zhuWangTv;

  /**
   * Assigns only. bind has already confirmed that every argument is non-null.
   */
  private ActivityToUpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull EditText chongZhiDiZhiInput, @NonNull TextView chongZhiDiZhiTv,
      @NonNull TextView tmoTipTv, @NonNull ImageView tmoTopBg, @NonNull EditText zhuWangInput,
      @NonNull TextView zhuWangTv) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.chongZhiDiZhiInput = chongZhiDiZhiInput;
    this.chongZhiDiZhiTv = chongZhiDiZhiTv;
    this.tmoTipTv = tmoTipTv;
    this.tmoTopBg = tmoTopBg;
    this.zhuWangInput = zhuWangInput;
    this.zhuWangTv = zhuWangTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static ActivityToUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root and not the
    // parent. parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_to_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks back_icon first and zhu_wang_tv last. If tmo_tip_tv and zhu_wang_input are both
   * missing, the exception names tmo_tip_tv, since the block is left at the first null.
   */
  @NonNull
  public static ActivityToUpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.chong_zhi_di_zhi_input;
      EditText chongZhiDiZhiInput = ViewBindings.findChildViewById(rootView, id);
      if (chongZhiDiZhiInput == null) {
        break missingId;
      }

      id = R.id.chong_zhi_di_zhi_tv;
      TextView chongZhiDiZhiTv = ViewBindings.findChildViewById(rootView, id);
      if (chongZhiDiZhiTv == null) {
        break missingId;
      }

      id = R.id.tmo_tip_tv;
      TextView tmoTipTv = ViewBindings.findChildViewById(rootView, id);
      if (tmoTipTv == null) {
        break missingId;
      }

      id = R.id.tmo_top_bg;
      ImageView tmoTopBg = ViewBindings.findChildViewById(rootView, id);
      if (tmoTopBg == null) {
        break missingId;
      }

      id = R.id.zhu_wang_input;
      EditText zhuWangInput = ViewBindings.findChildViewById(rootView, id);
      if (zhuWangInput == null) {
        break missingId;
      }

      id = R.id.zhu_wang_tv;
      TextView zhuWangTv = ViewBindings.findChildViewById(rootView, id);
      if (zhuWangTv == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast requires the root view to be a ConstraintLayout.
      return new ActivityToUpBinding((ConstraintLayout) rootView, backIcon, chongZhiDiZhiInput,
          chongZhiDiZhiTv, tmoTipTv, tmoTopBg, zhuWangInput, zhuWangTv);
    }
    // Reached only by a break, when id still holds the failed lookup's id. It is converted to its
    // resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_r_friends layout, so callers reach each
 * child by field instead of looking it up by id. Both inflate overloads end in bind, and a root
 * that is already inflated can go straight to bind. bind finds each required child, wraps the
 * included title bar in its own IncludeTitleBarBinding, and only then calls the private
 * constructor. An instance therefore exists only with every field filled, and every field is final
 * and set once.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class ActivityRFriendsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root to ScrollView, so the
   * layout's top element has to be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton copyBtn;

  @NonNull
  public final TextView daChengTv;

  @NonNull
  public final FrameLayout friendsIdBg;

  @NonNull
  public final EditText friendsInput;

  @NonNull
  public final View friendsInputBg;

  /**
   * This is a nested binding rather than a plain view, so the title bar's inner views are reached
   * through this object.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final AppCompatButton linkBtn;

  @NonNull
  public final TextView myId;

  @NonNull
  public final ConstraintLayout myIdBg;

  @NonNull
  public final ImageView myIdCopyBg;

  @NonNull
  public final TextView myIdTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton qrBtn;

  @NonNull
  public final AppCompatButton sureBtn;

  @NonNull
  public final LinearLayout topIcon;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ActivityRFriendsBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton copyBtn,
      @NonNull TextView daChengTv, @NonNull FrameLayout friendsIdBg,
      @NonNull EditText friendsInput, @NonNull View friendsInputBg,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull AppCompatButton linkBtn,
      @NonNull TextView myId, @NonNull ConstraintLayout myIdBg, @NonNull ImageView myIdCopyBg,
      @NonNull TextView myIdTv, @NonNull ProgressBar progressBar, @NonNull AppCompatButton qrBtn,
      @NonNull AppCompatButton sureBtn, @NonNull LinearLayout topIcon) {
    this.rootView = rootView;
    this.copyBtn = copyBtn;
    this.daChengTv = daChengTv;
    this.friendsIdBg = friendsIdBg;
    this.friendsInput = friendsInput;
    this.friendsInputBg = friendsInputBg;
    this.includeTitleBar = includeTitleBar;
    this.linkBtn = linkBtn;
    this.myId = myId;
    this.myIdBg = myIdBg;
    this.myIdCopyBg = myIdCopyBg;
    this.myIdTv = myIdTv;
    this.progressBar = progressBar;
    this.qrBtn = qrBtn;
    this.sureBtn = sureBtn;
    this.topIcon = topIcon;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers get the concrete root without a
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the inflater build layout params for that parent
    // without attaching. Attaching happens below, and only on request. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_r_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRFriendsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Views are checked in this order, so when several are missing the message names the first
      // one. For example, copy_btn is reported before sure_btn.
      id = R.id.copy_btn;
      AppCompatButton copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.da_cheng_tv;
      TextView daChengTv = ViewBindings.findChildViewById(rootView, id);
      if (daChengTv == null) {
        break missingId;
      }

      id = R.id.friends_id_bg;
      FrameLayout friendsIdBg = ViewBindings.findChildViewById(rootView, id);
      if (friendsIdBg == null) {
        break missingId;
      }

      id = R.id.friends_input;
      EditText friendsInput = ViewBindings.findChildViewById(rootView, id);
      if (friendsInput == null) {
        break missingId;
      }

      id = R.id.friends_input_bg;
      View friendsInputBg = ViewBindings.findChildViewById(rootView, id);
      if (friendsInputBg == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      // The include is looked up as a plain View and null-checked like the others. Only then is it
      // wrapped by IncludeTitleBarBinding.bind.
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.link_btn;
      AppCompatButton linkBtn = ViewBindings.findChildViewById(rootView, id);
      if (linkBtn == null) {
        break missingId;
      }

      id = R.id.my_id;
      TextView myId = ViewBindings.findChildViewById(rootView, id);
      if (myId == null) {
        break missingId;
      }

      id = R.id.my_id_bg;
      ConstraintLayout myIdBg = ViewBindings.findChildViewById(rootView, id);
      if (myIdBg == null) {
        break missingId;
      }

      id = R.id.my_id_copy_bg;
      ImageView myIdCopyBg = ViewBindings.findChildViewById(rootView, id);
      if (myIdCopyBg == null) {
        break missingId;
      }

      id = R.id.my_id_tv;
      TextView myIdTv = ViewBindings.findChildViewById(rootView, id);
      if (myIdTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.qr_btn;
      AppCompatButton qrBtn = ViewBindings.findChildViewById(rootView, id);
      if (qrBtn == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      AppCompatButton sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.top_icon;
      LinearLayout topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast throws ClassCastException
      // if the layout root is not a ScrollView.
      return new ActivityRFriendsBinding((ScrollView) rootView, copyBtn, daChengTv, friendsIdBg,
          friendsInput, friendsInputBg, binding_includeTitleBar, linkBtn, myId, myIdBg, myIdCopyBg,
          myIdTv, progressBar, qrBtn, sureBtn, topIcon);
    }
    // getResourceName turns the int id into a package:type/entry name, such as
    // <package>:id/da_cheng_tv when that view is absent, so the message shows which id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise on bind, because no partially filled binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_settings layout, whose root is a LinearLayout, to typed fields. These cover a
 * back ImageView, seven LinearLayout rows, an avatar ImageView and four TextViews. The inflate
 * overloads create the tree and delegate to bind. bind checks all thirteen children by id in a
 * fixed order, and only when every one exists does it build an instance. No include is involved
 * here, so every field is a direct view reference.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * The item* fields are the row containers, while the tv* fields and settingsAvatar are separate
   * views found independently by id. A lookup is not limited to the inside of any particular row.
   */
  @NonNull
  public final LinearLayout itemAvatar;

  @NonNull
  public final LinearLayout itemEmail;

  @NonNull
  public final LinearLayout itemLoginPassword;

  @NonNull
  public final LinearLayout itemPhone;

  @NonNull
  public final LinearLayout itemTransactionPassword;

  @NonNull
  public final LinearLayout itemUid;

  @NonNull
  public final LinearLayout itemUsername;

  @NonNull
  public final ImageView settingsAvatar;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so every instance comes from bind with all fourteen references non-null.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout itemAvatar, @NonNull LinearLayout itemEmail,
      @NonNull LinearLayout itemLoginPassword, @NonNull LinearLayout itemPhone,
      @NonNull LinearLayout itemTransactionPassword, @NonNull LinearLayout itemUid,
      @NonNull LinearLayout itemUsername, @NonNull ImageView settingsAvatar, @NonNull TextView tvEmail,
      @NonNull TextView tvPhone, @NonNull TextView tvUid, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.itemAvatar = itemAvatar;
    this.itemEmail = itemEmail;
    this.itemLoginPassword = itemLoginPassword;
    this.itemPhone = itemPhone;
    this.itemTransactionPassword = itemTransactionPassword;
    this.itemUid = itemUid;
    this.itemUsername = itemUsername;
    this.settingsAvatar = settingsAvatar;
    this.tvEmail = tvEmail;
    this.tvPhone = tvPhone;
    this.tvUid = tvUid;
    this.tvUsername = tvUsername;
  }

  /**
   * Returns the root with its concrete LinearLayout type, sparing callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params at
    // this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape layout params, with false leaving the attach to addView
    // below. If attachToParent is true and parent is null, addView cannot run.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks run top to bottom, and the first absent id stops the block. If btn_back and tv_uid
      // are both missing, only btn_back is reported.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.item_avatar;
      LinearLayout itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_email;
      LinearLayout itemEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemEmail == null) {
        break missingId;
      }

      id = R.id.item_login_password;
      LinearLayout itemLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemLoginPassword == null) {
        break missingId;
      }

      id = R.id.item_phone;
      LinearLayout itemPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }

      // Each lookup overwrites id before searching, so after a break id identifies exactly the
      // view that was not found.
      id = R.id.item_transaction_password;
      LinearLayout itemTransactionPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemTransactionPassword == null) {
        break missingId;
      }

      id = R.id.item_uid;
      LinearLayout itemUid = ViewBindings.findChildViewById(rootView, id);
      if (itemUid == null) {
        break missingId;
      }

      id = R.id.item_username;
      LinearLayout itemUsername = ViewBindings.findChildViewById(rootView, id);
      if (itemUsername == null) {
        break missingId;
      }

      id = R.id.settings_avatar;
      ImageView settingsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (settingsAvatar == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivitySettingsBinding((LinearLayout) rootView, btnBack, itemAvatar, itemEmail,
          itemLoginPassword, itemPhone, itemTransactionPassword, itemUid, itemUsername,
          settingsAvatar, tvEmail, tvPhone, tvUid, tvUsername);
    }
    // The numeric id is turned into a readable name, such as <package>:id/item_phone, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so bind's @NonNull result always has all of its fields
    // set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_gift_card layout, rooted at a ScrollView, to typed final fields. The inflate
 * overloads create the tree and delegate to bind. bind checks nine child IDs one after another and
 * converts the title-bar include into an IncludeTitleBarBinding. It returns an instance only if
 * all nine resolve; otherwise it throws with the name of the first missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.telnelix.miao.vpn.R;

public final class ActivityGiftCardBinding implements ViewBinding {
  /**
   * Reached through getRoot; bind casts the incoming root to ScrollView, so any other root type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton checkBtn;

  /**
   * Typed as the Material library's TextInputEditText, so a plain EditText carrying this ID would
   * fail the lookup with a ClassCastException.
   */
  @NonNull
  public final TextInputEditText giftCodeInput;

  /**
   * Produced by passing the include's root view to IncludeTitleBarBinding.bind.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final TextView inputLabel;

  @NonNull
  public final AppCompatButton redeemBtn;

  @NonNull
  public final ConstraintLayout resultCard;

  @NonNull
  public final TextView resultInfo;

  @NonNull
  public final TextView resultStatus;

  @NonNull
  public final TextView resultTitle;

  private ActivityGiftCardBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton checkBtn,
      @NonNull TextInputEditText giftCodeInput, @NonNull IncludeTitleBarBinding includeTitleBar,
      @NonNull TextView inputLabel, @NonNull AppCompatButton redeemBtn,
      @NonNull ConstraintLayout resultCard, @NonNull TextView resultInfo,
      @NonNull TextView resultStatus, @NonNull TextView resultTitle) {
    this.rootView = rootView;
    this.checkBtn = checkBtn;
    this.giftCodeInput = giftCodeInput;
    this.includeTitleBar = includeTitleBar;
    this.inputLabel = inputLabel;
    this.redeemBtn = redeemBtn;
    this.resultCard = resultCard;
    this.resultInfo = resultInfo;
    this.resultStatus = resultStatus;
    this.resultTitle = resultTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with no attachment; the caller attaches the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the parent only supplies layout params, and
    // addView below attaches when asked. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftCardBinding bind(@NonNull View rootView) {
    // Set before every lookup so the throw below can name the view that broke the chain; check_btn
    // is tested first, so it is reported whenever it is absent, even if later views are missing
    // too.
    int id;
    missingId: {
      id = R.id.check_btn;
      AppCompatButton checkBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkBtn == null) {
        break missingId;
      }

      id = R.id.gift_code_input;
      TextInputEditText giftCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (giftCodeInput == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Created before input_label and the later IDs are checked.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.input_label;
      TextView inputLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputLabel == null) {
        break missingId;
      }

      id = R.id.redeem_btn;
      AppCompatButton redeemBtn = ViewBindings.findChildViewById(rootView, id);
      if (redeemBtn == null) {
        break missingId;
      }

      id = R.id.result_card;
      ConstraintLayout resultCard = ViewBindings.findChildViewById(rootView, id);
      if (resultCard == null) {
        break missingId;
      }

      id = R.id.result_info;
      TextView resultInfo = ViewBindings.findChildViewById(rootView, id);
      if (resultInfo == null) {
        break missingId;
      }

      id = R.id.result_status;
      TextView resultStatus = ViewBindings.findChildViewById(rootView, id);
      if (resultStatus == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their views.
      return new ActivityGiftCardBinding((ScrollView) rootView, checkBtn, giftCodeInput,
          binding_includeTitleBar, inputLabel, redeemBtn, resultCard, resultInfo, resultStatus,
          resultTitle);
    }
    // Converts the integer ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

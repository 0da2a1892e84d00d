/*
 * Holds typed references to the views of the dialog_ldt_transfer layout: two buttons, three text
 * inputs and two text labels under a LinearLayout root. Callers either inflate the layout with one
 * of the inflate overloads, which hand the new root to bind, or pass an already inflated root
 * straight to bind. bind looks up the children by id in a fixed order and stops at the first one
 * that is absent, so a binding object exists only when all seven views were found.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class DialogLdtTransferBinding implements ViewBinding {
  /**
   * The layout root that bind received; getRoot hands it back, and when attachToParent is true it
   * is the child added to the parent, not the parent itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final TextView feeHint;

  @NonNull
  public final EditText inputAmount;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputTradePassword;

  @NonNull
  public final TextView myUidHint;

  private DialogLdtTransferBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnConfirm, @NonNull TextView feeHint, @NonNull EditText inputAmount,
      @NonNull EditText inputEmail, @NonNull EditText inputTradePassword,
      @NonNull TextView myUidHint) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.feeHint = feeHint;
    this.inputAmount = inputAmount;
    this.inputEmail = inputEmail;
    this.inputTradePassword = inputTradePassword;
    this.myUidHint = myUidHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params for the root and nothing is attached.
   */
  @NonNull
  public static DialogLdtTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLdtTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that container while the add
    // is done by the explicit addView below; attachToParent true with a null parent fails at
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_ldt_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLdtTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this block, skipping the constructor and falling through
    // to the error code; when every lookup succeeds, the return inside the block means the code
    // after it is not reached.
    missingId: {
      id = R.id.btn_cancel;
      // Assigning the result to AppCompatButton casts the found view, so a view of another type
      // under this id fails with ClassCastException rather than the missing-view error.
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.fee_hint;
      TextView feeHint = ViewBindings.findChildViewById(rootView, id);
      if (feeHint == null) {
        break missingId;
      }

      id = R.id.input_amount;
      EditText inputAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputAmount == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_trade_password;
      EditText inputTradePassword = ViewBindings.findChildViewById(rootView, id);
      if (inputTradePassword == null) {
        break missingId;
      }

      id = R.id.my_uid_hint;
      TextView myUidHint = ViewBindings.findChildViewById(rootView, id);
      if (myUidHint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups pass; a root of another type fails
      // here with ClassCastException.
      return new DialogLdtTransferBinding((LinearLayout) rootView, btnCancel, btnConfirm, feeHint,
          inputAmount, inputEmail, inputTradePassword, myUidHint);
    }
    // id still holds the id of the failed lookup; for example, if btn_cancel and btn_confirm are
    // found but fee_hint is not, id is R.id.fee_hint and the message ends with its full resource
    // name in package:id/fee_hint form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

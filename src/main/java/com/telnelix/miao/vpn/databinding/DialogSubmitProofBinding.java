/*
 * Holds typed references to the cancel and submit buttons, a proof text input and an image list of
 * the dialog_submit_proof layout under a LinearLayout root. The inflate overloads build the layout
 * and delegate to bind, which resolves the four children in order and throws on the first one
 * absent. The binding only stores views; bind sets no adapter or listener on them.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class DialogSubmitProofBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etProof;

  /**
   * bind sets no adapter on this list; whatever it shows comes from the caller.
   */
  @NonNull
  public final RecyclerView rvProofImages;

  private DialogSubmitProofBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSubmit,
      @NonNull EditText etProof, @NonNull RecyclerView rvProofImages) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.etProof = etProof;
    this.rvProofImages = rvProofImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubmitProofBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubmitProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_submit_proof, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubmitProofBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out here before the constructor, so the error path runs with id
    // set to the view that was missing.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_proof;
      EditText etProof = ViewBindings.findChildViewById(rootView, id);
      if (etProof == null) {
        break missingId;
      }

      id = R.id.rv_proof_images;
      RecyclerView rvProofImages = ViewBindings.findChildViewById(rootView, id);
      if (rvProofImages == null) {
        break missingId;
      }

      // Only after all four lookups pass is the root cast to LinearLayout, where a root of another
      // type throws ClassCastException.
      return new DialogSubmitProofBinding((LinearLayout) rootView, btnCancel, btnSubmit, etProof,
          rvProofImages);
    }
    // If, say, the two buttons and et_proof are found but rv_proof_images is not, id is
    // R.id.rv_proof_images and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

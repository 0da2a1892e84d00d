/*
 * Maps the dialog_create_post layout, rooted at a ScrollView, onto nine typed fields: the title,
 * content and link inputs, a category spinner, an image list, a cost label and three actions.
 * Either inflate overload builds the tree and passes it to bind. bind finds each child by id in
 * field order and returns a binding only when all nine exist. Otherwise it throws, naming the
 * first missing id.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class DialogCreatePostBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  /**
   * Typed as TextView, unlike the two AppCompatButton fields, so it offers TextView members only.
   */
  @NonNull
  public final TextView btnPinPost;

  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * The binding sets no adapter. Choices appear only once the owner or the layout supplies them.
   */
  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final EditText etTitle;

  /**
   * Bound as found. No adapter is attached here, so no items show until the owner sets one.
   */
  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvLdtCost;

  /**
   * Private, so every instance comes from bind with all nine views present.
   */
  private DialogCreatePostBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnCancel,
      @NonNull TextView btnPinPost, @NonNull AppCompatButton btnSubmit,
      @NonNull Spinner categorySpinner, @NonNull EditText etContent, @NonNull EditText etLink,
      @NonNull EditText etTitle, @NonNull RecyclerView rvImages, @NonNull TextView tvLdtCost) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPinPost = btnPinPost;
    this.btnSubmit = btnSubmit;
    this.categorySpinner = categorySpinner;
    this.etContent = etContent;
    this.etLink = etLink;
    this.etTitle = etTitle;
    this.rvImages = rvImages;
    this.tvLdtCost = tvLdtCost;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and attaching uses addView on parent afterwards.
   * Passing true with a null parent fails there.
   */
  @NonNull
  public static DialogCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_create_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups start at btn_cancel and end at tv_ldt_cost. Any break skips the rest and falls through
   * to the error path below the block.
   */
  @NonNull
  public static DialogCreatePostBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Leaving this block by break means id names the view that was not found. Leaving it by return
    // means all were found.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_pin_post;
      TextView btnPinPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPinPost == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.category_spinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_link;
      EditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tv_ldt_cost;
      TextView tvLdtCost = ViewBindings.findChildViewById(rootView, id);
      if (tvLdtCost == null) {
        break missingId;
      }

      // The root cast happens last, so a layout whose top element is not a ScrollView fails only
      // after every child lookup has passed.
      return new DialogCreatePostBinding((ScrollView) rootView, btnCancel, btnPinPost, btnSubmit,
          categorySpinner, etContent, etLink, etTitle, rvImages, tvLdtCost);
    }
    // For example, if et_link were absent, id would still be the et_link constant here, and the
    // message would carry that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the views of the activity_create_post layout: a TextView used as btnSubmit, a Spinner,
 * three EditText inputs, a RecyclerView, a second TextView and the shared title bar. inflate
 * builds the tree and calls bind. bind finds each id in a fixed order, binds the include to
 * IncludeTitleBarBinding and constructs the instance only when all eight views exist. If one is
 * absent, bind stops there and throws a NullPointerException carrying its resource name, so later
 * ids are not checked.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class ActivityCreatePostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so bind fails with ClassCastException if the view under this id is not a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final EditText inputContent;

  @NonNull
  public final EditText inputLink;

  @NonNull
  public final EditText inputTitle;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvLdtCost;

  private ActivityCreatePostBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull Spinner categorySpinner, @NonNull IncludeTitleBarBinding includeTitleBar,
      @NonNull EditText inputContent, @NonNull EditText inputLink, @NonNull EditText inputTitle,
      @NonNull RecyclerView rvImages, @NonNull TextView tvLdtCost) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.categorySpinner = categorySpinner;
    this.includeTitleBar = includeTitleBar;
    this.inputContent = inputContent;
    this.inputLink = inputLink;
    this.inputTitle = inputTitle;
    this.rvImages = rvImages;
    this.tvLdtCost = tvLdtCost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true the addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_create_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePostBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The lookup order only decides which id the error reports. For example, if both input_link
    // and rv_images are missing, id is R.id.input_link at the break, because input_link is looked
    // up first.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.category_spinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      // Found as a plain View because only the nested binding needs its children.
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.input_content;
      EditText inputContent = ViewBindings.findChildViewById(rootView, id);
      if (inputContent == null) {
        break missingId;
      }

      id = R.id.input_link;
      EditText inputLink = ViewBindings.findChildViewById(rootView, id);
      if (inputLink == null) {
        break missingId;
      }

      id = R.id.input_title;
      EditText inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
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

      // Casting rootView assumes a LinearLayout top element. Any other root raises
      // ClassCastException here, after all the lookups have succeeded.
      return new ActivityCreatePostBinding((LinearLayout) rootView, btnSubmit, categorySpinner,
          binding_includeTitleBar, inputContent, inputLink, inputTitle, rvImages, tvLdtCost);
    }
    // This is reached only by a break, so id is always one of the ids assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_create_task layout, a ScrollView root, to fourteen typed children: text inputs
 * for title, description, link, reward and participant cap, labels, two containers, an image list
 * and two buttons. The inflate overloads produce the tree, and bind resolves each child in field
 * order. bind builds the binding only if every child is present, and otherwise throws with the
 * name of the first missing id.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class DialogCreateTaskBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A container held as a plain LinearLayout. Whatever it holds is not bound individually here.
   */
  @NonNull
  public final LinearLayout autoReviewContainer;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final TextView dialogSubtitle;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final EditText etMaxParticipants;

  /**
   * Only the EditText is held. Reading its text and turning it into a number is left to the owner.
   */
  @NonNull
  public final EditText etReward;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final TextView labelImages;

  /**
   * No adapter is set by the binding, so the owner must attach one before any images appear.
   */
  @NonNull
  public final RecyclerView rvImages;

  /**
   * Held as a LinearLayout, with none of its inner views bound by this class.
   */
  @NonNull
  public final LinearLayout timeLimitContainer;

  @NonNull
  public final TextView tvTotalCost;

  /**
   * Private, so construction goes only through bind, which has confirmed all fourteen views exist.
   */
  private DialogCreateTaskBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout autoReviewContainer, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnSubmit, @NonNull TextView dialogSubtitle,
      @NonNull TextView dialogTitle, @NonNull EditText etDescription, @NonNull EditText etLink,
      @NonNull EditText etMaxParticipants, @NonNull EditText etReward, @NonNull EditText etTitle,
      @NonNull TextView labelImages, @NonNull RecyclerView rvImages,
      @NonNull LinearLayout timeLimitContainer, @NonNull TextView tvTotalCost) {
    this.rootView = rootView;
    this.autoReviewContainer = autoReviewContainer;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.dialogSubtitle = dialogSubtitle;
    this.dialogTitle = dialogTitle;
    this.etDescription = etDescription;
    this.etLink = etLink;
    this.etMaxParticipants = etMaxParticipants;
    this.etReward = etReward;
    this.etTitle = etTitle;
    this.labelImages = labelImages;
    this.rvImages = rvImages;
    this.timeLimitContainer = timeLimitContainer;
    this.tvTotalCost = tvTotalCost;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because attaching is done afterwards by
   * addView and not by the inflater.
   */
  @NonNull
  public static DialogCreateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_create_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids such as btn_cancel, et_title and rv_images are the same R.id constants the post dialog
   * binding uses. The lookups search only beneath rootView, which keeps the two dialogs' views
   * apart.
   */
  @NonNull
  public static DialogCreateTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Fourteen checks run in order inside this block. The first failure breaks out with id set to
    // that view, and the rest are not looked up.
    missingId: {
      id = R.id.auto_review_container;
      LinearLayout autoReviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoReviewContainer == null) {
        break missingId;
      }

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

      id = R.id.dialog_subtitle;
      TextView dialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubtitle == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.et_description;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_link;
      EditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.et_max_participants;
      EditText etMaxParticipants = ViewBindings.findChildViewById(rootView, id);
      if (etMaxParticipants == null) {
        break missingId;
      }

      id = R.id.et_reward;
      EditText etReward = ViewBindings.findChildViewById(rootView, id);
      if (etReward == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.label_images;
      TextView labelImages = ViewBindings.findChildViewById(rootView, id);
      if (labelImages == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.time_limit_container;
      LinearLayout timeLimitContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeLimitContainer == null) {
        break missingId;
      }

      id = R.id.tv_total_cost;
      TextView tvTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCost == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast then requires the root to be a
      // ScrollView.
      return new DialogCreateTaskBinding((ScrollView) rootView, autoReviewContainer, btnCancel,
          btnSubmit, dialogSubtitle, dialogTitle, etDescription, etLink, etMaxParticipants,
          etReward, etTitle, labelImages, rvImages, timeLimitContainer, tvTotalCost);
    }
    // Produces the package:type/entry name of the failed id. For example, a missing tv_total_cost
    // is reported under that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

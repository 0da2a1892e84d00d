/*
 * Holds typed references to the views of the activity_ticket_detail layout, whose root is a
 * ConstraintLayout. The inflate overloads produce the tree and delegate to bind. bind checks eight
 * ids in order, turns include_title_bar into an IncludeTitleBarBinding, and builds the object only
 * when none are missing. Otherwise it throws with the name of the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

/**
 * Created only through bind. The private constructor plus final fields keep each reference fixed
 * to one inflated tree.
 */
public final class ActivityTicketDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText etMessage;

  /**
   * Nested binding for the included title bar, built by IncludeTitleBarBinding.bind from the
   * include_title_bar view.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final LinearLayout llInputBar;

  @NonNull
  public final LinearLayout llSubjectBar;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubject;

  /**
   * Plain assignment. bind has already verified each argument is non-null.
   */
  private ActivityTicketDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSend, @NonNull EditText etMessage,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull LinearLayout llInputBar,
      @NonNull LinearLayout llSubjectBar, @NonNull RecyclerView rvMessages,
      @NonNull TextView tvStatus, @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etMessage = etMessage;
    this.includeTitleBar = includeTitleBar;
    this.llInputBar = llInputBar;
    this.llSubjectBar = llSubjectBar;
    this.rvMessages = rvMessages;
    this.tvStatus = tvStatus;
    this.tvSubject = tvSubject;
  }

  /**
   * Typed as ConstraintLayout so callers need no cast when using the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, while parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_ticket_detail, parent, false);
    // attachToParent true requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order: btn_send, et_message, include_title_bar, then the rest. If both
   * et_message and rv_messages are absent, the exception names et_message, because the block is
   * left at the first failure.
   */
  @NonNull
  public static ActivityTicketDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Built right after the include view is found and before llInputBar and the later views are
      // checked.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.ll_input_bar;
      LinearLayout llInputBar = ViewBindings.findChildViewById(rootView, id);
      if (llInputBar == null) {
        break missingId;
      }

      id = R.id.ll_subject_bar;
      LinearLayout llSubjectBar = ViewBindings.findChildViewById(rootView, id);
      if (llSubjectBar == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      // All eight lookups passed at this point. The cast requires the root view to be a
      // ConstraintLayout.
      return new ActivityTicketDetailBinding((ConstraintLayout) rootView, btnSend, etMessage,
          binding_includeTitleBar, llInputBar, llSubjectBar, rvMessages, tvStatus, tvSubject);
    }
    // Runs only after a break, with id holding the failed lookup. It turns that id into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

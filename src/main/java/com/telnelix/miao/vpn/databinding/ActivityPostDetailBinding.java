/*
 * Binds the post-detail layout, R.layout.activity_post_detail, to typed fields for the post title,
 * author, time and content. It also covers the image and comment lists, the comment input, the
 * send, pin and delete controls, and the nested title bar binding. inflate creates the tree and
 * delegates to bind, which resolves every child by ID before building the immutable binding.
 * Unlike the other screens here, the root is a LinearLayout, and bind casts to that type.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class ActivityPostDetailBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast in bind, so the layout file's root element must be a
   * LinearLayout or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container found by its own ID. btnDelete, btnPin and btnSend are looked up from the root
   * directly, not through this field.
   */
  @NonNull
  public final LinearLayout actionBar;

  /**
   * The action controls are plain TextViews, so any click handling must be attached by calling
   * code; none is set here.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnPin;

  @NonNull
  public final TextView btnSend;

  /**
   * A plain EditText, unlike the Material input used on the payment screen, so the view at
   * comment_input only needs to be an EditText.
   */
  @NonNull
  public final EditText commentInput;

  @NonNull
  public final TextView commentsHeader;

  /**
   * commentsRecycler and imagesRecycler are both required. bind checks commentsRecycler first, so
   * if both are absent the error names comments_recycler.
   */
  @NonNull
  public final RecyclerView commentsRecycler;

  @NonNull
  public final RecyclerView imagesRecycler;

  /**
   * Holds a child binding rather than a raw view. Callers reach the title bar's contents through
   * this object.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final TextView postAuthor;

  @NonNull
  public final TextView postContent;

  @NonNull
  public final TextView postTime;

  @NonNull
  public final TextView postTitle;

  private ActivityPostDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionBar, @NonNull TextView btnDelete, @NonNull TextView btnPin,
      @NonNull TextView btnSend, @NonNull EditText commentInput, @NonNull TextView commentsHeader,
      @NonNull RecyclerView commentsRecycler, @NonNull RecyclerView imagesRecycler,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull TextView postAuthor,
      @NonNull TextView postContent, @NonNull TextView postTime, @NonNull TextView postTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnDelete = btnDelete;
    this.btnPin = btnPin;
    this.btnSend = btnSend;
    this.commentInput = commentInput;
    this.commentsHeader = commentsHeader;
    this.commentsRecycler = commentsRecycler;
    this.imagesRecycler = imagesRecycler;
    this.includeTitleBar = includeTitleBar;
    this.postAuthor = postAuthor;
    this.postContent = postContent;
    this.postTime = postTime;
    this.postTitle = postTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached and without parent layout params, since no parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind needs; attaching is
    // handled on the next lines.
    View root = inflater.inflate(R.layout.activity_post_detail, parent, false);
    if (attachToParent) {
      // The parent argument is nullable, but it must be non-null when attachToParent is true or
      // addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups follow field order, and the first null lookup breaks out with id still set to that
    // ID. The code after the block can therefore name the exact missing view.
    missingId: {
      id = R.id.action_bar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_pin;
      TextView btnPin = ViewBindings.findChildViewById(rootView, id);
      if (btnPin == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.comment_input;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.comments_header;
      TextView commentsHeader = ViewBindings.findChildViewById(rootView, id);
      if (commentsHeader == null) {
        break missingId;
      }

      id = R.id.comments_recycler;
      RecyclerView commentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commentsRecycler == null) {
        break missingId;
      }

      id = R.id.images_recycler;
      RecyclerView imagesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (imagesRecycler == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Nested binding is created before post_author and later IDs are checked, so a failure
      // inside it surfaces first.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.post_author;
      TextView postAuthor = ViewBindings.findChildViewById(rootView, id);
      if (postAuthor == null) {
        break missingId;
      }

      id = R.id.post_content;
      TextView postContent = ViewBindings.findChildViewById(rootView, id);
      if (postContent == null) {
        break missingId;
      }

      id = R.id.post_time;
      TextView postTime = ViewBindings.findChildViewById(rootView, id);
      if (postTime == null) {
        break missingId;
      }

      id = R.id.post_title;
      TextView postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      // All thirteen child lookups have succeeded here. The remaining failure is the LinearLayout
      // cast, which throws ClassCastException if the root is some other type.
      return new ActivityPostDetailBinding((LinearLayout) rootView, actionBar, btnDelete, btnPin,
          btnSend, commentInput, commentsHeader, commentsRecycler, imagesRecycler,
          binding_includeTitleBar, postAuthor, postContent, postTime, postTitle);
    }
    // Only reached through a break. It converts the stored ID to its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

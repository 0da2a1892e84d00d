/*
 * Holds typed references to the views of the activity_webview layout, whose root is a
 * ConstraintLayout. inflate produces the tree and passes it to bind. bind finds include_title_bar,
 * progress_bar and web_view in that order, wraps the first in an IncludeTitleBarBinding, and
 * builds the binding only when all three exist.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the include_title_bar view, giving access to the title bar's own children.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * Only assigns. bind has checked all three arguments before calling.
   */
  private ActivityWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.includeTitleBar = includeTitleBar;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. If attachToParent is true, the
    // branch below adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing view ends the lookups. With progress_bar and web_view both absent, the
   * exception names progress_bar, since it is checked before web_view.
   */
  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Requires the root view to be a ConstraintLayout. Another root type throws
      // ClassCastException here.
      return new ActivityWebviewBinding((ConstraintLayout) rootView, binding_includeTitleBar,
          progressBar, webView);
    }
    // Reached only after a break. getResourceName converts the failed id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

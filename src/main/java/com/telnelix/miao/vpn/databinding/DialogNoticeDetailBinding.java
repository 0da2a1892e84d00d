/*
 * Holds typed references to the close button and the title, date and content text views of the
 * dialog_notice_detail layout under a LinearLayout root. The inflate overloads create the layout
 * and pass its root to bind, while bind alone can wrap a root inflated elsewhere. bind looks up
 * the four children one after another and throws on the first one missing, so a returned binding
 * has every field set.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class DialogNoticeDetailBinding implements ViewBinding {
  /**
   * The inflated root, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final TextView noticeDetailContent;

  @NonNull
  public final TextView noticeDetailDate;

  @NonNull
  public final TextView noticeDetailTitle;

  private DialogNoticeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnClose, @NonNull TextView noticeDetailContent,
      @NonNull TextView noticeDetailDate, @NonNull TextView noticeDetailTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.noticeDetailContent = noticeDetailContent;
    this.noticeDetailDate = noticeDetailDate;
    this.noticeDetailTitle = noticeDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; attaching is left to addView, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_notice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break at any null lookup leaves this block before the constructor runs, so no partly
    // filled binding is ever built.
    missingId: {
      id = R.id.btn_close;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.notice_detail_content;
      TextView noticeDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeDetailContent == null) {
        break missingId;
      }

      id = R.id.notice_detail_date;
      TextView noticeDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (noticeDetailDate == null) {
        break missingId;
      }

      id = R.id.notice_detail_title;
      TextView noticeDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeDetailTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after the lookups, so a wrong root type surfaces as
      // ClassCastException only when all four children exist.
      return new DialogNoticeDetailBinding((LinearLayout) rootView, btnClose, noticeDetailContent,
          noticeDetailDate, noticeDetailTitle);
    }
    // For example, with btn_close and notice_detail_content present but notice_detail_date absent,
    // id is R.id.notice_detail_date when the block is left, and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

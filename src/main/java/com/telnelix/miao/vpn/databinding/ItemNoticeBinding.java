/*
 * Holds typed references to the four text views of item_notice under a LinearLayout root. inflate
 * builds the view tree, attaches it only when asked, and binds it. bind finds notice_content,
 * notice_date, notice_tags and notice_title in that order, and the first one missing throws a
 * NullPointerException naming that id. Instances come only from bind through the private
 * constructor.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

/**
 * Binds one notice row: title, plain text preview, tags and date.
 */
public final class ItemNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeContent;

  @NonNull
  public final TextView noticeDate;

  @NonNull
  public final TextView noticeTags;

  @NonNull
  public final TextView noticeTitle;

  /**
   * It is private, so a binding can't be built from views that bind didn't check.
   */
  private ItemNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView noticeContent,
      @NonNull TextView noticeDate, @NonNull TextView noticeTags, @NonNull TextView noticeTitle) {
    this.rootView = rootView;
    this.noticeContent = noticeContent;
    this.noticeDate = noticeDate;
    this.noticeTags = noticeTags;
    this.noticeTitle = noticeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached with a null parent, so its root's layout_ attributes go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notice, parent, false);
    // A non-null parent is needed when attachToParent is true, because this call dereferences it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the code after this block, with id still holding the id that was
    // searched.
    missingId: {
      id = R.id.notice_content;
      TextView noticeContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent == null) {
        break missingId;
      }

      id = R.id.notice_date;
      TextView noticeDate = ViewBindings.findChildViewById(rootView, id);
      if (noticeDate == null) {
        break missingId;
      }

      id = R.id.notice_tags;
      TextView noticeTags = ViewBindings.findChildViewById(rootView, id);
      if (noticeTags == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      // Needs a LinearLayout root, or the cast throws.
      return new ItemNoticeBinding((LinearLayout) rootView, noticeContent, noticeDate, noticeTags,
          noticeTitle);
    }
    // If notice_date is the first id missing, the message ends in its full resource name, and
    // notice_tags and notice_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

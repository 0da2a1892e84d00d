/*
 * Holds typed references to the views of the fragment_playing layout: a ConstraintLayout root, a
 * LinearLayout, a search EditText, a search icon, a search button, a top background image and a
 * RecyclerView. The inflate methods build the view tree and pass its root to bind. bind looks up
 * each child by id and hands them all to the private constructor, which is the only way an
 * instance is made. Every field is final, so a binding always refers to the one tree it was bound
 * to.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class FragmentPlayingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ImageView playTopBg;

  @NonNull
  public final RecyclerView playingList;

  @NonNull
  public final AppCompatButton searchBtn;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchIcon;

  private FragmentPlayingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout3, @NonNull ImageView playTopBg,
      @NonNull RecyclerView playingList, @NonNull AppCompatButton searchBtn,
      @NonNull EditText searchEditText, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.linearLayout3 = linearLayout3;
    this.playTopBg = playTopBg;
    this.playingList = playingList;
    this.searchBtn = searchBtn;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout attributes are not resolved against any container.
   */
  @NonNull
  public static FragmentPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflate would otherwise return the parent and
    // not the layout's own root, which bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_playing, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found: if play_top_bg is absent, the message names play_top_bg even though linearLayout3
      // was found.
      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.play_top_bg;
      ImageView playTopBg = ViewBindings.findChildViewById(rootView, id);
      if (playTopBg == null) {
        break missingId;
      }

      id = R.id.playing_list;
      RecyclerView playingList = ViewBindings.findChildViewById(rootView, id);
      if (playingList == null) {
        break missingId;
      }

      id = R.id.search_btn;
      AppCompatButton searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new FragmentPlayingBinding((ConstraintLayout) rootView, linearLayout3, playTopBg,
          playingList, searchBtn, searchEditText, searchIcon);
    }
    // getResourceName returns the package:type/entry form, so the message ends with id/ and the
    // missing entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

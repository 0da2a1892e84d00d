/*
 * Gives typed, non-null handles to the views of the fragment_home layout, so screen code needs no
 * id lookups of its own. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each of the 18 required children in a fixed order and calls the private
 * constructor only when all of them are found. The ad banner slot is wrapped in its own
 * IncludeAdBannerBinding, and a missing id makes bind throw rather than return a partial binding.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;
import com.telnelix.miao.vpn.ui.home.ElectricVView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnBuyVip;

  @NonNull
  public final ImageView btnNotification;

  @NonNull
  public final AppCompatButton connectBtn;

  @NonNull
  public final ElectricVView electricVView;

  /**
   * A nested binding rather than a view: bind finds the included banner's root by id and hands it
   * to IncludeAdBannerBinding.bind, so the banner's own children are reached through this object.
   */
  @NonNull
  public final IncludeAdBannerBinding homeAdBanner;

  @NonNull
  public final TextView intoNodeList;

  @NonNull
  public final CardView ldtBtn;

  @NonNull
  public final TextView ldtBtnText;

  @NonNull
  public final FrameLayout logoContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout messageBar;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView nodeNameTv;

  @NonNull
  public final LinearLayout nodeSelectBar;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View ticketBadge;

  @NonNull
  public final LinearLayout titleBar;

  /**
   * Private, so bind is the only caller; by then every argument has passed a null check, which is
   * what makes the NonNull marks on the fields hold.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnBuyVip,
      @NonNull ImageView btnNotification, @NonNull AppCompatButton connectBtn,
      @NonNull ElectricVView electricVView, @NonNull IncludeAdBannerBinding homeAdBanner,
      @NonNull TextView intoNodeList, @NonNull CardView ldtBtn, @NonNull TextView ldtBtnText,
      @NonNull FrameLayout logoContainer, @NonNull ImageView logoImage,
      @NonNull LinearLayout messageBar, @NonNull TextView messageText, @NonNull TextView nodeNameTv,
      @NonNull LinearLayout nodeSelectBar, @NonNull TextView selectTv,
      @NonNull TextView statusText, @NonNull View ticketBadge, @NonNull LinearLayout titleBar) {
    this.rootView = rootView;
    this.btnBuyVip = btnBuyVip;
    this.btnNotification = btnNotification;
    this.connectBtn = connectBtn;
    this.electricVView = electricVView;
    this.homeAdBanner = homeAdBanner;
    this.intoNodeList = intoNodeList;
    this.ldtBtn = ldtBtn;
    this.ldtBtnText = ldtBtnText;
    this.logoContainer = logoContainer;
    this.logoImage = logoImage;
    this.messageBar = messageBar;
    this.messageText = messageText;
    this.nodeNameTv = nodeNameTv;
    this.nodeSelectBar = nodeSelectBar;
    this.selectTv = selectTv;
    this.statusText = statusText;
    this.ticketBadge = ticketBadge;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached to nothing and gets no parent-derived
    // layout params; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the call
    // returns the layout's own root, which bind needs. Attaching is done by hand below, so a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup stores its id first and breaks out on null, so checking stops at the first
    // absent view in this order. For example, if btn_buy_vip is found but btn_notification is not,
    // id ends as R.id.btn_notification and no later id is tried.
    missingId: {
      id = R.id.btn_buy_vip;
      LinearLayout btnBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyVip == null) {
        break missingId;
      }

      id = R.id.btn_notification;
      ImageView btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.connect_btn;
      AppCompatButton connectBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectBtn == null) {
        break missingId;
      }

      id = R.id.electric_v_view;
      ElectricVView electricVView = ViewBindings.findChildViewById(rootView, id);
      if (electricVView == null) {
        break missingId;
      }

      id = R.id.home_ad_banner;
      View homeAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeAdBanner == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested binding is built from a view known to
      // exist; checking the banner's own children is left to IncludeAdBannerBinding.bind.
      IncludeAdBannerBinding binding_homeAdBanner = IncludeAdBannerBinding.bind(homeAdBanner);

      id = R.id.into_node_list;
      TextView intoNodeList = ViewBindings.findChildViewById(rootView, id);
      if (intoNodeList == null) {
        break missingId;
      }

      id = R.id.ldt_btn;
      CardView ldtBtn = ViewBindings.findChildViewById(rootView, id);
      if (ldtBtn == null) {
        break missingId;
      }

      id = R.id.ldt_btn_text;
      TextView ldtBtnText = ViewBindings.findChildViewById(rootView, id);
      if (ldtBtnText == null) {
        break missingId;
      }

      id = R.id.logo_container;
      FrameLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.message_bar;
      LinearLayout messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.node_name_tv;
      TextView nodeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nodeNameTv == null) {
        break missingId;
      }

      id = R.id.node_select_bar;
      LinearLayout nodeSelectBar = ViewBindings.findChildViewById(rootView, id);
      if (nodeSelectBar == null) {
        break missingId;
      }

      id = R.id.select_tv;
      TextView selectTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTv == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.ticket_badge;
      View ticketBadge = ViewBindings.findChildViewById(rootView, id);
      if (ticketBadge == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if bind was
      // given a root that is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnBuyVip, btnNotification,
          connectBtn, electricVView, binding_homeAdBanner, intoNodeList, ldtBtn, ldtBtnText,
          logoContainer, logoImage, messageBar, messageText, nodeNameTv, nodeSelectBar, selectTv,
          statusText, ticketBadge, titleBar);
    }
    // Turns the failing numeric id into its resource name, in package:type/entry form, so the
    // error names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_set layout: a profile section with avatar, user name, member
 * badge and followFansTv text; a stats row with statLdt and statWithdraw; the walletCard and
 * ldtCard cards; a settings image; the loutLogin button; a title bar and a RecyclerView. A
 * LayoutInflater builds the tree, and bind resolves the fourteen children by id in order. The
 * private constructor stores them in final public fields. getRoot exposes the ConstraintLayout
 * root.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class FragmentSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final TextView followFansTv;

  @NonNull
  public final CardView ldtCard;

  @NonNull
  public final AppCompatButton loutLogin;

  @NonNull
  public final TextView memberBadge;

  @NonNull
  public final LinearLayout profileSection;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView statLdt;

  @NonNull
  public final TextView statWithdraw;

  @NonNull
  public final LinearLayout statsCard;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final CardView walletCard;

  private FragmentSetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarIcon,
      @NonNull ImageView btnSettings, @NonNull TextView followFansTv, @NonNull CardView ldtCard,
      @NonNull AppCompatButton loutLogin, @NonNull TextView memberBadge,
      @NonNull LinearLayout profileSection, @NonNull RecyclerView recyclerView,
      @NonNull TextView statLdt, @NonNull TextView statWithdraw, @NonNull LinearLayout statsCard,
      @NonNull LinearLayout titleBar, @NonNull TextView userName, @NonNull CardView walletCard) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.btnSettings = btnSettings;
    this.followFansTv = followFansTv;
    this.ldtCard = ldtCard;
    this.loutLogin = loutLogin;
    this.memberBadge = memberBadge;
    this.profileSection = profileSection;
    this.recyclerView = recyclerView;
    this.statLdt = statLdt;
    this.statWithdraw = statWithdraw;
    this.statsCard = statsCard;
    this.titleBar = titleBar;
    this.userName = userName;
    this.walletCard = walletCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means no container resolves the root's layout attributes.
   */
  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the returned view is this layout's root rather than the parent; bind
    // depends on that.
    View root = inflater.inflate(R.layout.fragment_set, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first stores its id, so a failure is reported by name. If wallet_card, the
      // last entry, is missing, all thirteen earlier lookups run and id is R.id.wallet_card at the
      // break.
      id = R.id.avatar_icon;
      // The result is cast to ImageView on assignment, so a view of another type with this id
      // throws ClassCastException instead of the missing-view exception.
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.follow_fans_tv;
      TextView followFansTv = ViewBindings.findChildViewById(rootView, id);
      if (followFansTv == null) {
        break missingId;
      }

      id = R.id.ldt_card;
      CardView ldtCard = ViewBindings.findChildViewById(rootView, id);
      if (ldtCard == null) {
        break missingId;
      }

      id = R.id.lout_login;
      AppCompatButton loutLogin = ViewBindings.findChildViewById(rootView, id);
      if (loutLogin == null) {
        break missingId;
      }

      id = R.id.member_badge;
      TextView memberBadge = ViewBindings.findChildViewById(rootView, id);
      if (memberBadge == null) {
        break missingId;
      }

      id = R.id.profile_section;
      LinearLayout profileSection = ViewBindings.findChildViewById(rootView, id);
      if (profileSection == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stat_ldt;
      TextView statLdt = ViewBindings.findChildViewById(rootView, id);
      if (statLdt == null) {
        break missingId;
      }

      id = R.id.stat_withdraw;
      TextView statWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (statWithdraw == null) {
        break missingId;
      }

      id = R.id.stats_card;
      LinearLayout statsCard = ViewBindings.findChildViewById(rootView, id);
      if (statsCard == null) {
        break missingId;
      }

      // R.id.title_bar is also used by FragmentPromotionTabBinding; lookups search only under this
      // rootView, so the shared name does not clash.
      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.wallet_card;
      CardView walletCard = ViewBindings.findChildViewById(rootView, id);
      if (walletCard == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSetBinding((ConstraintLayout) rootView, avatarIcon, btnSettings,
          followFansTv, ldtCard, loutLogin, memberBadge, profileSection, recyclerView, statLdt,
          statWithdraw, statsCard, titleBar, userName, walletCard);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name of the id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

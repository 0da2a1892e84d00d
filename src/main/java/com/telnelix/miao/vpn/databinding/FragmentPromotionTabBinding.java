/*
 * Binds the views of the fragment_promotion_tab layout: invite code and link texts with copy
 * buttons, a QR image and hint, rule and total texts, a share button, several cards, a title bar
 * and an embedded ad banner. Inflation yields a tree whose root goes to bind. bind resolves each
 * id in a fixed order and passes the views to the private constructor. The banner is not kept as a
 * raw view. It is wrapped in its own IncludeAdBannerBinding, so its pager and indicator row are
 * reached through promotionAdBanner.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

/**
 * 推广 Tab 布局
 */
public final class FragmentPromotionTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton copyCodeBtn;

  @NonNull
  public final AppCompatButton copyLinkBtn;

  @NonNull
  public final CardView inviteCodeCard;

  @NonNull
  public final TextView inviteCodeTv;

  @NonNull
  public final TextView inviteLinkTv;

  @NonNull
  public final TextView inviteRuleTv;

  @NonNull
  public final CardView myPromotionCard;

  /**
   * Nested binding for the included banner; its root is the view with id promotion_ad_banner in
   * this tree.
   */
  @NonNull
  public final IncludeAdBannerBinding promotionAdBanner;

  @NonNull
  public final CardView qrCodeCard;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final TextView qrHintTv;

  @NonNull
  public final CardView rulesCard;

  @NonNull
  public final AppCompatButton shareBtn;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView totalInviteTv;

  @NonNull
  public final TextView viewDetailBtn;

  /**
   * Reached only from bind, after every lookup succeeded.
   */
  private FragmentPromotionTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton copyCodeBtn, @NonNull AppCompatButton copyLinkBtn,
      @NonNull CardView inviteCodeCard, @NonNull TextView inviteCodeTv,
      @NonNull TextView inviteLinkTv, @NonNull TextView inviteRuleTv,
      @NonNull CardView myPromotionCard, @NonNull IncludeAdBannerBinding promotionAdBanner,
      @NonNull CardView qrCodeCard, @NonNull ImageView qrCodeImage, @NonNull TextView qrHintTv,
      @NonNull CardView rulesCard, @NonNull AppCompatButton shareBtn,
      @NonNull LinearLayout titleBar, @NonNull TextView totalInviteTv,
      @NonNull TextView viewDetailBtn) {
    this.rootView = rootView;
    this.copyCodeBtn = copyCodeBtn;
    this.copyLinkBtn = copyLinkBtn;
    this.inviteCodeCard = inviteCodeCard;
    this.inviteCodeTv = inviteCodeTv;
    this.inviteLinkTv = inviteLinkTv;
    this.inviteRuleTv = inviteRuleTv;
    this.myPromotionCard = myPromotionCard;
    this.promotionAdBanner = promotionAdBanner;
    this.qrCodeCard = qrCodeCard;
    this.qrCodeImage = qrCodeImage;
    this.qrHintTv = qrHintTv;
    this.rulesCard = rulesCard;
    this.shareBtn = shareBtn;
    this.titleBar = titleBar;
    this.totalInviteTv = totalInviteTv;
    this.viewDetailBtn = viewDetailBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionTabBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflate would otherwise return the parent and
    // not this layout's root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_promotion_tab, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it naming the failed one: if
      // copy_code_btn is found but copy_link_btn is not, the exception names copy_link_btn.
      id = R.id.copy_code_btn;
      AppCompatButton copyCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyCodeBtn == null) {
        break missingId;
      }

      id = R.id.copy_link_btn;
      AppCompatButton copyLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkBtn == null) {
        break missingId;
      }

      id = R.id.invite_code_card;
      CardView inviteCodeCard = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeCard == null) {
        break missingId;
      }

      id = R.id.invite_code_tv;
      TextView inviteCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeTv == null) {
        break missingId;
      }

      id = R.id.invite_link_tv;
      TextView inviteLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteLinkTv == null) {
        break missingId;
      }

      id = R.id.invite_rule_tv;
      TextView inviteRuleTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteRuleTv == null) {
        break missingId;
      }

      id = R.id.my_promotion_card;
      CardView myPromotionCard = ViewBindings.findChildViewById(rootView, id);
      if (myPromotionCard == null) {
        break missingId;
      }

      id = R.id.promotion_ad_banner;
      // Looked up as a plain View because the included layout is bound separately just below; only
      // its presence is checked here.
      View promotionAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (promotionAdBanner == null) {
        break missingId;
      }
      // IncludeAdBannerBinding.bind casts this view to FrameLayout and looks up the pager and
      // indicator row inside it. If one is missing, it throws its own NullPointerException naming
      // that inner id, not promotion_ad_banner, and the lookups after this line are never reached.
      IncludeAdBannerBinding binding_promotionAdBanner = IncludeAdBannerBinding.bind(promotionAdBanner);

      id = R.id.qr_code_card;
      CardView qrCodeCard = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeCard == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.qr_hint_tv;
      TextView qrHintTv = ViewBindings.findChildViewById(rootView, id);
      if (qrHintTv == null) {
        break missingId;
      }

      id = R.id.rules_card;
      CardView rulesCard = ViewBindings.findChildViewById(rootView, id);
      if (rulesCard == null) {
        break missingId;
      }

      id = R.id.share_btn;
      AppCompatButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.total_invite_tv;
      TextView totalInviteTv = ViewBindings.findChildViewById(rootView, id);
      if (totalInviteTv == null) {
        break missingId;
      }

      id = R.id.view_detail_btn;
      TextView viewDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; the argument order must
      // match the constructor's parameter order.
      return new FragmentPromotionTabBinding((ConstraintLayout) rootView, copyCodeBtn, copyLinkBtn,
          inviteCodeCard, inviteCodeTv, inviteLinkTv, inviteRuleTv, myPromotionCard,
          binding_promotionAdBanner, qrCodeCard, qrCodeImage, qrHintTv, rulesCard, shareBtn,
          titleBar, totalInviteTv, viewDetailBtn);
    }
    // Reached only by a break; getResourceName turns the failed id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

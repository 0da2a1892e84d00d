/*
 * Holds typed references to the views of the activity_promotion_coin layout, so callers need no
 * per-view lookups. An instance comes from inflate, which builds the layout and then hands its
 * root to bind, or from bind called directly on a tree that is already inflated. bind resolves
 * each required child ID in a fixed order and constructs the object only when every lookup has
 * succeeded; the first absent ID stops it with a NullPointerException that names that ID. All
 * fields are final and set once, so a binding stays tied to the tree it was bound against.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

public final class ActivityPromotionCoinBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ScrollView only after all child lookups
   * succeed, so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton copyBtn;

  @NonNull
  public final TextView currentPrice;

  @NonNull
  public final TextView currentPriceTv;

  @NonNull
  public final TextView daChengTv;

  @NonNull
  public final TextView daoLe;

  /**
   * Holds a nested binding rather than a view; the title bar's own children are reached through
   * this object, not through fields of this class.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final TextView increase;

  @NonNull
  public final TextView increaseTv;

  @NonNull
  public final AppCompatImageView layout;

  @NonNull
  public final AppCompatButton linkBtn;

  @NonNull
  public final AppCompatButton mingXiBtn;

  @NonNull
  public final TextView myId;

  @NonNull
  public final ConstraintLayout myIdBg;

  @NonNull
  public final ImageView myIdCopyBg;

  @NonNull
  public final TextView myIdTv;

  @NonNull
  public final AppCompatButton qrBtn;

  @NonNull
  public final AppCompatButton tiXianBtn;

  @NonNull
  public final TextView tmoMuch;

  @NonNull
  public final TextView tmoTv;

  @NonNull
  public final TextView tmocoin;

  @NonNull
  public final TextView tmocoinMuch;

  @NonNull
  public final LinearLayout topIcon;

  @NonNull
  public final TextView totalCoin;

  @NonNull
  public final TextView totalCoinTv;

  /**
   * Private, so instances come only from bind, which checks that every argument is non-null before
   * it calls this constructor.
   */
  private ActivityPromotionCoinBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton copyBtn, @NonNull TextView currentPrice,
      @NonNull TextView currentPriceTv, @NonNull TextView daChengTv, @NonNull TextView daoLe,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull TextView increase,
      @NonNull TextView increaseTv, @NonNull AppCompatImageView layout,
      @NonNull AppCompatButton linkBtn, @NonNull AppCompatButton mingXiBtn, @NonNull TextView myId,
      @NonNull ConstraintLayout myIdBg, @NonNull ImageView myIdCopyBg, @NonNull TextView myIdTv,
      @NonNull AppCompatButton qrBtn, @NonNull AppCompatButton tiXianBtn,
      @NonNull TextView tmoMuch, @NonNull TextView tmoTv, @NonNull TextView tmocoin,
      @NonNull TextView tmocoinMuch, @NonNull LinearLayout topIcon, @NonNull TextView totalCoin,
      @NonNull TextView totalCoinTv) {
    this.rootView = rootView;
    this.copyBtn = copyBtn;
    this.currentPrice = currentPrice;
    this.currentPriceTv = currentPriceTv;
    this.daChengTv = daChengTv;
    this.daoLe = daoLe;
    this.includeTitleBar = includeTitleBar;
    this.increase = increase;
    this.increaseTv = increaseTv;
    this.layout = layout;
    this.linkBtn = linkBtn;
    this.mingXiBtn = mingXiBtn;
    this.myId = myId;
    this.myIdBg = myIdBg;
    this.myIdCopyBg = myIdCopyBg;
    this.myIdTv = myIdTv;
    this.qrBtn = qrBtn;
    this.tiXianBtn = tiXianBtn;
    this.tmoMuch = tmoMuch;
    this.tmoTv = tmoTv;
    this.tmocoin = tmocoin;
    this.tmocoinMuch = tmocoinMuch;
    this.topIcon = topIcon;
    this.totalCoin = totalCoin;
    this.totalCoinTv = totalCoinTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromotionCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so no parent layout params are applied during inflation and the root is left
    // unattached for the caller to place, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotionCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself; a non-null parent still
    // supplies layout params during inflation. When attachToParent is true the root is added on
    // the next line, and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_promotion_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional attach, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionCoinBinding bind(@NonNull View rootView) {
    // Holds the ID currently being resolved; after a break it still names the view that was not
    // found, which the message after the block depends on.
    int id;
    // Each null lookup breaks out of this labelled block and skips the return, so control reaches
    // the throw only when a view is absent. For example, if copy_btn is found but current_price is
    // not, id equals R.id.current_price at the break and the message names that resource.
    missingId: {
      id = R.id.copy_btn;
      // The lookup searches the tree under rootView and assigns the result to the declared type
      // without checking it, so a view of another class under this ID fails with
      // ClassCastException rather than the missing-view error.
      AppCompatButton copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.current_price;
      TextView currentPrice = ViewBindings.findChildViewById(rootView, id);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.current_price_tv;
      TextView currentPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (currentPriceTv == null) {
        break missingId;
      }

      id = R.id.da_cheng_tv;
      TextView daChengTv = ViewBindings.findChildViewById(rootView, id);
      if (daChengTv == null) {
        break missingId;
      }

      id = R.id.dao_le;
      TextView daoLe = ViewBindings.findChildViewById(rootView, id);
      if (daoLe == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      // Fetched as a plain View because only its presence is checked here;
      // IncludeTitleBarBinding.bind on the next line resolves the included layout's own children.
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.increase;
      TextView increase = ViewBindings.findChildViewById(rootView, id);
      if (increase == null) {
        break missingId;
      }

      id = R.id.increase_tv;
      TextView increaseTv = ViewBindings.findChildViewById(rootView, id);
      if (increaseTv == null) {
        break missingId;
      }

      id = R.id.layout;
      AppCompatImageView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.link_btn;
      AppCompatButton linkBtn = ViewBindings.findChildViewById(rootView, id);
      if (linkBtn == null) {
        break missingId;
      }

      id = R.id.ming_xi_btn;
      AppCompatButton mingXiBtn = ViewBindings.findChildViewById(rootView, id);
      if (mingXiBtn == null) {
        break missingId;
      }

      id = R.id.my_id;
      TextView myId = ViewBindings.findChildViewById(rootView, id);
      if (myId == null) {
        break missingId;
      }

      id = R.id.my_id_bg;
      ConstraintLayout myIdBg = ViewBindings.findChildViewById(rootView, id);
      if (myIdBg == null) {
        break missingId;
      }

      id = R.id.my_id_copy_bg;
      ImageView myIdCopyBg = ViewBindings.findChildViewById(rootView, id);
      if (myIdCopyBg == null) {
        break missingId;
      }

      id = R.id.my_id_tv;
      TextView myIdTv = ViewBindings.findChildViewById(rootView, id);
      if (myIdTv == null) {
        break missingId;
      }

      id = R.id.qr_btn;
      AppCompatButton qrBtn = ViewBindings.findChildViewById(rootView, id);
      if (qrBtn == null) {
        break missingId;
      }

      id = R.id.ti_xian_btn;
      AppCompatButton tiXianBtn = ViewBindings.findChildViewById(rootView, id);
      if (tiXianBtn == null) {
        break missingId;
      }

      id = R.id.tmo_much;
      TextView tmoMuch = ViewBindings.findChildViewById(rootView, id);
      if (tmoMuch == null) {
        break missingId;
      }

      id = R.id.tmo_tv;
      TextView tmoTv = ViewBindings.findChildViewById(rootView, id);
      if (tmoTv == null) {
        break missingId;
      }

      id = R.id.tmocoin;
      TextView tmocoin = ViewBindings.findChildViewById(rootView, id);
      if (tmocoin == null) {
        break missingId;
      }

      id = R.id.tmocoin_much;
      TextView tmocoinMuch = ViewBindings.findChildViewById(rootView, id);
      if (tmocoinMuch == null) {
        break missingId;
      }

      id = R.id.top_icon;
      LinearLayout topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.total_coin;
      TextView totalCoin = ViewBindings.findChildViewById(rootView, id);
      if (totalCoin == null) {
        break missingId;
      }

      id = R.id.total_coin_tv;
      TextView totalCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (totalCoinTv == null) {
        break missingId;
      }

      // Reached only after all 24 lookups returned non-null views.
      return new ActivityPromotionCoinBinding((ScrollView) rootView, copyBtn, currentPrice,
          currentPriceTv, daChengTv, daoLe, binding_includeTitleBar, increase, increaseTv, layout,
          linkBtn, mingXiBtn, myId, myIdBg, myIdCopyBg, myIdTv, qrBtn, tiXianBtn, tmoMuch, tmoTv,
          tmocoin, tmocoinMuch, topIcon, totalCoin, totalCoinTv);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name to make the
    // message readable; it throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because IDs after it are never looked up, so fixing
    // one absent view can expose the next one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

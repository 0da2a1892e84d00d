/*
 * Maps the payment layout, R.layout.activity_pay, onto typed fields for code that drives that
 * screen. The fields cover coupon entry and result, the payment-method area, the pay button and
 * its background image, two RecyclerViews, several selected-item TextViews and the nested title
 * bar binding. inflate produces the view tree and hands its root to bind, which resolves every ID
 * in a fixed order. bind either returns a fully populated binding or throws on the first ID it
 * cannot find, so no field is ever null. There is no setter; the binding is tied to the single
 * tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.telnelix.miao.vpn.R;

public final class ActivityPayBinding implements ViewBinding {
  /**
   * Returned by getRoot. The ConstraintLayout type follows from the cast in bind, so the layout's
   * root must be that class or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * couponCheckBtn and payBtn are typed AppCompatButton, so bind requires the views at those IDs
   * to be that class or a subclass. The generic lookup result is cast on assignment, and a
   * mismatch throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton couponCheckBtn;

  /**
   * Typed as the Material TextInputEditText, so the layout must declare that widget at
   * coupon_input and not a plain EditText.
   */
  @NonNull
  public final TextInputEditText couponInput;

  @NonNull
  public final TextView couponResultTv;

  @NonNull
  public final LinearLayout couponSection;

  /**
   * Child binding wrapping the view found at include_title_bar, so callers reach the title bar's
   * own views through it.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView menu1Name;

  @NonNull
  public final TextView menu2Name;

  /**
   * normalVipList and suprVipList are separate required RecyclerViews. Each is looked up on its
   * own, and either one missing fails the whole bind.
   */
  @NonNull
  public final RecyclerView normalVipList;

  @NonNull
  public final AppCompatButton payBtn;

  @NonNull
  public final ImageView payBtnBg;

  @NonNull
  public final LinearLayout paymentMethodContainer;

  @NonNull
  public final TextView paymentMethodLabel;

  @NonNull
  public final TextView remarkText1;

  @NonNull
  public final TextView remarkText2;

  /**
   * The four selected* TextViews are found in bind by their own IDs. Nothing here links them to
   * the lists; any filling of them happens in calling code.
   */
  @NonNull
  public final TextView selectedGiveTime;

  @NonNull
  public final TextView selectedPeriod;

  @NonNull
  public final TextView selectedPrice;

  @NonNull
  public final TextView selectedTitle;

  @NonNull
  public final RecyclerView suprVipList;

  @NonNull
  public final ImageView svipBtn;

  @NonNull
  public final TextView taoCanTv;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LinearLayout vipTopBg;

  @NonNull
  public final ImageView vipTv;

  private ActivityPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton couponCheckBtn, @NonNull TextInputEditText couponInput,
      @NonNull TextView couponResultTv, @NonNull LinearLayout couponSection,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull LinearLayout linearLayout,
      @NonNull TextView menu1Name, @NonNull TextView menu2Name, @NonNull RecyclerView normalVipList,
      @NonNull AppCompatButton payBtn, @NonNull ImageView payBtnBg,
      @NonNull LinearLayout paymentMethodContainer, @NonNull TextView paymentMethodLabel,
      @NonNull TextView remarkText1, @NonNull TextView remarkText2,
      @NonNull TextView selectedGiveTime, @NonNull TextView selectedPeriod,
      @NonNull TextView selectedPrice, @NonNull TextView selectedTitle,
      @NonNull RecyclerView suprVipList, @NonNull ImageView svipBtn, @NonNull TextView taoCanTv,
      @NonNull TextView textView2, @NonNull LinearLayout vipTopBg, @NonNull ImageView vipTv) {
    this.rootView = rootView;
    this.couponCheckBtn = couponCheckBtn;
    this.couponInput = couponInput;
    this.couponResultTv = couponResultTv;
    this.couponSection = couponSection;
    this.includeTitleBar = includeTitleBar;
    this.linearLayout = linearLayout;
    this.menu1Name = menu1Name;
    this.menu2Name = menu2Name;
    this.normalVipList = normalVipList;
    this.payBtn = payBtn;
    this.payBtnBg = payBtnBg;
    this.paymentMethodContainer = paymentMethodContainer;
    this.paymentMethodLabel = paymentMethodLabel;
    this.remarkText1 = remarkText1;
    this.remarkText2 = remarkText2;
    this.selectedGiveTime = selectedGiveTime;
    this.selectedPeriod = selectedPeriod;
    this.selectedPrice = selectedPrice;
    this.selectedTitle = selectedTitle;
    this.suprVipList = suprVipList;
    this.svipBtn = svipBtn;
    this.taoCanTv = taoCanTv;
    this.textView2 = textView2;
    this.vipTopBg = vipTopBg;
    this.vipTv = vipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root, not the parent. The
    // parent still supplies layout params when given.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so both paths give the same
    // binding.
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Each lookup assigns id before searching, and any null result breaks out of the block. The
    // throw after the block therefore always reports the ID that was being resolved. For example,
    // if every view up to pay_btn exists but pay_btn_bg does not, the message names pay_btn_bg.
    missingId: {
      id = R.id.coupon_check_btn;
      AppCompatButton couponCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (couponCheckBtn == null) {
        break missingId;
      }

      id = R.id.coupon_input;
      TextInputEditText couponInput = ViewBindings.findChildViewById(rootView, id);
      if (couponInput == null) {
        break missingId;
      }

      id = R.id.coupon_result_tv;
      TextView couponResultTv = ViewBindings.findChildViewById(rootView, id);
      if (couponResultTv == null) {
        break missingId;
      }

      id = R.id.coupon_section;
      LinearLayout couponSection = ViewBindings.findChildViewById(rootView, id);
      if (couponSection == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Built immediately after the include view is found. Any exception it throws stops bind
      // before linearLayout and the later IDs are checked.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.menu1_name;
      TextView menu1Name = ViewBindings.findChildViewById(rootView, id);
      if (menu1Name == null) {
        break missingId;
      }

      id = R.id.menu2_name;
      TextView menu2Name = ViewBindings.findChildViewById(rootView, id);
      if (menu2Name == null) {
        break missingId;
      }

      id = R.id.normal_vip_list;
      RecyclerView normalVipList = ViewBindings.findChildViewById(rootView, id);
      if (normalVipList == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      AppCompatButton payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.pay_btn_bg;
      ImageView payBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (payBtnBg == null) {
        break missingId;
      }

      id = R.id.payment_method_container;
      LinearLayout paymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.payment_method_label;
      TextView paymentMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLabel == null) {
        break missingId;
      }

      id = R.id.remarkText1;
      TextView remarkText1 = ViewBindings.findChildViewById(rootView, id);
      if (remarkText1 == null) {
        break missingId;
      }

      id = R.id.remarkText2;
      TextView remarkText2 = ViewBindings.findChildViewById(rootView, id);
      if (remarkText2 == null) {
        break missingId;
      }

      id = R.id.selected_give_time;
      TextView selectedGiveTime = ViewBindings.findChildViewById(rootView, id);
      if (selectedGiveTime == null) {
        break missingId;
      }

      id = R.id.selected_period;
      TextView selectedPeriod = ViewBindings.findChildViewById(rootView, id);
      if (selectedPeriod == null) {
        break missingId;
      }

      id = R.id.selected_price;
      TextView selectedPrice = ViewBindings.findChildViewById(rootView, id);
      if (selectedPrice == null) {
        break missingId;
      }

      id = R.id.selected_title;
      TextView selectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedTitle == null) {
        break missingId;
      }

      id = R.id.supr_vip_list;
      RecyclerView suprVipList = ViewBindings.findChildViewById(rootView, id);
      if (suprVipList == null) {
        break missingId;
      }

      id = R.id.svip_btn;
      ImageView svipBtn = ViewBindings.findChildViewById(rootView, id);
      if (svipBtn == null) {
        break missingId;
      }

      id = R.id.tao_can_tv;
      TextView taoCanTv = ViewBindings.findChildViewById(rootView, id);
      if (taoCanTv == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.vip_top_bg;
      LinearLayout vipTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vipTopBg == null) {
        break missingId;
      }

      id = R.id.vip_tv;
      ImageView vipTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTv == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeed. The constructor arguments must follow
      // the declared parameter order, because several neighbours share the TextView type and a
      // swap would still compile.
      return new ActivityPayBinding((ConstraintLayout) rootView, couponCheckBtn, couponInput,
          couponResultTv, couponSection, binding_includeTitleBar, linearLayout, menu1Name, menu2Name,
          normalVipList, payBtn, payBtnBg, paymentMethodContainer, paymentMethodLabel, remarkText1,
          remarkText2, selectedGiveTime, selectedPeriod, selectedPrice, selectedTitle, suprVipList,
          svipBtn, taoCanTv, textView2, vipTopBg, vipTv);
    }
    // Reached only through a break. The resource name makes the message readable, e.g.
    // package:id/vip_tv rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

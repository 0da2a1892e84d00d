/*
 * Holds typed references to the views of the activity_traffic_stats layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree and hand it to bind. bind checks nine
 * ids in order, from btn_start through speed_value, and builds an IncludeTitleBarBinding from
 * include_title_bar along the way. It returns a binding only when all nine are present and throws
 * naming the first absent id otherwise.
 */
package com.telnelix.miao.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnelix.miao.vpn.R;

/**
 * Instances come only from bind. Fields are final and set once, so the binding always refers to
 * the tree it was built from.
 */
public final class ActivityTrafficStatsBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStart;

  /**
   * Nested binding for the included title bar, made by IncludeTitleBarBinding.bind from the
   * include_title_bar view.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final LinearLayout resultCard;

  @NonNull
  public final TextView resultDownload;

  @NonNull
  public final TextView resultPing;

  @NonNull
  public final TextView resultUpload;

  @NonNull
  public final TextView speedPhase;

  @NonNull
  public final TextView speedUnit;

  @NonNull
  public final TextView speedValue;

  /**
   * Stores the references bind has already checked for null, which is what allows every parameter
   * to be NonNull.
   */
  private ActivityTrafficStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnStart, @NonNull IncludeTitleBarBinding includeTitleBar,
      @NonNull LinearLayout resultCard, @NonNull TextView resultDownload,
      @NonNull TextView resultPing, @NonNull TextView resultUpload, @NonNull TextView speedPhase,
      @NonNull TextView speedUnit, @NonNull TextView speedValue) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.includeTitleBar = includeTitleBar;
    this.resultCard = resultCard;
    this.resultDownload = resultDownload;
    this.resultPing = resultPing;
    this.resultUpload = resultUpload;
    this.speedPhase = speedPhase;
    this.speedUnit = speedUnit;
    this.speedValue = speedValue;
  }

  /**
   * Returns the root as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrafficStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView, so a parent is required in
   * that case.
   */
  @NonNull
  public static ActivityTrafficStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Attaching is left to the
    // explicit addView below, and parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_traffic_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow a fixed order, and the first null ends the block. If result_ping and speed_unit
   * are both missing, id holds R.id.result_ping after the break and only that name is reported.
   */
  @NonNull
  public static ActivityTrafficStatsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.btn_start;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Created immediately after the include view is found, before result_card and the later
      // views are looked up.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.result_card;
      LinearLayout resultCard = ViewBindings.findChildViewById(rootView, id);
      if (resultCard == null) {
        break missingId;
      }

      id = R.id.result_download;
      TextView resultDownload = ViewBindings.findChildViewById(rootView, id);
      if (resultDownload == null) {
        break missingId;
      }

      id = R.id.result_ping;
      TextView resultPing = ViewBindings.findChildViewById(rootView, id);
      if (resultPing == null) {
        break missingId;
      }

      id = R.id.result_upload;
      TextView resultUpload = ViewBindings.findChildViewById(rootView, id);
      if (resultUpload == null) {
        break missingId;
      }

      id = R.id.speed_phase;
      TextView speedPhase = ViewBindings.findChildViewById(rootView, id);
      if (speedPhase == null) {
        break missingId;
      }

      id = R.id.speed_unit;
      TextView speedUnit = ViewBindings.findChildViewById(rootView, id);
      if (speedUnit == null) {
        break missingId;
      }

      id = R.id.speed_value;
      TextView speedValue = ViewBindings.findChildViewById(rootView, id);
      if (speedValue == null) {
        break missingId;
      }

      // All nine lookups succeeded. The root must be a ConstraintLayout for this cast to pass.
      return new ActivityTrafficStatsBinding((ConstraintLayout) rootView, btnStart,
          binding_includeTitleBar, resultCard, resultDownload, resultPing, resultUpload, speedPhase,
          speedUnit, speedValue);
    }
    // Runs only after a break. The failed id is turned into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

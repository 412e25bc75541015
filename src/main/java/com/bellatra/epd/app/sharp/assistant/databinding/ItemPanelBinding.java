/*
 * Binds the item_panel layout, exposing two text views and a LinearLayout named editNameIv under a
 * LinearLayout root. The inflate overloads inflate detached and pass the root to bind. bind
 * resolves the three children in the order device_tv, edit_name_iv, tv_mac and returns an instance
 * only when every one is found. Otherwise the first absent id is reported by name in a
 * NullPointerException.
 */
package com.bellatra.epd.app.sharp.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellatra.epd.app.sharp.assistant.R;

public final class ItemPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceTv;

  @NonNull
  public final LinearLayout editNameIv;

  @NonNull
  public final TextView tvMac;

  private ItemPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceTv,
      @NonNull LinearLayout editNameIv, @NonNull TextView tvMac) {
    this.rootView = rootView;
    this.deviceTv = deviceTv;
    this.editNameIv = editNameIv;
    this.tvMac = tvMac;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPanelBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.device_tv;
      TextView deviceTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTv == null) {
        break missingId;
      }

      id = R.id.edit_name_iv;
      // The implicit cast to LinearLayout fails with ClassCastException if the layout holds
      // another view type under edit_name_iv.
      LinearLayout editNameIv = ViewBindings.findChildViewById(rootView, id);
      if (editNameIv == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      return new ItemPanelBinding((LinearLayout) rootView, deviceTv, editNameIv, tvMac);
    }
    // Reached only by a break, so id is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

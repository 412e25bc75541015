/*
 * Binds one item_device row: a LinearLayout root with two text views and a FrameLayout named
 * moreIv. bind looks up those three children by id and builds the instance only if all exist;
 * otherwise it throws with the first missing id's resource name. deviceLl is not looked up but is
 * the root itself, so deviceLl and getRoot() return the same view.
 */
package com.bellatra.epd.app.sharp.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellatra.epd.app.sharp.assistant.R;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deviceLl;

  @NonNull
  public final TextView deviceTv;

  @NonNull
  public final FrameLayout moreIv;

  @NonNull
  public final TextView tvMac;

  private ItemDeviceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout deviceLl,
      @NonNull TextView deviceTv, @NonNull FrameLayout moreIv, @NonNull TextView tvMac) {
    this.rootView = rootView;
    this.deviceLl = deviceLl;
    this.deviceTv = deviceTv;
    this.moreIv = moreIv;
    this.tvMac = tvMac;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row gets no layout params from a container; the three-argument form
    // lets a parent supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout deviceLl = (LinearLayout) rootView;

      id = R.id.device_tv;
      TextView deviceTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTv == null) {
        break missingId;
      }

      // moreIv must be a FrameLayout in the layout; a view of another type under this id fails the
      // implicit cast on the generic lookup's result.
      id = R.id.more_iv;
      FrameLayout moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      return new ItemDeviceBinding((LinearLayout) rootView, deviceLl, deviceTv, moreIv, tvMac);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

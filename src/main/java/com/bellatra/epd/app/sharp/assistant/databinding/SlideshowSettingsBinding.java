/*
 * Binds the slideshow_settings layout, a ScrollView root holding seven required children: three
 * text views, two LinearLayouts and two Switch widgets. bind resolves them in field order from
 * angle_tv to sleepable and exits at the first absent one, turning its id into a resource name for
 * the NullPointerException message. Only when all seven resolve does it cast the root and call the
 * private constructor, which stores each reference once in a final field.
 */
package com.bellatra.epd.app.sharp.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellatra.epd.app.sharp.assistant.R;

public final class SlideshowSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView angleTv;

  /**
   * android.widget.Switch is the framework switch, not the AppCompat or Material one; the layout
   * must declare a matching type under autoslide and sleepable, or the lookup's implicit cast
   * fails.
   */
  @NonNull
  public final Switch autoslide;

  @NonNull
  public final LinearLayout compressLl;

  @NonNull
  public final TextView intervalTipTv;

  @NonNull
  public final TextView intervalTv;

  @NonNull
  public final LinearLayout rotationLl;

  @NonNull
  public final Switch sleepable;

  private SlideshowSettingsBinding(@NonNull ScrollView rootView, @NonNull TextView angleTv,
      @NonNull Switch autoslide, @NonNull LinearLayout compressLl,
      @NonNull TextView intervalTipTv, @NonNull TextView intervalTv,
      @NonNull LinearLayout rotationLl, @NonNull Switch sleepable) {
    this.rootView = rootView;
    this.angleTv = angleTv;
    this.autoslide = autoslide;
    this.compressLl = compressLl;
    this.intervalTipTv = intervalTipTv;
    this.intervalTv = intervalTv;
    this.rotationLl = rotationLl;
    this.sleepable = sleepable;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideshowSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's layout_ attributes are not applied and the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideshowSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slideshow_settings, parent, false);
    // Only this branch attaches; parent must be non-null when attachToParent is true, or addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideshowSettingsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.angle_tv;
      TextView angleTv = ViewBindings.findChildViewById(rootView, id);
      if (angleTv == null) {
        break missingId;
      }

      id = R.id.autoslide;
      Switch autoslide = ViewBindings.findChildViewById(rootView, id);
      if (autoslide == null) {
        break missingId;
      }

      id = R.id.compress_ll;
      LinearLayout compressLl = ViewBindings.findChildViewById(rootView, id);
      if (compressLl == null) {
        break missingId;
      }

      id = R.id.interval_tip_tv;
      TextView intervalTipTv = ViewBindings.findChildViewById(rootView, id);
      if (intervalTipTv == null) {
        break missingId;
      }

      id = R.id.interval_tv;
      TextView intervalTv = ViewBindings.findChildViewById(rootView, id);
      if (intervalTv == null) {
        break missingId;
      }

      id = R.id.rotation_ll;
      LinearLayout rotationLl = ViewBindings.findChildViewById(rootView, id);
      if (rotationLl == null) {
        break missingId;
      }

      id = R.id.sleepable;
      Switch sleepable = ViewBindings.findChildViewById(rootView, id);
      if (sleepable == null) {
        break missingId;
      }

      // The ScrollView cast runs last, so a root of another type is reported as a
      // ClassCastException only after all seven lookups succeed.
      return new SlideshowSettingsBinding((ScrollView) rootView, angleTv, autoslide, compressLl,
          intervalTipTv, intervalTv, rotationLl, sleepable);
    }
    // id is the last one assigned before the break, e.g. interval_tv when angle_tv through
    // interval_tip_tv were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_detail layout: a ConstraintLayout root holding a picture RecyclerView, a
 * LinearLayout named sending and three TextViews. bind looks up the five children in a fixed order
 * and stops at the first absent one, so every field of a built binding is set. The inflate
 * overloads create the view tree, optionally attach it to a parent, and delegate to bind.
 */
package com.bellatra.epd.app.sharp.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellatra.epd.app.sharp.assistant.R;

public final class FragmentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView pictureRecyclerView;

  @NonNull
  public final LinearLayout sending;

  @NonNull
  public final TextView settingsTv;

  @NonNull
  public final TextView uploadImageTv;

  @NonNull
  public final TextView uploadTv;

  private FragmentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView pictureRecyclerView, @NonNull LinearLayout sending,
      @NonNull TextView settingsTv, @NonNull TextView uploadImageTv, @NonNull TextView uploadTv) {
    this.rootView = rootView;
    this.pictureRecyclerView = pictureRecyclerView;
    this.sending = sending;
    this.settingsTv = settingsTv;
    this.uploadImageTv = uploadImageTv;
    this.uploadTv = uploadTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is a separate addView, which throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run in order: picture list, sending, settings, upload image, then upload. If both
      // sending and upload_tv are missing, only sending is reported because the block exits at the
      // first null.
      id = R.id.picture_recycler_view;
      RecyclerView pictureRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pictureRecyclerView == null) {
        break missingId;
      }

      id = R.id.sending;
      LinearLayout sending = ViewBindings.findChildViewById(rootView, id);
      if (sending == null) {
        break missingId;
      }

      id = R.id.settings_tv;
      TextView settingsTv = ViewBindings.findChildViewById(rootView, id);
      if (settingsTv == null) {
        break missingId;
      }

      id = R.id.upload_image_tv;
      TextView uploadImageTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageTv == null) {
        break missingId;
      }

      id = R.id.upload_tv;
      TextView uploadTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException instead of
      // the missing-ID error.
      return new FragmentDetailBinding((ConstraintLayout) rootView, pictureRecyclerView, sending,
          settingsTv, uploadImageTv, uploadTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

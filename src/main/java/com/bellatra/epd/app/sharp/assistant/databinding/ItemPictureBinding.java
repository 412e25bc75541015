/*
 * Binds item_picture, a layout that is a single TextView, so the root and pictureUrlTv are the
 * same view and no child lookup is done.
 */
package com.bellatra.epd.app.sharp.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellatra.epd.app.sharp.assistant.R;

public final class ItemPictureBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView pictureUrlTv;

  private ItemPictureBinding(@NonNull TextView rootView, @NonNull TextView pictureUrlTv) {
    this.rootView = rootView;
    this.pictureUrlTv = pictureUrlTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and yield a binding with null fields,
    // since casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here; this binding has no
    // missing-view path.
    TextView pictureUrlTv = (TextView) rootView;

    return new ItemPictureBinding((TextView) rootView, pictureUrlTv);
  }
}

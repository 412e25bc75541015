/*
 * Binds the progress_upload layout, a LinearLayout root with three text views and a Material
 * LinearProgressIndicator. Both inflate overloads end in bind, which checks message_tv,
 * progress_tv, progressView and stop_tv in that order. It builds the binding only when all four
 * resolve; otherwise it throws a NullPointerException naming the first id not found. Fields are
 * public and final, so callers read the views directly but cannot swap them.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.bellatra.epd.app.sharp.assistant.R;

public final class ProgressUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final LinearProgressIndicator progressView;

  @NonNull
  public final TextView stopTv;

  private ProgressUploadBinding(@NonNull LinearLayout rootView, @NonNull TextView messageTv,
      @NonNull TextView progressTv, @NonNull LinearProgressIndicator progressView,
      @NonNull TextView stopTv) {
    this.rootView = rootView;
    this.messageTv = messageTv;
    this.progressTv = progressTv;
    this.progressView = progressView;
    this.stopTv = stopTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take the root's layout params from the
    // parent while leaving attachment to addView.
    View root = inflater.inflate(R.layout.progress_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressUploadBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      // This id is the camel-case progressView, unlike the snake-case ids around it; renaming only
      // the layout id or only this reference leaves R.id without a matching field and the build
      // fails.
      id = R.id.progressView;
      LinearProgressIndicator progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.stop_tv;
      TextView stopTv = ViewBindings.findChildViewById(rootView, id);
      if (stopTv == null) {
        break missingId;
      }

      return new ProgressUploadBinding((LinearLayout) rootView, messageTv, progressTv, progressView,
          stopTv);
    }
    // For example, a layout without stop_tv ends with a message naming its id/stop_tv resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

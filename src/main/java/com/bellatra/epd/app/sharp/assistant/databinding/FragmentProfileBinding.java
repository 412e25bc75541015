/*
 * Gives typed access to the four text views of the fragment_profile layout under its LinearLayout
 * root. Both inflate overloads inflate the layout and pass the root to bind. bind finds each child
 * by id and builds the instance only when all four are present; otherwise it throws with the
 * resource name of the first missing id. Each field is final and set once in the private
 * constructor.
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

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final TextView naviMainTv;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TextView versionTv;

  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView agreementTv,
      @NonNull TextView naviMainTv, @NonNull TextView privacyTv, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.agreementTv = agreementTv;
    this.naviMainTv = naviMainTv;
    this.privacyTv = privacyTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so parent only supplies layout params and the addView
    // below does the attaching; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order, so if agreement_tv and version_tv are both absent the message
    // names agreement_tv.
    missingId: {
      id = R.id.agreement_tv;
      TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.navi_main_tv;
      TextView naviMainTv = ViewBindings.findChildViewById(rootView, id);
      if (naviMainTv == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      return new FragmentProfileBinding((LinearLayout) rootView, agreementTv, naviMainTv,
          privacyTv, versionTv);
    }
    // id holds the lookup that failed, and getResourceName renders it as package:id/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

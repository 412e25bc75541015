/*
 * Binds the fragment_main layout, whose root is a SwipeRefreshLayout containing a device
 * RecyclerView and two TextViews. bind finds the three children by ID and takes the root itself as
 * the swipeRefresh field. It throws naming the first absent child, so every field of a built
 * binding is non-null.
 */
package com.bellatra.epd.app.sharp.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellatra.epd.app.sharp.assistant.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  @NonNull
  public final TextView naviProfileTv;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvAddDevice;

  /**
   * bind passes the same object as both rootView and swipeRefresh, so the two refer to one view.
   */
  private FragmentMainBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView deviceRecyclerView, @NonNull TextView naviProfileTv,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvAddDevice) {
    this.rootView = rootView;
    this.deviceRecyclerView = deviceRecyclerView;
    this.naviProfileTv = naviProfileTv;
    this.swipeRefresh = swipeRefresh;
    this.tvAddDevice = tvAddDevice;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the exception below can name the child that was not
    // found.
    int id;
    missingId: {
      id = R.id.device_recycler_view;
      RecyclerView deviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.navi_profile_tv;
      TextView naviProfileTv = ViewBindings.findChildViewById(rootView, id);
      if (naviProfileTv == null) {
        break missingId;
      }

      // The swipe_refresh view is the root itself, so it is cast rather than looked up and needs
      // no missing-ID check.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // tv_add_device is checked last. If it alone is missing, the exception names it even though
      // swipeRefresh was already resolved.
      id = R.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      // A root that is not a SwipeRefreshLayout fails here with a ClassCastException; in that case
      // the earlier cast above has already thrown.
      return new FragmentMainBinding((SwipeRefreshLayout) rootView, deviceRecyclerView,
          naviProfileTv, swipeRefresh, tvAddDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

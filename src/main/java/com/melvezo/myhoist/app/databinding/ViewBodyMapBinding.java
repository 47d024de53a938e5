/*
 * Inflates or wraps the view_body_map layout and exposes its BodyMapView map and the ImageView
 * mapImage. The root is kept as a plain View, so bind performs no root cast and accepts any root
 * type containing both children.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.ui.widgets.BodyMapView;

public final class ViewBodyMapBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BodyMapView map;

  @NonNull
  public final ImageView mapImage;

  private ViewBodyMapBinding(@NonNull View rootView, @NonNull BodyMapView map,
      @NonNull ImageView mapImage) {
    this.rootView = rootView;
    this.map = map;
    this.mapImage = mapImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBodyMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBodyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, not the parent, which is what bind and
    // getRoot expect. addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_body_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBodyMapBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.map;
      // A null rootView throws NullPointerException here, without the descriptive message.
      BodyMapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      // Checked only after map is found, so a layout missing both views reports map.
      id = R.id.mapImage;
      ImageView mapImage = rootView.findViewById(id);
      if (mapImage == null) {
        break missingId;
      }

      return new ViewBodyMapBinding(rootView, map, mapImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

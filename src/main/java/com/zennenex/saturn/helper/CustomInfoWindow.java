package com.zennenex.saturn.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zennenex.saturn.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Info window showing a marker's title and, when it has one, its snippet.
 */
public class CustomInfoWindow implements GoogleMap.InfoWindowAdapter {

    private final LayoutInflater layoutInflater;

    /**
     * A null inflater means the context's own.
     */
    public CustomInfoWindow(Context context, LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater != null ? layoutInflater : LayoutInflater.from(context);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // null keeps the default frame; only the contents are custom.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View view = layoutInflater.inflate(R.layout.layout_custom_info_window, null);
        TextView titleTextView = view.findViewById(R.id.txtView_info_window_title);
        TextView descTextView = view.findViewById(R.id.txtView_info_window_desc);
        titleTextView.setText(marker.getTitle());
        descTextView.setText(marker.getSnippet());
        descTextView.setVisibility(TextUtils.isEmpty(marker.getSnippet()) ? View.GONE : View.VISIBLE);
        return view;
    }
}

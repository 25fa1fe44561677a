/*
 * Fetches routes between two points from the directions web service and hands them to a listener
 * on the main thread. execute builds the query from origin, destination, mode and the key string
 * resource, then enqueues it on the shared OkHttp client. The response JSON is turned into Route
 * objects, each with its first leg's start, end, distance and duration text plus its decoded
 * overview polyline. Set the listener before execute; it is read when each result is posted, so
 * one cleared meanwhile receives nothing. A static helper separately hands navigation to a maps
 * app.
 */
package com.zennenex.saturn.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.zennenex.saturn.R;
import com.zennenex.saturn.model.Direction;
import com.zennenex.saturn.model.Direction.Route;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the directions service for the routes between two points in a travel mode ("driving",
 * "walking"). The listener is called on the main thread.
 */
public class DirectionFinder {

    private static final String DIRECTION_URL = "https://maps.googleapis.com/maps/api/directions/json";
    private static final String GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps";

    private final Context context;
    private final LatLng origin;
    private final LatLng destination;
    private final String mode;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnDirectionFoundListener onDirectionFoundListener;

    public DirectionFinder(Context context, LatLng origin, LatLng destination, String mode) {
        // Keeps the application context, so a pending request does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.origin = origin;
        this.destination = destination;
        this.mode = mode;
    }

    public void setOnDirectionFoundListener(OnDirectionFoundListener onDirectionFoundListener) {
        this.onDirectionFoundListener = onDirectionFoundListener;
    }

    public void execute() {
        // Coordinates are joined as "lat,lng" using Double's string form, and addQueryParameter
        // percent-encodes each value.
        HttpUrl url = HttpUrl.get(DIRECTION_URL).newBuilder()
                .addQueryParameter("origin", origin.latitude + "," + origin.longitude)
                .addQueryParameter("destination", destination.latitude + "," + destination.longitude)
                .addQueryParameter("mode", mode)
                .addQueryParameter("key", context.getString(R.string.google_directions_api_key))
                .build();
        Util.getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                postFailure("We are unable to find the route, please check your internet");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read before the status check, so the response stream is consumed on
                // every path.
                String body = response.body() != null ? response.body().string() : "";
                if (!response.isSuccessful()) {
                    postFailure("HTTP " + response.code());
                    return;
                }
                try {
                    JSONObject json = new JSONObject(body);
                    String status = json.optString("status");
                    // ZERO_RESULTS and NOT_FOUND count as success; their routes array is empty or
                    // missing, so the listener gets an empty list rather than an error. Other
                    // statuses report the service's error_message, or the bare status if that is
                    // absent.
                    if (status.equals("OK") || status.equals("ZERO_RESULTS") || status.equals("NOT_FOUND")) {
                        List<Route> routes = parseRoutes(json.optJSONArray("routes"));
                        mainHandler.post(() -> {
                            if (onDirectionFoundListener != null) {
                                onDirectionFoundListener.onSuccess(routes);
                            }
                        });
                    } else {
                        postFailure(json.optString("error_message", status));
                    }
                } catch (Exception e) {
                    postFailure("Invalid route received");
                }
            }
        });
    }

    private void postFailure(String message) {
        mainHandler.post(() -> {
            if (onDirectionFoundListener != null) {
                onDirectionFoundListener.onFailure(message);
            }
        });
    }

    private static List<Route> parseRoutes(JSONArray jsonRoutes) throws Exception {
        List<Route> routes = new ArrayList<>();
        if (jsonRoutes == null) {
            return routes;
        }
        for (int i = 0; i < jsonRoutes.length(); i++) {
            JSONObject jsonRoute = jsonRoutes.getJSONObject(i);
            // Start, end, distance and duration come from the first leg only, while the drawn path
            // comes from the whole route's overview polyline.
            JSONObject leg = jsonRoute.getJSONArray("legs").getJSONObject(0);
            routes.add(new Route(
                    toLatLng(leg.getJSONObject("start_location")),
                    toLatLng(leg.getJSONObject("end_location")),
                    decodePolyline(jsonRoute.getJSONObject("overview_polyline").getString("points")),
                    new Direction.Distance(leg.getJSONObject("distance").getString("text")),
                    new Direction.Duration(leg.getJSONObject("duration").getString("text"))));
        }
        return routes;
    }

    private static LatLng toLatLng(JSONObject location) throws Exception {
        return new LatLng(location.getDouble("lat"), location.getDouble("lng"));
    }

    /**
     * Decodes the encoded polyline format: each coordinate is a signed delta from the previous
     * one, times 1e5, written in 5-bit chunks offset by 63.
     */
    private static List<LatLng> decodePolyline(String encoded) {
        List<LatLng> points = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < encoded.length()) {
            int[] delta = new int[2];
            for (int k = 0; k < 2; k++) {
                int result = 0;
                int shift = 0;
                int b;
                do {
                    // Each character minus 63 gives 6 bits: the low 5 are data, added from the
                    // least significant end, and 0x20 means another chunk follows.
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // The lowest bit carries the sign: 'A' gives b=2 and a delta of +1, while '@'
                // gives b=1 and ~0, a delta of -1; '?' gives 0.
                delta[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            // Deltas accumulate into running integers, so each point is absolute; dividing by 1E5
            // turns 1 into 0.00001 degrees.
            lat += delta[0];
            lng += delta[1];
            points.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return points;
    }

    /**
     * Opens turn-by-turn directions in the Google Maps app, or in any app that handles map links
     * when it is not installed. A null origin lets Maps start from the current location.
     */
    public static void openGoogeAppForNavigation(Context context, String originAddress, String destAddress, String mode) {
        // appendQueryParameter percent-encodes the addresses, so free-text addresses with spaces
        // or commas can be passed as they are.
        Uri.Builder builder = Uri.parse("https://www.google.com/maps/dir/").buildUpon()
                .appendQueryParameter("api", "1");
        if (originAddress != null) {
            builder.appendQueryParameter("origin", originAddress);
        }
        builder.appendQueryParameter("destination", destAddress)
                .appendQueryParameter("travelmode", mode);
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setPackage(GOOGLE_MAPS_PACKAGE);
        // If the maps app is not installed, clearing the package lets any app that handles the
        // link open it; if nothing does, startActivity throws ActivityNotFoundException to the
        // caller.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setPackage(null);
        }
        context.startActivity(intent);
    }

    public interface OnDirectionFoundListener {
        void onSuccess(List<Route> routes);

        void onFailure(String errorMessage);
    }
}

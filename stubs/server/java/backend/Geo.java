/*
 * Builds replies shaped like the directions service's JSON, but each route is one straight-line
 * leg whose duration comes from a fixed speed per travel mode, so distances and times are not
 * those of real roads.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/** Distances on the earth and the directions service's straight-line route. */
class Geo {

    private static final Map<String, Double> KMPH = new HashMap<>();

    static {
        KMPH.put("driving", 30.0);
        KMPH.put("walking", 5.0);
        KMPH.put("bicycling", 15.0);
        KMPH.put("transit", 20.0);
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A route in the directions service's JSON: one leg, straight from origin to destination. */
    static JsonObject directions(String origin, String destination, String mode) {
        JsonObject reply = new JsonObject();
        double[] from = point(origin);
        double[] to = point(destination);
        Double speed = KMPH.get(mode);
        // Unlike the real directions service, which also takes addresses and defaults a missing
        // mode to driving, this stub rejects anything but "lat,lng" text and one of the four
        // listed modes, a null mode included.
        if (from == null || to == null || speed == null) {
            reply.addProperty("status", "INVALID_REQUEST");
            reply.addProperty("error_message", "origin and destination must be \"lat,lng\" and mode one of " + KMPH.keySet());
            reply.add("routes", new JsonArray());
            return reply;
        }
        double km = km(from[0], from[1], to[0], to[1]);
        long meters = Math.round(km * 1000);
        long seconds = Math.round(km / speed * 3600);

        JsonObject leg = new JsonObject();
        leg.add("distance", textValue(meters < 1000 ? meters + " m" : String.format("%.1f km", km), meters));
        leg.add("duration", textValue(duration(seconds), seconds));
        leg.add("start_location", latLng(from));
        leg.add("end_location", latLng(to));
        JsonArray legs = new JsonArray();
        legs.add(leg);

        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", encode(from, to));
        JsonObject route = new JsonObject();
        route.add("overview_polyline", polyline);
        route.add("legs", legs);
        route.addProperty("summary", "Straight line");
        JsonArray routes = new JsonArray();
        routes.add(route);
        reply.addProperty("status", "OK");
        reply.add("routes", routes);
        return reply;
    }

    private static double[] point(String text) {
        String[] parts = text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String duration(long seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        String mins = (minutes % 60) + ((minutes % 60) == 1 ? " min" : " mins");
        if (minutes < 60) {
            return mins;
        }
        long hours = minutes / 60;
        return hours + (hours == 1 ? " hour " : " hours ") + mins;
    }

    private static JsonObject textValue(String text, long value) {
        JsonObject object = new JsonObject();
        object.addProperty("text", text);
        object.addProperty("value", value);
        return object;
    }

    private static JsonObject latLng(double[] point) {
        JsonObject object = new JsonObject();
        object.addProperty("lat", point[0]);
        object.addProperty("lng", point[1]);
        return object;
    }

    /** The encoded-polyline format: 1e5 degrees, deltas zig-zag signed, 5-bit chunks plus 63. */
    static String encode(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        value = value < 0 ? ~(value << 1) : value << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }
}

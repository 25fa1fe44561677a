package com.zennenex.saturn.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Routes found by DirectionFinder. Each route keeps its end points, its drawn path and the
 * distance and duration texts the directions service gives.
 */
public class Direction {

    public static class Route {
        private final LatLng startLocation;
        private final LatLng endLocation;
        private final List<LatLng> points;
        private final Distance distance;
        private final Duration duration;

        public Route(LatLng startLocation, LatLng endLocation, List<LatLng> points, Distance distance, Duration duration) {
            this.startLocation = startLocation;
            this.endLocation = endLocation;
            this.points = points;
            this.distance = distance;
            this.duration = duration;
        }

        public LatLng getStartLocation() {
            return startLocation;
        }

        public LatLng getEndLocation() {
            return endLocation;
        }

        public List<LatLng> getPoints() {
            return points;
        }

        public Distance getDistance() {
            return distance;
        }

        public Duration getDuration() {
            return duration;
        }
    }

    /**
     * Text as the service words it, e.g. "1.2 km".
     */
    public static class Distance {
        private final String text;

        public Distance(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Text as the service words it, e.g. "5 mins".
     */
    public static class Duration {
        private final String text;

        public Duration(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}

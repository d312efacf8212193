/*
 * Holds the list of nearby restaurants from the reply, each with id, name, logo, stars, type name
 * and distance, all as strings with getters only.
 */
package com.melterio.dcsysapp.main.bean;

import java.util.List;

/**
 * Restaurants near the user's position (/index/nearbyRestaurant), nearest first.
 */
public class FuJinCanTingBean {
    private List<NearbyListBean> nearby_list;

    public List<NearbyListBean> getNearby_list() {
        return nearby_list;
    }

    public static class NearbyListBean {
        private String id;
        private String name;
        private String logo;
        /**
         * stars goes straight into a TextView in FjctAdapter.
         */
        private String stars;
        private String type_name;
        /**
         * distance stays a string; FjctAdapter appends "km" to it for display.
         */
        private String distance;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getStars() {
            return stars;
        }

        public String getType_name() {
            return type_name;
        }

        public String getDistance() {
            return distance;
        }
    }
}

/*
 * Holds one page of favourite restaurants with getters only. Every field is text, so opening time
 * and stars need parsing before any numeric use. The list has no initializer and stays null until
 * the reply is parsed.
 */
package com.melterio.dcsysapp.favorites.bean;

import java.util.List;

/**
 * One page of the user's favourite restaurants (/user/myFavorite, type restaurant).
 */
public class FavoritesRestaurantBean {

    private List<RestaurantListBean> restaurant_list;

    public List<RestaurantListBean> getRestaurant_list() {
        return restaurant_list;
    }

    public static class RestaurantListBean {
        private String id;
        private String name;
        private String logo;
        private String brief;
        /**
         * A plain string; this bean neither parses nor checks its format.
         */
        private String open_time;
        private String type_name;
        private String address;
        private String stars;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getBrief() {
            return brief;
        }

        public String getOpen_time() {
            return open_time;
        }

        public String getType_name() {
            return type_name;
        }

        public String getAddress() {
            return address;
        }

        public String getStars() {
            return stars;
        }
    }
}

/*
 * Carries the restaurants a search returned. Each has its id, logo, name, score, short text,
 * opening time, type name and address. Every value is a string and is only read through getters.
 */
package com.melterio.dcsysapp.search.bean;

import java.util.List;

/**
 * Reply of /restaurant/search: the restaurants matching the keyword.
 */
public class SearchRestaurantBean {
    private List<RestaurantListBean> restaurant_list;

    public List<RestaurantListBean> getRestaurant_list() {
        return restaurant_list;
    }

    /**
     * One restaurant; open_time and stars stay as the text received, so no time or number checks
     * happen here.
     */
    public static class RestaurantListBean {
        private String id;
        private String logo;
        private String name;
        private String stars;
        private String brief;
        private String open_time;
        private String type_name;
        private String address;

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getStars() {
            return stars;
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
    }
}

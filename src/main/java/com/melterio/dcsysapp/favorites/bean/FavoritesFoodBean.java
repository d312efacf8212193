/*
 * Holds one page of favourite foods with getters only, and every field is text, including price
 * and stars.
 */
package com.melterio.dcsysapp.favorites.bean;

import java.util.List;

/**
 * One page of the user's favourite foods (/user/myFavorite, type food).
 */
public class FavoritesFoodBean {

    /**
     * Stays null until parsing fills it.
     */
    private List<FoodListBean> food_list;

    public List<FoodListBean> getFood_list() {
        return food_list;
    }

    public static class FoodListBean {
        private String id;
        private String name;
        private String image;
        private String price;
        private String stars;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public String getStars() {
            return stars;
        }
    }
}

/*
 * Lists the dishes a restaurant recommends, each with an id, name, image, short text, price and
 * score, read only through getters.
 */
package com.melterio.dcsysapp.storedetail.bean;

import java.util.List;

/**
 * The restaurant's recommended dishes.
 */
public class CanTingTuiJianBean {

    private List<FoodListBean> food_list;

    public List<FoodListBean> getFood_list() {
        return food_list;
    }

    public static class FoodListBean {
        private String id;
        private String name;
        private String image;
        private String brief;
        /**
         * Boxed, so it can hold null; unboxing a null value throws NullPointerException, unlike
         * the string-typed stars.
         */
        private Double price;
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

        public String getBrief() {
            return brief;
        }

        public Double getPrice() {
            return price;
        }

        public String getStars() {
            return stars;
        }
    }
}

/*
 * Carries the foods a search returned, each with its id, image, name, price and score, all as
 * text. The values are only read through getters.
 */
package com.melterio.dcsysapp.search.bean;

import java.util.List;

/**
 * Reply of /food/search: the foods matching the keyword.
 */
public class SearchFoodBean {
    private List<FoodListBean> food_list;

    public List<FoodListBean> getFood_list() {
        return food_list;
    }

    /**
     * One food; price and stars stay strings, so any sum or sort needs parsing first.
     */
    public static class FoodListBean {
        private String id;
        private String image;
        private String name;
        private String price;
        private String stars;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getStars() {
            return stars;
        }
    }
}

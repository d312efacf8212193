/*
 * Holds the dish detail reply, filled by EasyHttp through SimpleCallBack and read only through
 * getters. FoodDetailActivity fills the page from food, the rating bars from start_count and the
 * list below it from recommended. No list has an initializer, so each stays null unless the reply
 * fills it.
 */
package com.melterio.dcsysapp.fooddetail;

import java.util.List;

/**
 * Reply of /food/getInfo: the dish, other dishes of its restaurant, and its comment count.
 */
public class FoodDetailBean {
    private FoodBean food;
    private List<RecommendedBean> recommended;
    private int count;

    public FoodBean getFood() {
        return food;
    }

    public List<RecommendedBean> getRecommended() {
        return recommended;
    }

    public int getCount() {
        return count;
    }

    public static class FoodBean {
        private String id;
        private String name;
        private String image;
        private String brief;
        /**
         * A double that the activity shows through DoubleUtils.turn with a "$" prefix.
         */
        private double price;
        /**
         * Text: exactly "0.0" makes the page show no rating, and any other value is read with
         * Float.parseFloat.
         */
        private String stars;
        private String restaurant_id;
        private String restaurant_name;
        private String type_name;
        private boolean is_favorite;
        /**
         * The user's own rating in stars; the activity doubles it to compare with the doubled
         * value it sends.
         */
        private int my_stars;
        /**
         * Holds one entry per star level the reply lists; a level that is missing leaves its bar
         * as it was.
         */
        private List<StartCountBean> start_count;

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

        public double getPrice() {
            return price;
        }

        public String getStars() {
            return stars;
        }

        public String getRestaurant_id() {
            return restaurant_id;
        }

        public String getRestaurant_name() {
            return restaurant_name;
        }

        public String getType_name() {
            return type_name;
        }

        public boolean isIs_favorite() {
            return is_favorite;
        }

        public int getMy_stars() {
            return my_stars;
        }

        public List<StartCountBean> getStart_count() {
            return start_count;
        }
    }

    /**
     * One star level and its share of the ratings, a fraction from 0 to 1 as text.
     */
    public static class StartCountBean {
        /**
         * Expected from 1 to 5; the activity skips any other level.
         */
        private int stars;
        /**
         * Read with Float.parseFloat and multiplied by 100, so "0.25" shows as 25%.
         */
        private String ercent;

        public int getStars() {
            return stars;
        }

        public String getErcent() {
            return ercent;
        }
    }

    public static class RecommendedBean {
        private String id;
        private String image;
        private String name;
        private String brief;
        /**
         * A boxed Double, so it can be null, unlike the dish's own primitive price.
         */
        private Double price;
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

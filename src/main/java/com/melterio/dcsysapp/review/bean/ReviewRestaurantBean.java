/*
 * Holds one page of the current user's own reviews. Each entry names a restaurant and carries the
 * review's text, score, time and photo URLs, plus the id of a restaurant or of a food. The fields
 * are only read through getters; nothing here sets them.
 */
package com.melterio.dcsysapp.review.bean;

import java.util.List;

/**
 * /user/myComment: the user's own reviews of restaurants or foods, one page.
 */
public class ReviewRestaurantBean {

    private List<CommentListBean> comment_list;

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    /**
     * One review; stars and create_time stay as the text the reply carries, with no parsing here.
     */
    public static class CommentListBean {
        private String app_logo;
        private String restaurant_name;
        private String create_time;
        private String content;
        private String stars;
        private List<String> images;
        private String food_id;
        private String restaurant_id;

        public String getApp_logo() {
            return app_logo;
        }

        public String getRestaurant_name() {
            return restaurant_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public String getStars() {
            return stars;
        }

        public List<String> getImages() {
            return images;
        }

        public String getFood_id() {
            return food_id;
        }

        public String getRestaurant_id() {
            return restaurant_id;
        }
    }
}

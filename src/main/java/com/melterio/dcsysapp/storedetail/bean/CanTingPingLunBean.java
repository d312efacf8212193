/*
 * One page of comments on a restaurant or a food. Each entry has the author's name and head image,
 * the time, the text, the score, photo URLs and the shop's reply. The review list appends each
 * page's comment_list to its own list.
 */
package com.melterio.dcsysapp.storedetail.bean;

import java.util.List;

/**
 * One page of comments of a restaurant or a food.
 */
public class CanTingPingLunBean {

    private List<CommentListBean> comment_list;

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    public static class CommentListBean {
        private String user_name;
        private String user_head;
        private String create_time;
        private String content;
        /**
         * The score as text, e.g. "4.5".
         */
        private String stars;
        /**
         * The review list hands these URLs to the picture viewer by index 0 to 2.
         */
        private List<String> images;
        private String shop_reply;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_head() {
            return user_head;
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

        public String getShop_reply() {
            return shop_reply;
        }
    }
}

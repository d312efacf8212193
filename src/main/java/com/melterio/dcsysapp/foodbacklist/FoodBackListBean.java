/*
 * Holds the user's feedback entries, each a content text and its creation time kept as an unparsed
 * string.
 */
package com.melterio.dcsysapp.foodbacklist;

import java.util.List;

/**
 * /foodback/getUserFoodbackList: the user's feedback, newest first.
 */
public class FoodBackListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String content;
        private String create_time;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}

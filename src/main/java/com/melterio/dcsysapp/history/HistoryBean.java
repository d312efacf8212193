package com.melterio.dcsysapp.history;

import java.util.List;

/**
 * The user's browsing history (/user/userHistory): restaurants and foods, newest first.
 */
public class HistoryBean {

    /**
     * Null when the reply carries no list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One visited restaurant or food; type tells which of the two history_id names.
     */
    public static class ListBean {
        /** "restaurant" or "food". */
        private String type;
        /** Id of the restaurant or food visited. */
        private String history_id;
        /** Id of the history record itself, sent to /user/deleteHistory. */
        private String delete_id;
        private String image;
        private String name;
        private String stars;

        public String getType() {
            return type;
        }

        public String getHistory_id() {
            return history_id;
        }

        public String getDelete_id() {
            return delete_id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getStars() {
            return stars;
        }
    }
}

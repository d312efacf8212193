package com.melterio.dcsysapp.storedetail.bean;

import java.util.List;

/**
 * The restaurant's queue: one entry per table area, and the user's own number, which is null
 * when the user holds none.
 */
public class CanTingYuYueBean {

    private List<InfoBean> info;
    private UserNumBean userNum;

    public List<InfoBean> getInfo() {
        return info;
    }

    public UserNumBean getUserNum() {
        return userNum;
    }

    /**
     * One table area of the queue.
     */
    public static class InfoBean {
        private String area;
        private String num;
        /**
         * How many are waiting in this area.
         */
        private int count;

        public String getArea() {
            return area;
        }

        public String getNum() {
            return num;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * The user's own entry. Its count is how many are ahead of the user, not how many wait in an
     * area.
     */
    public static class UserNumBean {
        private String id;
        private String number;
        /**
         * How many are ahead of the user.
         */
        private int count;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public int getCount() {
            return count;
        }
    }
}

package com.melterio.dcsysapp.foodbacklist;

import java.util.List;

/**
 * The user's food-error feedback.
 */
public class FoodBackListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One feedback record; the list's rows show none of its fields.
     */
    public static class ListBean {
    }
}

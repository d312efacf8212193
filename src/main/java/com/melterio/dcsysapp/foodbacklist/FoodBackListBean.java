package com.melterio.dcsysapp.foodbacklist;

import java.util.List;

/** Reply of /foodback/getUserFoodbackList: the user's feedback records. */
public class FoodBackListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
    }
}

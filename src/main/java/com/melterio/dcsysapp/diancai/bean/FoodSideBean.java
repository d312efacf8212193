/*
 * Holds a dish's side groups, each with its name, its multiple flag and its options; there are
 * getters only. Option prices are text and must be parsed before they are added, and no list has
 * an initializer.
 */
package com.melterio.dcsysapp.diancai.bean;

import java.util.List;

/**
 * /food/getFoodSide: the side groups of a dish; multiple 1 lets several options of a group be
 * picked, 0 only one.
 */
public class FoodSideBean {
    private List<SideBean> side;

    public List<SideBean> getSide() {
        return side;
    }

    public static class SideBean {
        private String name;
        private int multiple;
        private List<SideListBean> side_list;

        public String getName() {
            return name;
        }

        public int getMultiple() {
            return multiple;
        }

        public List<SideListBean> getSide_list() {
            return side_list;
        }

        public static class SideListBean {
            private String id;
            private String name;
            /**
             * Kept as a string, so a sum needs a parse first.
             */
            private String price;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}

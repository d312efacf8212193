package com.melterio.dcsysapp.combined;

import java.util.List;

/**
 * /Combinationpackage/getCombinationPackageInfo: the groups of a set menu. A group price of 0
 * charges each picked dish at its own price, otherwise each pick costs the group price.
 */
public class CombinedBean {
    /**
     * Stays null unless the response fills it, so callers must allow for a missing list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String type_name;
        /**
         * A double, so the 0 test of the pricing rule is numeric. The dish price below is text.
         */
        private double price;
        private List<FoodListBean> food_list;

        public String getType_name() {
            return type_name;
        }

        public double getPrice() {
            return price;
        }

        public List<FoodListBean> getFood_list() {
            return food_list;
        }

        public static class FoodListBean {
            private String id;
            private String name;
            private String image;
            /**
             * Text, unlike the group price, so it must be parsed before it is added to any sum.
             */
            private String price;
            private int has_side;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getPrice() {
                return price;
            }

            public int getHas_side() {
                return has_side;
            }
        }
    }
}

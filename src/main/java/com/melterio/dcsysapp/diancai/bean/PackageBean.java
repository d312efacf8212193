/*
 * Holds the package groups that PackageAdapter shows. Each group's choose_num sets the label mode
 * and the pick limit, and each option's price is a surcharge kept as text. Double.parseDouble
 * reads that text both when labels are drawn and when the total is built.
 */
package com.melterio.dcsysapp.diancai.bean;

import java.util.List;

/**
 * /food/getPackageInfo: the groups of a package; from each group choose_num dishes are picked.
 */
public class PackageBean {
    private List<PackageFoodBean> package_food;

    public List<PackageFoodBean> getPackage_food() {
        return package_food;
    }

    public static class PackageFoodBean {
        private String name;
        private int choose_num;
        private List<FoodListBean> food_list;

        public String getName() {
            return name;
        }

        public int getChoose_num() {
            return choose_num;
        }

        public List<FoodListBean> getFood_list() {
            return food_list;
        }

        public static class FoodListBean {
            private String id;
            private String name;
            /**
             * Text that does not parse as a number makes both of those parses throw.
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

/*
 * Holds the menu reply in nested beans: the top level has the delivery flag and the menu types,
 * and each type has a name and its dishes. The two outer classes have getters only, so their
 * values come only from parsing the reply. The dish class also has setters and is Serializable, so
 * a screen can change a dish and pass it on alone. No list has an initializer, so each stays null
 * until parsing fills it.
 */
package com.melterio.dcsysapp.diancai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * /food/getAllTypeFood: the restaurant's menu by type, and whether it delivers.
 */
public class DianCaiListBean {
    /**
     * Kept as an int code rather than a boolean; this file gives its values no meaning.
     */
    private int open_distribution;
    private List<TypeListBean> type_list;

    public int getOpen_distribution() {
        return open_distribution;
    }

    public List<TypeListBean> getType_list() {
        return type_list;
    }

    public static class TypeListBean {
        private String name;
        private List<FoodListBean> food_list;

        public String getName() {
            return name;
        }

        public List<FoodListBean> getFood_list() {
            return food_list;
        }

        /**
         * A dish; has_side 0 plain, 1 with sides, 2 a package, 3 a set menu. count is local: how
         * many are in the cart.
         */
        public static class FoodListBean implements Serializable {
            private String id;
            private String name;
            private String image;
            private String brief;
            /**
             * A double here, while package and side prices in the other beans arrive as text.
             */
            private double price;
            private int has_side;
            /**
             * An int as the reply gives it; nothing in this bean turns it into a flag.
             */
            private int sold_out;
            private String shortcut_code;
            /**
             * Starts at 0 for each parsed dish, and only setCount changes it.
             */
            private int count;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getHas_side() {
                return has_side;
            }

            public void setHas_side(int has_side) {
                this.has_side = has_side;
            }

            public int getSold_out() {
                return sold_out;
            }

            public void setSold_out(int sold_out) {
                this.sold_out = sold_out;
            }

            public String getShortcut_code() {
                return shortcut_code;
            }

            public void setShortcut_code(String shortcut_code) {
                this.shortcut_code = shortcut_code;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}

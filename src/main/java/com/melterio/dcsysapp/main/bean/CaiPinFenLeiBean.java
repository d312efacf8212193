/*
 * Holds dish categories for the home page's category rows. The outer class has no fields of its
 * own; TypeListBean pairs a category name with its FoodListBean dishes, and both nested classes
 * have setters as well as getters, so instances can be assembled field by field.
 */
package com.melterio.dcsysapp.main.bean;

import java.util.List;

/**
 * A dish category of the home page and its dishes, built from the "type_food" sections.
 */
public class CaiPinFenLeiBean {

    public static class TypeListBean {
        private String name;
        /**
         * food_list is what CpflAdapter hands to each row's nested dish list, and its positions
         * map dish taps back to dish ids.
         */
        private List<FoodListBean> food_list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<FoodListBean> getFood_list() {
            return food_list;
        }

        public void setFood_list(List<FoodListBean> food_list) {
            this.food_list = food_list;
        }

        public static class FoodListBean {
            private String id;
            private String name;
            private String logo;
            /**
             * price is a boxed Double, so it is null until set; CpflAdapter unboxes it when
             * showing the price.
             */
            private Double price;
            private String brief;
            /**
             * stars is kept as text and shown as it is by CpflAdapter.
             */
            private String stars;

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

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public Double getPrice() {
                return price;
            }

            public void setPrice(Double price) {
                this.price = price;
            }

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public String getStars() {
                return stars;
            }

            public void setStars(String stars) {
                this.stars = stars;
            }
        }
    }
}

/*
 * Holds a store detail result as plain mutable data: a top-level count, one RestaurantBean and a
 * list of CouponBean entries. RestaurantBean in turn holds lists of ImagesBean and StartCountBean.
 * Each type only stores values through matching getter and setter pairs, with no checks,
 * conversion or defaults beyond Java's own. Parsing the many numeric-looking String fields is left
 * to the callers. No call order is required, and any object field that is never set stays null.
 */
package com.melterio.dcsysapp.storedetail.bean;

import java.util.List;

public class StoreDetailBean {

    /**
     * As an int, count is 0 when never set, so a real zero cannot be told apart from a missing
     * value.
     */
    private int count;
    /**
     * Stays null until setRestaurant is called, so code that reaches into nested restaurant fields
     * must check it first.
     */
    private RestaurantBean restaurant;
    /**
     * Null until set. Null and an empty list are different states, so test for both before calling
     * size or iterating.
     */
    private List<CouponBean> coupon;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public RestaurantBean getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(RestaurantBean restaurant) {
        this.restaurant = restaurant;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing through it changes
     * this bean.
     */
    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<CouponBean> coupon) {
        this.coupon = coupon;
    }

    /**
     * Nearly every value is kept as a String, including ones that look numeric or boolean such as
     * stars, lat, lng, total and is_recommend. Only open_order, reservation_status and my_stars
     * are int, and is_favorite is boolean.
     */
    public static class RestaurantBean {

        private String id;
        private String shop_id;
        private String name;
        private String logo;
        private String app_logo;
        private String brief;
        private String parking_space;
        /**
         * Kept as text, so any arithmetic needs parsing first, and empty or null text makes the
         * standard parse methods throw.
         */
        private String total;
        /**
         * lng and lat are Strings. Double.parseDouble turns "12.5" into 12.5, but throws
         * NumberFormatException on "" and NullPointerException on null.
         */
        private String lng;
        private String lat;
        private String address;
        private String level;
        private String consumption_per_people;
        private String open_time;
        private String contacts;
        private String pay_comment;
        /**
         * Unlike my_stars, this is text, so a fractional value such as "4.5" survives as written.
         * The adapters show the care needed before parsing such text with Float.parseFloat.
         */
        private String stars;
        private String is_recommend;
        /**
         * Typed as Object, so it accepts any value. A reader must test it with instanceof before
         * casting, or a mismatched cast throws ClassCastException.
         */
        private Object comment;
        private String status;
        private String type_lang;
        private String lang_id;
        private String create_time;
        private String time_zone;
        private String sort_num;
        /**
         * Defaults to 0 when never set.
         */
        private int open_order;
        private String gst_number;
        private String order_time;
        private String pay_type;
        private String consumption;
        private String set_sort_name;
        private String print_image;
        private String app_pay;
        private String order_distance_type;
        private String order_distance;
        /**
         * Defaults to 0 when never set, like open_order.
         */
        private int reservation_status;
        private String open_desktop;
        private String currency;
        private String credit_card_rate;
        private String self_top_img;
        private String other_set;
        private String cashier_time;
        private String open_area_print;
        private String system_type;
        /**
         * Defaults to false when never set.
         */
        private boolean is_favorite;
        /**
         * An int holds whole numbers only, so a value of 4 fits but 4.5 cannot be stored here.
         */
        private int my_stars;
        private String recruitment;
        /**
         * Each entry wraps one String, so reading the first image takes
         * getImages().get(0).getImage(). That call needs a non-null, non-empty list.
         */
        private List<ImagesBean> images;
        private List<StartCountBean> start_count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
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

        public String getApp_logo() {
            return app_logo;
        }

        public void setApp_logo(String app_logo) {
            this.app_logo = app_logo;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getParking_space() {
            return parking_space;
        }

        public void setParking_space(String parking_space) {
            this.parking_space = parking_space;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getConsumption_per_people() {
            return consumption_per_people;
        }

        public void setConsumption_per_people(String consumption_per_people) {
            this.consumption_per_people = consumption_per_people;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getPay_comment() {
            return pay_comment;
        }

        public void setPay_comment(String pay_comment) {
            this.pay_comment = pay_comment;
        }

        public String getStars() {
            return stars;
        }

        public void setStars(String stars) {
            this.stars = stars;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public Object getComment() {
            return comment;
        }

        public void setComment(Object comment) {
            this.comment = comment;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType_lang() {
            return type_lang;
        }

        public void setType_lang(String type_lang) {
            this.type_lang = type_lang;
        }

        public String getLang_id() {
            return lang_id;
        }

        public void setLang_id(String lang_id) {
            this.lang_id = lang_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getTime_zone() {
            return time_zone;
        }

        public void setTime_zone(String time_zone) {
            this.time_zone = time_zone;
        }

        public String getSort_num() {
            return sort_num;
        }

        public void setSort_num(String sort_num) {
            this.sort_num = sort_num;
        }

        public int getOpen_order() {
            return open_order;
        }

        public void setOpen_order(int open_order) {
            this.open_order = open_order;
        }

        public String getGst_number() {
            return gst_number;
        }

        public void setGst_number(String gst_number) {
            this.gst_number = gst_number;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getConsumption() {
            return consumption;
        }

        public void setConsumption(String consumption) {
            this.consumption = consumption;
        }

        public String getSet_sort_name() {
            return set_sort_name;
        }

        public void setSet_sort_name(String set_sort_name) {
            this.set_sort_name = set_sort_name;
        }

        public String getPrint_image() {
            return print_image;
        }

        public void setPrint_image(String print_image) {
            this.print_image = print_image;
        }

        public String getApp_pay() {
            return app_pay;
        }

        public void setApp_pay(String app_pay) {
            this.app_pay = app_pay;
        }

        public String getOrder_distance_type() {
            return order_distance_type;
        }

        public void setOrder_distance_type(String order_distance_type) {
            this.order_distance_type = order_distance_type;
        }

        public String getOrder_distance() {
            return order_distance;
        }

        public void setOrder_distance(String order_distance) {
            this.order_distance = order_distance;
        }

        public int getReservation_status() {
            return reservation_status;
        }

        public void setReservation_status(int reservation_status) {
            this.reservation_status = reservation_status;
        }

        public String getOpen_desktop() {
            return open_desktop;
        }

        public void setOpen_desktop(String open_desktop) {
            this.open_desktop = open_desktop;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getCredit_card_rate() {
            return credit_card_rate;
        }

        public void setCredit_card_rate(String credit_card_rate) {
            this.credit_card_rate = credit_card_rate;
        }

        public String getSelf_top_img() {
            return self_top_img;
        }

        public void setSelf_top_img(String self_top_img) {
            this.self_top_img = self_top_img;
        }

        public String getOther_set() {
            return other_set;
        }

        public void setOther_set(String other_set) {
            this.other_set = other_set;
        }

        public String getCashier_time() {
            return cashier_time;
        }

        public void setCashier_time(String cashier_time) {
            this.cashier_time = cashier_time;
        }

        public String getOpen_area_print() {
            return open_area_print;
        }

        public void setOpen_area_print(String open_area_print) {
            this.open_area_print = open_area_print;
        }

        public String getSystem_type() {
            return system_type;
        }

        public void setSystem_type(String system_type) {
            this.system_type = system_type;
        }

        /**
         * The boolean accessor convention adds "is" to a field name that already starts with "is",
         * giving isIs_favorite. Bean introspection derives the property name is_favorite from it.
         */
        public boolean isIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(boolean is_favorite) {
            this.is_favorite = is_favorite;
        }

        public int getMy_stars() {
            return my_stars;
        }

        public void setMy_stars(int my_stars) {
            this.my_stars = my_stars;
        }

        public String getRecruitment() {
            return recruitment;
        }

        public void setRecruitment(String recruitment) {
            this.recruitment = recruitment;
        }

        /**
         * Returns the same list reference that setImages stored, so changes made through it show
         * up in this bean.
         */
        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        /**
         * Like getImages, returns the stored list itself; null until setStart_count is called.
         */
        public List<StartCountBean> getStart_count() {
            return start_count;
        }

        public void setStart_count(List<StartCountBean> start_count) {
            this.start_count = start_count;
        }

        /**
         * A one-field wrapper. getImage returns null until setImage is called.
         */
        public static class ImagesBean {

            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * Groups one int, stars, with two Strings, ercent and start_num. Only stars defaults to 0;
         * the two Strings stay null until set.
         */
        public static class StartCountBean {

            private String ercent;
            /**
             * This stars is an int, unlike the String stars field of RestaurantBean, so the two
             * cannot be compared without converting one of them.
             */
            private int stars;
            /**
             * Kept as text even though it sits next to an int, so numeric use needs parsing.
             */
            private String start_num;

            public int getStars() {
                return stars;
            }

            public void setStars(int stars) {
                this.stars = stars;
            }

            public String getStart_num() {
                return start_num;
            }

            public void setStart_num(String start_num) {
                this.start_num = start_num;
            }

            public String getErcent() {
                return ercent;
            }

            public void setErcent(String ercent) {
                this.ercent = ercent;
            }
        }
    }

    /**
     * Six String fields, each null until its setter runs.
     */
    public static class CouponBean {

        private String type;
        private String coupon_name;
        private String coupon_condition;
        /**
         * coupon_id and type_id are Strings, so comparing them needs equals rather than ==, since
         * two equal values may be separate objects.
         */
        private String coupon_id;
        private String type_id;
        private String usetime;

        /**
         * Declared ahead of the other accessors, but it works like them: it returns the stored
         * usetime, or null if never set.
         */
        public String getUsetime() {
            return usetime;
        }

        public void setUsetime(String usetime) {
            this.usetime = usetime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public String getCoupon_condition() {
            return coupon_condition;
        }

        public void setCoupon_condition(String coupon_condition) {
            this.coupon_condition = coupon_condition;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }
    }
}

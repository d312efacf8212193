/*
 * Plain data holder for a list of restaurant records. The outer class wraps one list, and the
 * nested static class carries one record's fields, each with a getter and setter and no other
 * logic. Nothing is computed, validated or copied: setters store the reference they are given and
 * getters hand it back unchanged. Every record field except other_set is a String, so any numeric,
 * flag or time parsing is left to the code that reads them. A fresh instance holds null in every
 * field until a setter runs.
 */
package com.melterio.dcsysapp.storelist;

import java.util.List;

/**
 * Outer wrapper whose only state is the record list; readers must handle a null list because
 * nothing initialises it.
 */
public class StoreListBean {

    /**
     * Starts as null, not an empty list, so iterating it before setRestaurant_list has run throws
     * NullPointerException.
     */
    private List<RestaurantListBean> restaurant_list;

    public List<RestaurantListBean> getRestaurant_list() {
        return restaurant_list;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list show
     * through getRestaurant_list.
     */
    public void setRestaurant_list(List<RestaurantListBean> restaurant_list) {
        this.restaurant_list = restaurant_list;
    }

    /**
     * Static nested, so instances can be created without an outer StoreListBean. Each instance
     * describes one entry of restaurant_list.
     */
    public static class RestaurantListBean {

        /**
         * id and shop_id are independent text fields; nothing here links them or checks that
         * either is set.
         */
        private String id;
        private String shop_id;
        private String name;
        private String logo;
        private String app_logo;
        private String images;
        private String brief;
        /**
         * A count-like name, but held as text, so arithmetic needs an explicit parse that copes
         * with null or non-numeric values.
         */
        private String total;
        /**
         * lng and lat are kept as text. Any distance or map math must parse both, for example
         * Double.parseDouble(lat), and guard against null first.
         */
        private String lng;
        private String lat;
        private String address;
        private String level;
        private String consumption_per_people;
        private String open_time;
        /**
         * A single String; no list structure is parsed or enforced here, so splitting it is up to
         * the reader.
         */
        private String open_time_list;
        private String open_time_type;
        private String contacts;
        private String pay_comment;
        private String stars;
        /**
         * A flag kept as text rather than boolean, so checks have to compare string values and
         * treat null as its own case.
         */
        private String is_recommend;
        private String comment;
        private String status;
        private String type_lang;
        private String type_id;
        private String lang_id;
        private String p_id;
        private String create_time;
        /**
         * Plain text with no zone parsing; pairing it with open_time or create_time is the
         * caller's job.
         */
        private String time_zone;
        private String sort_num;
        private String open_order;
        private String gst_number;
        private String order_time;
        private String pay_type;
        private String consumption;
        private String set_sort_name;
        private String print_image;
        private String app_pay;
        private String order_distance_type;
        /**
         * order_distance_type and order_distance are stored separately and nothing here keeps them
         * consistent with each other.
         */
        private String order_distance;
        private String reservation_status;
        private String open_desktop;
        /**
         * currency and credit_card_rate are both text; a rate must be parsed before it can be
         * applied to any amount.
         */
        private String currency;
        private String credit_card_rate;
        private String self_top_img;
        /**
         * The only non-String record field. Its runtime type depends entirely on whatever filled
         * it, so callers should check with instanceof before casting.
         */
        private Object other_set;
        private String cashier_time;
        private String type_name;

        /**
         * Accessors below follow one pattern: each getter returns the field as is, and each setter
         * overwrites it with no validation.
         */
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

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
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

        /**
         * Returns the raw text; numeric use needs parsing, just as it does for consumption.
         */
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

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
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

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getLang_id() {
            return lang_id;
        }

        public void setLang_id(String lang_id) {
            this.lang_id = lang_id;
        }

        public String getP_id() {
            return p_id;
        }

        public void setP_id(String p_id) {
            this.p_id = p_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        /**
         * Accessor pairs are not in field order here; open_time_type and open_time_list sit after
         * create_time.
         */
        public String getOpen_time_type() {
            return open_time_type;
        }

        public void setOpen_time_type(String open_time_type) {
            this.open_time_type = open_time_type;
        }

        public String getOpen_time_list() {
            return open_time_list;
        }

        public void setOpen_time_list(String open_time_list) {
            this.open_time_list = open_time_list;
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

        public String getOpen_order() {
            return open_order;
        }

        public void setOpen_order(String open_order) {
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

        public String getReservation_status() {
            return reservation_status;
        }

        public void setReservation_status(String reservation_status) {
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

        /**
         * Returns the stored object untouched, so a cast without a type check can throw
         * ClassCastException.
         */
        public Object getOther_set() {
            return other_set;
        }

        /**
         * Accepts any object, including null, and replaces whatever was stored before.
         */
        public void setOther_set(Object other_set) {
            this.other_set = other_set;
        }

        public String getCashier_time() {
            return cashier_time;
        }

        public void setCashier_time(String cashier_time) {
            this.cashier_time = cashier_time;
        }

        /**
         * No defaulting: returns null until setType_name has been called.
         */
        public String getType_name() {
            return type_name;
        }

        /**
         * Last setter; like the rest it stores the value directly and accepts null.
         */
        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }
}

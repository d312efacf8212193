/*
 * Holds the home page reply as a list of sections. Each DataDetailBean carries a type, a group
 * number and a title beside seven lists, one per kind of entry: ad_info for banners,
 * restaurant_list, type_list, album_list, info_list, food_list and type_food_list. The nested
 * classes are read-only records of those entries, except TypeListBean, which also has setters.
 */
package com.melterio.dcsysapp.main.bean;

import java.util.List;

/**
 * The home page (/index/indexInterfaceNew): its sections, each of one type ("scollview" banners,
 * "restaurant", "type", "album" with group 1 or 2, "push_food", "new_food", "type_food").
 */
public class IndexBean {
    private List<DataDetailBean> data_detail;

    public List<DataDetailBean> getData_detail() {
        return data_detail;
    }

    public static class DataDetailBean {
        private String type;
        /**
         * group is a primitive int, so a section without it reads as 0; the album sections are
         * told apart by it being 1 or 2.
         */
        private int group;
        private String title;
        /**
         * Each ad_info entry pairs a banner image with the route_url it leads to.
         */
        private List<AdInfoBean> ad_info;
        private List<RestaurantListBean> restaurant_list;
        private List<TypeListBean> type_list;
        private List<AlbumListBean> album_list;
        /**
         * info_list holds restaurants that each carry several album pictures, the form
         * CtxcNewAdapter binds; album_list holds single pictures, the form CtxcAdapter binds.
         */
        private List<InfoListBean> info_list;
        private List<FoodListBean> food_list;
        /**
         * type_food_list holds dishes with the same fields as
         * CaiPinFenLeiBean.TypeListBean.FoodListBean.
         */
        private List<TypeFoodListBean> type_food_list;

        public String getType() {
            return type;
        }

        public int getGroup() {
            return group;
        }

        public String getTitle() {
            return title;
        }

        public List<AdInfoBean> getAd_info() {
            return ad_info;
        }

        public List<RestaurantListBean> getRestaurant_list() {
            return restaurant_list;
        }

        public List<TypeListBean> getType_list() {
            return type_list;
        }

        public List<AlbumListBean> getAlbum_list() {
            return album_list;
        }

        public List<InfoListBean> getInfo_list() {
            return info_list;
        }

        public List<FoodListBean> getFood_list() {
            return food_list;
        }

        public List<TypeFoodListBean> getType_food_list() {
            return type_food_list;
        }

        public static class AdInfoBean {
            private String image;
            private String route_url;

            public String getImage() {
                return image;
            }

            public String getRoute_url() {
                return route_url;
            }
        }

        /**
         * A restaurant entry with its id, logo, star text, brief, opening time and address, all
         * kept as strings.
         */
        public static class RestaurantListBean {
            private String id;
            private String name;
            private String logo;
            private String stars;
            private String brief;
            private String open_time;
            private String address;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getStars() {
                return stars;
            }

            public String getBrief() {
                return brief;
            }

            public String getOpen_time() {
                return open_time;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * A dish type entry; unlike the other entries its id is an int and it has setters, so it
         * can also be built or changed in code.
         */
        public static class TypeListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One album picture with its id; CtxcAdapter shows its image, and taps on its label are
         * passed to the host.
         */
        public static class AlbumListBean {
            private String id;
            private String image;

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }
        }

        /**
         * One restaurant for the newer album layout; restaurant_id names the restaurant and album
         * lists its pictures, of which CtxcNewAdapter shows at most three.
         */
        public static class InfoListBean {
            private String restaurant_id;
            private String name;
            private String logo;
            private String type_name;
            private List<AlbumBean> album;

            public String getRestaurant_id() {
                return restaurant_id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getType_name() {
                return type_name;
            }

            public List<AlbumBean> getAlbum() {
                return album;
            }

            public static class AlbumBean {
                private String image;

                public String getImage() {
                    return image;
                }
            }
        }

        /**
         * A dish with its restaurant name and type text; price is a boxed Double and may be null,
         * unlike the primitive int fields elsewhere.
         */
        public static class FoodListBean {
            private String id;
            private String name;
            private String logo;
            private String restaurant_name;
            private String type;
            private String stars;
            private Double price;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getRestaurant_name() {
                return restaurant_name;
            }

            public String getType() {
                return type;
            }

            public String getStars() {
                return stars;
            }

            public Double getPrice() {
                return price;
            }
        }

        /**
         * A dish that carries a brief instead of restaurant name and type, the same fields as
         * CaiPinFenLeiBean's FoodListBean.
         */
        public static class TypeFoodListBean {
            private String id;
            private String name;
            private String logo;
            private Double price;
            private String brief;
            private String stars;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public Double getPrice() {
                return price;
            }

            public String getBrief() {
                return brief;
            }

            public String getStars() {
                return stars;
            }
        }
    }
}

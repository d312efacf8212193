/*
 * Holds a list of address rows: id, name, phone, address text, latitude and longitude as strings,
 * and an int default flag, all read only through getters.
 */
package com.melterio.dcsysapp.useraddress;

import java.util.List;

/**
 * The user's delivery addresses (/address/getAddress).
 */
public class UserAddressBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String username;
        private String phone;
        private String address_details;
        private String lat;
        private String lng;
        /**
         * The address screens treat 1 as the default address and every other value as not default,
         * as in UserAddressAdapter.convert.
         */
        private int is_default;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress_details() {
            return address_details;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}

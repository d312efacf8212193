/*
 * Holds the signed-in user read from the account replies: user is the only top-level field, and
 * UserBean carries the token, uid, name, head, sex, phone and e-mail, all read-only through
 * getters.
 */
package com.melterio.dcsysapp.login;

/**
 * Reply of the account calls (/basic/login, /basic/thirdPartyLogin and others): the signed-in user.
 */
public class LoginBean {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String token;
        private String uid;
        private String name;
        private String head;
        /**
         * sex is a primitive int, so it stays 0 when the reply does not set it.
         */
        private int sex;
        private String phone;
        private String email;

        public String getToken() {
            return token;
        }

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getHead() {
            return head;
        }

        public int getSex() {
            return sex;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }
    }
}

package com.melterio.dcsysapp.login.flag;

import java.util.List;

/**
 * Reply of /admin/getNationalFlag: the countries offered for the phone's area code, each with its
 * flag (an escaped emoji) and area code; select marks the one chosen in the picker.
 */
public class NationalFlagBean {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        /**
         * Escaped text, so decode it before showing it as an emoji.
         */
        private String flag;
        private String area;
        /**
         * False unless set.
         */
        private boolean select;

        public String getFlag() {
            return flag;
        }

        public String getArea() {
            return area;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * The only setter in this reply; the picker changes the choice on the client side.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

/*
 * Models one row of a grouped, linked list. A row is either a header, built from a flag and the
 * header text, or a content row that wraps an ItemInfo. ItemInfo carries one dish's display and
 * ordering data: content text, image URL, id, side flag, price, sold-out flag, shortcut code and
 * count. All of these fields can be changed through setters after construction.
 */
package com.melterio.dcsysapp.diancai.bean;

import com.kunminx.linkage.bean.BaseGroupedItem;

public class ElemeGroupedItem extends BaseGroupedItem<ElemeGroupedItem.ItemInfo> {


    /**
     * Header-row constructor: the base class keeps the flag and text, and no ItemInfo is attached.
     */
    public ElemeGroupedItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Content-row constructor: the row is built from its ItemInfo alone.
     */
    public ElemeGroupedItem(ItemInfo info) {
        super(info);
    }

    /**
     * The header and title go to the base ItemInfo. The remaining fields are stored here without
     * any validation.
     */
    public static class ItemInfo extends BaseGroupedItem.ItemInfo {
        private String content;
        private String imgUrl;
        private String id;
        /**
         * Stored as an int flag. No values are checked or interpreted in this class.
         */
        private int hasSide;
        private double price;
        /**
         * Also an int flag, stored exactly as the caller passes it.
         */
        private int soldOut;
        private String shortcutCode;
        /**
         * A mutable count: setCount overwrites it directly, with no range or negativity check.
         */
        private int count;


        public ItemInfo(String header, String title, String content, String imgUrl,
                        String id, int hasSide, double price, int soldOut,
                        String shortcutCode, int count) {
            super(header, title);
            this.content = content;
            this.imgUrl = imgUrl;
            this.id = id;
            this.hasSide = hasSide;
            this.price = price;
            this.soldOut = soldOut;
            this.shortcutCode = shortcutCode;
            this.count = count;

        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getHasSide() {
            return hasSide;
        }

        public void setHasSide(int hasSide) {
            this.hasSide = hasSide;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getSoldOut() {
            return soldOut;
        }

        public void setSoldOut(int soldOut) {
            this.soldOut = soldOut;
        }

        public String getShortcutCode() {
            return shortcutCode;
        }

        public void setShortcutCode(String shortcutCode) {
            this.shortcutCode = shortcutCode;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

}

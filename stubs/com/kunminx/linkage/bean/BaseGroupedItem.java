/* Stand-in for LinkageRecyclerView's BaseGroupedItem (com.kunminx.linkage, not served on Maven Central):
   a row of the linked list, either a group header or an item; field names match the JSON Gson fills. */
package com.kunminx.linkage.bean;

public abstract class BaseGroupedItem<T extends BaseGroupedItem.ItemInfo> {
    public boolean isHeader;
    public T info;
    public String header;

    public BaseGroupedItem(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public BaseGroupedItem(T info) {
        this.info = info;
    }

    public static class ItemInfo {
        private String title;
        private String group;

        protected ItemInfo() { }

        public ItemInfo(String title, String group) {
            this.title = title;
            this.group = group;
        }

        public String getTitle() { return title; }
        public String getGroup() { return group; }
    }
}

/*
 * Holds a list of types, each an id and a name, both strings and both read only through getters.
 */
package com.melterio.dcsysapp.typelist;

import java.util.List;

/**
 * Reply of /restaurant/getAlltype: every dining type.
 */
public class ThisTypeListBean {
    private List<TypeListBean> type_list;

    public List<TypeListBean> getType_list() {
        return type_list;
    }

    public static class TypeListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

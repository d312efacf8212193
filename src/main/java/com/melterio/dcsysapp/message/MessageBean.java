package com.melterio.dcsysapp.message;

import java.util.List;

/**
 * One page of the user's messages (/user/myMessage); also the reply type of calls whose data is
 * not read.
 */
public class MessageBean {

    /**
     * Null when a reply carries no list, as with the calls whose data is not read.
     */
    private List<MessageListBean> message_list;

    public List<MessageListBean> getMessage_list() {
        return message_list;
    }

    public static class MessageListBean {
        private String id;
        private String title;
        private String content;
        private String create_time;
        /** Web page opened for the message. */
        private String url;
        /** App route followed instead of the web screen, when set. */
        private String router;
        /** 0 unread. */
        private int status;
        /** 1 shop message, 0 and 2 system messages. */
        private int msg_type;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUrl() {
            return url;
        }

        public String getRouter() {
            return router;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The only setter, so a message's status can be changed on the client side.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getMsg_type() {
            return msg_type;
        }
    }
}

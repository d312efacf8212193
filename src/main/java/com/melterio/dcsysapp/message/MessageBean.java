package com.melterio.dcsysapp.message;

import java.util.List;

/**
 * The user's messages (/user/myMessage); status 0 is unread.
 */
public class MessageBean {
    private List<MessageListBean> message_list;

    public List<MessageListBean> getMessage_list() {
        return message_list;
    }

    public static class MessageListBean {
        private String id;
        private String title;
        private String content;
        private String create_time;
        private String url;
        private String router;
        private int status;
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

        public void setStatus(int status) {
            this.status = status;
        }

        public int getMsg_type() {
            return msg_type;
        }
    }
}

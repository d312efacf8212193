package com.melterio.dcsysapp.main.bean;

/**
 * Translator reply: the translated text is content.out.
 */
public class AddressTranslateBean {
    /**
     * Null when the reply has no content; check it before calling getOut.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String out;

        public String getOut() {
            return out;
        }
    }
}

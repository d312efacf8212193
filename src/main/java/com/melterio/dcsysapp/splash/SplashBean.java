/*
 * Holds the splash screen's image value as received; it is only read.
 */
package com.melterio.dcsysapp.splash;

public class SplashBean {
    private String image;

    public String getImage() {
        return image;
    }
}

package com.melterio.dcsysapp.login;

/**
 * Reply of /basic/login and of the profile calls that answer with the user (/user/updateProfile
 * among them); the login screens read its user, the profile screen only its arrival.
 */
public class LoginBean {
}

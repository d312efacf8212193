package com.melterio.dcsysapp.login.fragment;

import base.activity.BaseFragment;

/**
 * E-mail tab of the login screen; LoginActivity keeps it in its tab list but shows its own fields.
 */
public class LoginEmailFragment extends BaseFragment {
}

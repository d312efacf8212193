package com.melterio.dcsysapp.login.fragment;

import base.activity.BaseFragment;

/**
 * Phone tab of the login screen; LoginActivity keeps it in its tab list but shows its own fields.
 */
public class LoginPhoneFragment extends BaseFragment {
}

/* Placeholder, not a library stand-in: the menu and search screens (issue 9) name the order
   confirmation screen's class, which joins the build with issue 10. Delete this file then. */
package com.melterio.dcsysapp.xiadan;

public class XiaDanActivity extends android.app.Activity {
}

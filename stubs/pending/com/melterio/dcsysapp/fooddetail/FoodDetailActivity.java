/* Placeholder, not a library stand-in: the menu and search screens (issue 9) name the food page's
   class, which is written in issue 8. Delete this file then. */
package com.melterio.dcsysapp.fooddetail;

public class FoodDetailActivity extends android.app.Activity {
}

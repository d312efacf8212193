/* Stand-in for UnionPay's PayActivity (not served): only used as a class literal; never started. */
package com.unionpay.uppay;

import android.app.Activity;

public class PayActivity extends Activity {
}

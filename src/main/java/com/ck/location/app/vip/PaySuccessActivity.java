/*
 * Screen that shows the payment success layout; its done button only closes it, and it sets no
 * activity result.
 */
package com.ck.location.app.vip;

import android.app.Activity;
import android.os.Bundle;

import com.ck.location.R;

public class PaySuccessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        findViewById(R.id.pay_success_done).setOnClickListener(v -> finish());
    }
}

package com.ck.location.app.order.result;

import android.app.Activity;
import android.os.Bundle;

import com.ck.location.R;

/**
 * Tells that the refund application was sent; it answers 2201, which closes the refund form too.
 */
public class RefundApplySuccessActivity extends Activity {

    public static final int RESULT_APPLIED = 2201;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_success);
        setResult(RESULT_APPLIED);
        findViewById(R.id.refund_success_done).setOnClickListener(v -> finish());
    }
}

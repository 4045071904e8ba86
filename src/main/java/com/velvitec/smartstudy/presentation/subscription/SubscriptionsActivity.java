package com.velvitec.smartstudy.presentation.subscription;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the payment screen: payment is a billing service that is not rebuilt here. It
 * answers unpaid, closing at once with RESULT_CANCELED.
 */
public class SubscriptionsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

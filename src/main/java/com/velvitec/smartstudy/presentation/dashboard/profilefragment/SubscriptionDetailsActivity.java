package com.velvitec.smartstudy.presentation.dashboard.profilefragment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen of the app that the activation screen only opens.
 */
public class SubscriptionDetailsActivity extends AppCompatActivity {
}

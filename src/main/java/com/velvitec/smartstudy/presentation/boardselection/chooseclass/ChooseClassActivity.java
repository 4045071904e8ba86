package com.velvitec.smartstudy.presentation.boardselection.chooseclass;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen of the app that the activation screen only opens.
 */
public class ChooseClassActivity extends AppCompatActivity {
}

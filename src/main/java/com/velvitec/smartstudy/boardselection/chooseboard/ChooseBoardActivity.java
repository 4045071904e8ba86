package com.velvitec.smartstudy.boardselection.chooseboard;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen of the app that the activation screen only opens.
 */
public class ChooseBoardActivity extends AppCompatActivity {
}

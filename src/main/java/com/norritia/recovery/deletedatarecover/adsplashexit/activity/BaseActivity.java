package com.norritia.recovery.deletedatarecover.adsplashexit.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the home screen and the folder lists.
 */
public class BaseActivity extends AppCompatActivity {
}

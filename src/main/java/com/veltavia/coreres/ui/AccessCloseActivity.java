/*
 * Shows a fixed layout and swallows the back key, so the user cannot leave this screen by pressing
 * back.
 */
package com.veltavia.coreres.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.veltavia.coreres.R;

public class AccessCloseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_close);
    }

    /**
     * The empty body, with no call to super, is what stops back from finishing the activity.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}

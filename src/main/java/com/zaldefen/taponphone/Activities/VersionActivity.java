/*
 * Shows the version screen, whose close button finishes the activity. Each resume runs
 * SecureSettingsChecker.checkAndReport, and a true result ends the task.
 */
package com.zaldefen.taponphone.Activities;

import app.log.SecureSettingsChecker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldefen.taponphone.R;

public class VersionActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int flow;
        // parseInt("0") is always 0, so the layout is set and flow becomes 12, and the close view
        // is then found.
        if (Integer.parseInt("0") != 0) {
            flow = 10;
        } else {
            setContentView(R.layout.activity_version);
            flow = 12;
        }
        (flow != 0 ? findViewById(R.id.close) : null).setOnClickListener(view -> finish());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SecureSettingsChecker.checkAndReport(getApplicationContext(), true)) {
            finishAndRemoveTask();
            finish();
        }
    }
}

/*
 * Wires the home layout's button to KeyboardPreview and replaces the default back action, so back
 * opens ExitActivity instead of finishing this activity.
 */
package com.lorrator.keyboard;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import com.lorrator.chinese.R;

import base.BaseActivity;

/** Where every flow ends: its button opens the keyboard try-out, and back opens the exit screen. */
public final class HomeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.tryKeyboardButton).setOnClickListener(
                view -> startActivity(new Intent(this, KeyboardPreview.class)));
        // Enabled from the start and tied to this activity's lifecycle; while it is registered,
        // back never finishes home itself.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                startActivity(new Intent(HomeActivity.this, ExitActivity.class));
            }
        });
    }
}

/*
 * Shows the launch layout with two buttons: pickImage opens an ACTION_GET_CONTENT picker for any
 * image type and waits for its answer, and openSettings starts Settings directly. A successful
 * pick comes back through onActivityResult, which hands the picked URI to MainActivity as its
 * intent data.
 */
package com.solvobex.photonic.editor.pro.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.solvobex.photonic.editor.pro.R;

/**
 * The app's start: picks a photo to hand to MainActivity, or opens Settings.
 */
public class LaunchActivty extends AppCompatActivity {

    /**
     * Request code that ties the picker's answer in onActivityResult back to the pickImage button.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        findViewById(R.id.pickImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        findViewById(R.id.openSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LaunchActivty.this, Settings.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, or a result without an intent or URI is dropped,
        // so the launch screen simply stays open.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent edit = new Intent(this, MainActivity.class);
            edit.setData(data.getData());
            startActivity(edit);
        }
    }
}

/*
 * Hosts the settings screen: a back button that closes it, two buttons that open the legacy store
 * and legacy effect store screens, and a container that receives a SettingFragment listing the
 * downloaded effects.
 */
package com.melralin.libfuncview.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.onlinestore.OnlineStoreActivity;
import com.melralin.libfuncview.onlinestore.OnlineStoreEffectActivity;

/**
 * Manages the downloaded effects (SettingFragment) on a screen of its own, with entries to the
 * legacy online store screens.
 */
public class SettingEffectActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect_setting);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_online_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store opens on top of this screen, so returning from it resumes this screen
                // and the fragment reloads its list.
                startActivity(new Intent(SettingEffectActivity.this, OnlineStoreActivity.class));
            }
        });
        findViewById(R.id.btn_online_effects).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingEffectActivity.this, OnlineStoreEffectActivity.class));
            }
        });
        // Adds the fragment only on first creation, because after a recreation the fragment
        // manager restores the earlier SettingFragment, and adding again would stack a second copy
        // in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new SettingFragment()).commit();
        }
    }
}

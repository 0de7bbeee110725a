package com.melralin.libfuncview.setting;

/**
 * The legacy online store's settings: the same management of downloaded effects.
 */
public class SettingActivity extends SettingEffectActivity {
}

package org.zenvevex.belrotro.core;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.LocaleSettings;

/**
 * Base of the app's screens. Code that works with any of them (sheets, adapters) takes this
 * type rather than a single activity. A screen builds itself in four steps that onCreate calls
 * in order: {@link #init()} sets the content view and finds the views, {@link #loadUi()} styles
 * them, {@link #listener()} wires their listeners and {@link #load()} loads the data. A screen
 * overrides the steps it has. Like the app's services, a screen takes the language chosen in the
 * settings ({@link LocaleSettings}) from its start.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleSettings.applyLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        loadUi();
        listener();
        load();
    }

    public void init() {
    }

    public void loadUi() {
    }

    public void listener() {
    }

    public void load() {
    }
}

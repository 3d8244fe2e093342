/*
 * Gives WXEntryActivity a base whose only change to AppCompatActivity is the default ViewModel
 * factory. View models it asks for without naming a factory are therefore built by
 * ViewModelFactory.of for this activity.
 */
package tech.zenreren.life.wxapi;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.di.ViewModelFactory;

/**
 * Base of the @AndroidEntryPoint WXEntryActivity. Nothing is injected; view models come from the
 * app's factory.
 */
public abstract class Hilt_WXEntryActivity extends AppCompatActivity {
    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactory.of(this);
    }
}

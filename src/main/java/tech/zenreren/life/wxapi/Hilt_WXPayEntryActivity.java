package tech.zenreren.life.wxapi;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the @AndroidEntryPoint WXPayEntryActivity. Nothing is injected.
 */
public abstract class Hilt_WXPayEntryActivity extends AppCompatActivity {
}

/*
 * Generic base activity that only forwards the view-binding inflate function to
 * BaseBindingActivity. It adds no fields or behavior of its own, so a subclass gets all its setup
 * from BaseBindingActivity.
 */
package tech.zenreren.life.ui.activity;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

import tech.zenreren.life.base.BaseBindingActivity;

/**
 * Base of the @AndroidEntryPoint JournalDetailActivity. Nothing is injected; view models come from the
 * base's factory.
 */
public abstract class Hilt_JournalDetailActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> {
    public Hilt_JournalDetailActivity(@NonNull Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
    }
}

/*
 * Stand-in for Longan's ViewModel.kt (com.dylanc.longan, not served): view models kept in one store for
 * the whole application.
 */
package com.dylanc.longan

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

val applicationViewModelStore: ViewModelStore by lazy { ViewModelStore() }

inline fun <reified VM : ViewModel> ComponentActivity.applicationViewModels(
  noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> =
  ViewModelLazy(VM::class, { applicationViewModelStore }, factoryProducer ?: { defaultViewModelProviderFactory })

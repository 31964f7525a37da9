package com.calmezo.fake.call.prank.fakechat.ui.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Shared by the home page and the fake-chat setup screens through `by viewModels()`; it holds no
 * state yet. The no-arg constructor lets the default factory create it on non-Hilt hosts.
 */
class NTDOtherMainActivityViewModel : ViewModel()

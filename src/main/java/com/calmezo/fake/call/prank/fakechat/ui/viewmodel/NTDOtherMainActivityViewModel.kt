package com.calmezo.fake.call.prank.fakechat.ui.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Screen-scoped ViewModel the fake screens obtain through `by viewModels()`. It holds no state yet.
 */
class NTDOtherMainActivityViewModel : ViewModel()

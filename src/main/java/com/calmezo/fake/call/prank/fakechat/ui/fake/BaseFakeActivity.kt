package com.calmezo.fake.call.prank.fakechat.ui.fake

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingActivity

/** Fake-call set-up screens' base: the screen sets itself up in initialize, run as the base's initViews. */
abstract class BaseFakeActivity<B : ViewBinding>(bindingFactory: (LayoutInflater) -> B) :
    BaseBindingActivity<B>(bindingFactory) {

    override fun initViews() = initialize()

    protected abstract fun initialize()
}

package com.rallerio.santa.call.prank.fakechat.activity.ui.onboarding

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingActivity

/** Onboarding's base: the screen fills its content in setupContent, run as the base's initViews. */
abstract class BaseActivity<B : ViewBinding>(bindingFactory: (LayoutInflater) -> B) :
    BaseBindingActivity<B>(bindingFactory) {

    override fun initViews() = setupContent()

    protected abstract fun setupContent()
}

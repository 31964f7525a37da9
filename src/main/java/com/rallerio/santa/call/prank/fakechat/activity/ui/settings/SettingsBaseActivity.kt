package com.rallerio.santa.call.prank.fakechat.activity.ui.settings

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingActivity

/** Settings screens' base: BaseBindingActivity as is (the screen overrides initViews). */
abstract class SettingsBaseActivity<B : ViewBinding>(bindingFactory: (LayoutInflater) -> B) :
    BaseBindingActivity<B>(bindingFactory)

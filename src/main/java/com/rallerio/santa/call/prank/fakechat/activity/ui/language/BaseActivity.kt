package com.rallerio.santa.call.prank.fakechat.activity.ui.language

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingActivity

/** Language screen's base: BaseBindingActivity as is (the screen overrides initViews). */
abstract class BaseActivity<B : ViewBinding>(bindingFactory: (LayoutInflater) -> B) :
    BaseBindingActivity<B>(bindingFactory)

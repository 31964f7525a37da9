package app.ui.base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * Base of the language and onboarding screens. A screen either overrides initViews (language) or
 * fills its content in setupContent, which runs as the base's initViews (onboarding).
 */
abstract class BaseActivity<B : ViewBinding>(bindingFactory: (LayoutInflater) -> B) :
    BaseBindingActivity<B>(bindingFactory) {

    override fun initViews() = setupContent()

    protected open fun setupContent() {}
}

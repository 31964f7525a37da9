/*
 * Function object that inflates the letter-success screen's view binding from a LayoutInflater,
 * for the base activity.
 */
package com.calmezo.fake.call.prank.fakechat.ui.letter

import android.view.LayoutInflater
import app.binding.ActivityLetterSuccessfullyBinding

internal object BindingInflater : (LayoutInflater) -> ActivityLetterSuccessfullyBinding by {
    ActivityLetterSuccessfullyBinding.inflate(
        it
    )
}

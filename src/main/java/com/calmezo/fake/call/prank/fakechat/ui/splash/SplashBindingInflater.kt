/*
 * Exposes ActivitySplashBinding::inflate as a function object for the splash activity's base
 * class.
 */
package com.calmezo.fake.call.prank.fakechat.ui.splash

import android.view.LayoutInflater
import app.binding.ActivitySplashBinding

internal object SplashBindingInflater :
    Function1<LayoutInflater, ActivitySplashBinding> by ActivitySplashBinding::inflate

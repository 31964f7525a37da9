/*
 * Abstract view-binding activity base that injects its dependencies a single time from an activity
 * component created on demand. Construction forwards the inflate function to BaseBindingActivity
 * and registers a context listener. That listener calls injectOnce, which gets the component
 * through generatedComponent and getComponentManager. It casts the component to
 * FakeMessengerComponent and injects this object as an NTDViewFakeMessengerActivity. View models
 * are created through Hilt's activity factory, wrapped around the superclass default.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseBindingActivity;

import di.FakeMessengerComponent;

import kotlin.jvm.functions.Function1;

public abstract class FakeMessengerHiltActivity<B extends ViewBinding> extends BaseBindingActivity<B> implements dagger.hilt.internal.GeneratedComponentManager{
        /**
         * Written once while holding componentManagerLock; volatile lets the unlocked null check
         * in getComponentManager see a complete object.
         */
        private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
        private final Object componentManagerLock = new Object();
        private boolean injected = false;
        /**
         * @param inflateBinding Function to inflate the ViewBinding.
         */
        FakeMessengerHiltActivity(Function1<? super LayoutInflater, ? extends B> inflateBinding) {
            super(inflateBinding);
            registerContextListener();
        }

        private void registerContextListener() {
            addOnContextAvailableListener(
                    new androidx.activity.contextaware.OnContextAvailableListener() {
                        @Override
                        public void onContextAvailable(Context context) {
                            // Called from ComponentActivity.onCreate when the context becomes
                            // available, so injection is done before the subclass's onCreate
                            // continues past super.onCreate.
                            injectOnce();
                        }
                    });
        }

        @Override
        public final Object generatedComponent() {
            return getComponentManager().generatedComponent();
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                    this, super.getDefaultViewModelProviderFactory());
        }

        public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
            if (componentManager == null) {
                synchronized (componentManagerLock) {
                    if (componentManager == null) {
                        componentManager = createComponentManager();
                    }
                }
            }
            return componentManager;
        }

        protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
            return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }

        protected void injectOnce() {
            // The flag is raised first, so a repeat call does nothing. Both casts are checked, so
            // a wrong subclass or component type throws ClassCastException.
            if (!injected) {
                injected = true;
                ((FakeMessengerComponent) generatedComponent())
                        .inject((NTDViewFakeMessengerActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
            }
        }
    }

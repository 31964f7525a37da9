/*
 * Abstract base for a view-binding screen that receives its dependencies once, from an activity
 * component that is built on first use. The constructor passes the inflate function to
 * BaseBindingActivity and registers a context listener. When that listener fires, injectOnce takes
 * the component from generatedComponent, which is backed by getComponentManager. It casts the
 * component to ChooseThemesComponent and injects this object as an NTDViewChooseThemesActivity.
 * Hilt's activity factory wraps the default view model factory from the superclass.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseBindingActivity;

import di.ChooseThemesComponent;

import kotlin.jvm.functions.Function1;

public abstract class ChooseThemesHiltActivity<B extends ViewBinding> extends BaseBindingActivity<B> implements dagger.hilt.internal.GeneratedComponentManager{
        /**
         * Volatile, so a thread that reads a non-null value outside the lock also sees a fully
         * built manager.
         */
        private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
        private final Object componentManagerLock = new Object();
        /**
         * Set before inject runs, so any later or nested call to injectOnce does nothing.
         */
        private boolean injected = false;
        /**
         * @param inflateBinding Function to inflate the ViewBinding.
         */
        ChooseThemesHiltActivity(Function1<? super LayoutInflater, ? extends B> inflateBinding) {
            super(inflateBinding);
            registerContextListener();
        }

        private void registerContextListener() {
            addOnContextAvailableListener(
                    new androidx.activity.contextaware.OnContextAvailableListener() {
                        @Override
                        public void onContextAvailable(Context context) {
                            // AndroidX dispatches this from ComponentActivity.onCreate, so fields
                            // are injected before super.onCreate returns to the subclass.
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

        /**
         * Double-checked lazy creation: only the first caller takes the lock and builds the
         * manager, and later calls return the stored one.
         */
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
            if (!injected) {
                injected = true;
                ((ChooseThemesComponent) generatedComponent())
                        .inject((NTDViewChooseThemesActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
            }
        }
    }

/*
 * Abstract base for a view-binding screen whose dependencies are injected once from an activity
 * component created on first use. The constructor gives the inflate function to
 * BaseBindingActivity and registers a context listener. The listener's callback runs injectOnce,
 * which casts the component from generatedComponent (backed by getComponentManager) to
 * FakeSkypeComponent. It then injects this object as an NTDViewFakeSkypeActivity.
 * getDefaultViewModelProviderFactory lets Hilt's activity factory wrap the superclass default.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseBindingActivity;

import di.FakeSkypeComponent;

import kotlin.jvm.functions.Function1;

public abstract class FakeSkypeHiltActivity<B extends ViewBinding>
        extends BaseBindingActivity<B> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile, so the unlocked read in getComponentManager never sees a manager that is still
     * being built.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * @param inflateBinding Function to inflate the ViewBinding.
     */
    FakeSkypeHiltActivity(Function1<? super LayoutInflater, ? extends B> inflateBinding) {
        super(inflateBinding);
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // Fired from ComponentActivity.onCreate, so fields are set before the
                        // subclass's onCreate runs past super.onCreate.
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
        // The lock is taken only while the manager is still null; the second check inside it stops
        // two threads from building two managers.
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
        // Only the first call injects, because the flag flips before inject and later calls skip
        // the block.
        if (!injected) {
            injected = true;
            ((FakeSkypeComponent) generatedComponent())
                    .inject((NTDViewFakeSkypeActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}

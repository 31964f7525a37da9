/*
 * Abstract base for a view-binding screen that injects its dependencies once from an activity
 * component built on first request. The constructor forwards the inflate function to
 * BaseBindingActivity and registers a context listener. The listener runs injectOnce, which
 * obtains the component through generatedComponent and getComponentManager, casts it to
 * FakeVideoComponent and injects this object as an NTDViewFakeVideoActivity. Hilt's activity
 * factory wraps the superclass's default view model factory.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseBindingActivity;

import di.FakeVideoComponent;

import kotlin.jvm.functions.Function1;

public abstract class FakeVideoHiltActivity<B extends ViewBinding>
        extends BaseBindingActivity<B> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile, so the unlocked null check in getComponentManager sees either null or a fully
     * constructed manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * @param inflateBinding Function to inflate the ViewBinding.
     */
    FakeVideoHiltActivity(Function1<? super LayoutInflater, ? extends B> inflateBinding) {
        super(inflateBinding);
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // Dispatched from ComponentActivity.onCreate, so fields are injected
                        // before the subclass's onCreate code after super.onCreate.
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

    /**
     * Protected hook that getComponentManager calls only once per instance; an override can return
     * a different manager.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectOnce() {
        // The flag is set before injecting, so only the first call reaches inject.
        if (!injected) {
            injected = true;
            ((FakeVideoComponent) generatedComponent())
                    .inject((NTDViewFakeVideoActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}

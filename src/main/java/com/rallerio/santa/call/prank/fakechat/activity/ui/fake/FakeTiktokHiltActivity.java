/*
 * Abstract view-binding activity base that gets its dependencies injected once, from an activity
 * component that getComponentManager builds lazily. The constructor hands the inflate function to
 * BaseBindingActivity and registers a context listener. That listener triggers injectOnce, which
 * casts generatedComponent to FakeTiktokComponent and injects this object as an
 * NTDViewFakeTiktokActivity. The view model factory is Hilt's activity factory, using the
 * superclass factory as its default.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseBindingActivity;

import di.FakeTiktokComponent;

import kotlin.jvm.functions.Function1;

public abstract class FakeTiktokHiltActivity<B extends ViewBinding>
        extends BaseBindingActivity<B> implements dagger.hilt.internal.GeneratedComponentManager {
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Marks that injection already ran, so injectOnce acts only on its first call.
     */
    private boolean injected = false;

    /**
     * @param inflateBinding Function to inflate the ViewBinding.
     */
    FakeTiktokHiltActivity(Function1<? super LayoutInflater, ? extends B> inflateBinding) {
        super(inflateBinding);
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // AndroidX calls this during ComponentActivity.onCreate, so injected
                        // fields are available once super.onCreate returns.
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
        // Double-checked locking: the lock is taken only while the manager is null, and the second
        // check keeps two threads from each creating one.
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
        // Both casts are checked: if the runtime class is not NTDViewFakeTiktokActivity, or the
        // component does not implement FakeTiktokComponent, a ClassCastException is thrown.
        if (!injected) {
            injected = true;
            ((FakeTiktokComponent) generatedComponent()).inject((NTDViewFakeTiktokActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}

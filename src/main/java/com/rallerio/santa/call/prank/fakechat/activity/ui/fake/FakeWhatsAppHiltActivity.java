/*
 * Abstract view-binding activity base that performs one injection through an activity component
 * created lazily by getComponentManager. The constructor passes the inflate function to
 * BaseBindingActivity and adds a context listener. When the context is available, injectOnce casts
 * generatedComponent to FakeWhatsAppComponent and injects this object as an
 * NTDViewFakeWhatsAppActivity. The default view model factory is wrapped by Hilt's activity
 * factory, with the superclass factory as fallback.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseBindingActivity;

import di.FakeWhatsAppComponent;

import kotlin.jvm.functions.Function1;

public abstract class FakeWhatsAppHiltActivity<B extends ViewBinding>
        extends BaseBindingActivity<B> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile, so a thread passing the unlocked check never sees a partly built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * @param inflateBinding Function to inflate the ViewBinding.
     */
    FakeWhatsAppHiltActivity(Function1<? super LayoutInflater, ? extends B> inflateBinding) {
        super(inflateBinding);
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // AndroidX invokes this from ComponentActivity.onCreate, so injection
                        // finishes before super.onCreate returns to the subclass.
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
        // Lazy double-checked creation: only the first caller builds the manager under
        // componentManagerLock.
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
        // Guarded by the flag so only the first call injects; both casts are checked and throw
        // ClassCastException on a mismatched subclass or component.
        if (!injected) {
            injected = true;
            ((FakeWhatsAppComponent) generatedComponent())
                    .inject((NTDViewFakeWhatsAppActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}

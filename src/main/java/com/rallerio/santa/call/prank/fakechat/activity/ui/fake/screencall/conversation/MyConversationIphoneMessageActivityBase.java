/*
 * Abstract AppCompatActivity base that runs one field injection from an activity component that is
 * built lazily. Its constructor registers a context listener, and the listener calls injectOnce.
 * injectOnce casts the component from generatedComponent, which getComponentManager creates on
 * demand, to MyConversationIphoneMessageComponent. It then injects this object as an
 * NTDViewMyConversationIphoneMessageActivity. The view model factory is Hilt's activity factory
 * wrapped around the superclass default.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation;

import android.content.Context;

public abstract class MyConversationIphoneMessageActivityBase extends androidx.appcompat.app.AppCompatActivity implements

        dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile, so the unlocked check in getComponentManager never observes a partly constructed
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    MyConversationIphoneMessageActivityBase(){
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // Dispatched during ComponentActivity.onCreate, so injected fields are set
                        // before the subclass's onCreate continues past super.onCreate.
                        injectOnce();
                    }
                });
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
        // The flag is set before inject, so later calls skip injection; a mismatched subclass or
        // component type throws ClassCastException at the casts.
        if (!injected) {
            injected = true;
            ((MyConversationIphoneMessageComponent) generatedComponent()).inject(
                    ((NTDViewMyConversationIphoneMessageActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }
    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}

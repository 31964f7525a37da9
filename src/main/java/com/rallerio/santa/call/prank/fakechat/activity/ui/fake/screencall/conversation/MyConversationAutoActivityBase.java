/*
 * Abstract AppCompatActivity base that injects itself once from an activity component created on
 * first use. The constructor registers a context listener that calls injectOnce. injectOnce
 * fetches the component through generatedComponent and getComponentManager, casts it to
 * MyConversationAutoComponent and injects this object as an NTDViewMyConversationAutoActivity.
 * Hilt's activity factory wraps the superclass's default view model factory.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation;

import android.content.Context;

public abstract class MyConversationAutoActivityBase extends androidx.appcompat.app.AppCompatActivity implements
        dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile, so the unlocked null check sees either null or a finished manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    MyConversationAutoActivityBase(){
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // Fired from ComponentActivity.onCreate, so injection completes before
                        // super.onCreate returns to the subclass.
                        injectOnce();
                    }
                });
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking: the lock is taken only while the manager is null, and the inner
        // check prevents building two managers.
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
        // Only the first call injects; both casts are checked and throw ClassCastException if the
        // types do not match.
        if (!injected) {
            injected = true;
            ((MyConversationAutoComponent) generatedComponent()).inject(
                    ((NTDViewMyConversationAutoActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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

/*
 * Abstract AppCompatActivity base that performs a single injection through an activity component
 * built lazily by getComponentManager. The constructor registers a context listener, and the
 * listener calls injectOnce. injectOnce casts generatedComponent to MyConversationTiktokComponent
 * and injects this object as an NTDViewMyConversationTiktokActivity. The default view model
 * factory is wrapped by Hilt's activity factory, with the superclass factory as fallback.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation;

import android.content.Context;

public abstract class MyConversationTiktokActivityBase extends androidx.appcompat.app.AppCompatActivity implements

        dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile, so a thread passing the unlocked null check sees a complete manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    MyConversationTiktokActivityBase(){
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // Runs during ComponentActivity.onCreate, so injected fields are ready
                        // once super.onCreate returns to the subclass.
                        injectOnce();
                    }
                });
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Lazy double-checked creation: only the first caller takes the lock and builds the
        // manager.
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
        // Guarded by the flag so injection happens once; both casts are checked and throw
        // ClassCastException on a type mismatch.
        if (!injected) {
            injected = true;
            ((MyConversationTiktokComponent) generatedComponent()).inject(
                    ((NTDViewMyConversationTiktokActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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

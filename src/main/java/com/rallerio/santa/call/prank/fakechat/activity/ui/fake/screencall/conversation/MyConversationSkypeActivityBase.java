/*
 * Abstract AppCompatActivity base that injects its fields once from an activity component created
 * on first request. The constructor registers a context listener whose callback is injectOnce.
 * injectOnce casts generatedComponent, backed by getComponentManager, to
 * MyConversationSkypeComponent and injects this object as an NTDViewMyConversationSkypeActivity.
 * Hilt's activity factory wraps the superclass's default view model factory.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation;

import android.content.Context;

public abstract class MyConversationSkypeActivityBase extends androidx.appcompat.app.AppCompatActivity implements

        dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile, so the double-checked lock in getComponentManager publishes a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    MyConversationSkypeActivityBase(){
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // AndroidX calls this from ComponentActivity.onCreate, so injection is
                        // done before super.onCreate returns.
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
        // Only the first call injects, because the flag flips before inject and a second call
        // finds it true.
        if (!injected) {
            injected = true;
            ((MyConversationSkypeComponent) generatedComponent()).inject(
                    ((NTDViewMyConversationSkypeActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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

/*
 * Abstract AppCompatActivity base that performs one field injection through an activity component
 * built lazily. Its constructor registers a context listener whose callback runs injectOnce.
 * injectOnce casts the component returned by generatedComponent, which getComponentManager builds
 * on demand, to MyConversationComponent. It then injects this object as an
 * NTDViewMyConversationActivity. The view model factory wraps the superclass default with Hilt's
 * activity factory.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation;

import android.content.Context;

public abstract class MyConversationActivityBase extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile pairs with the double-checked lock in getComponentManager, so no thread sees a
     * half-built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    MyConversationActivityBase(){
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // Runs during ComponentActivity.onCreate, before super.onCreate returns,
                        // so injected fields are ready for the subclass's onCreate.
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
        // The flag is raised before injecting, so only the first call reaches inject.
        if (!injected) {
            injected = true;
            ((MyConversationComponent) generatedComponent()).inject(
                    ((NTDViewMyConversationActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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

/*
 * Abstract AppCompatActivity base that injects itself once from an activity component made on
 * first use. The constructor registers a context listener that triggers injectOnce. injectOnce
 * obtains the component through generatedComponent and getComponentManager, casts it to
 * MyConversationWhatsAppComponent and injects this object as an
 * NTDViewMyConversationWhatsAppActivity. Hilt's activity factory wraps the superclass's default
 * view model factory.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation;

import android.content.Context;

public abstract class MyConversationWhatsAppActivityBase extends androidx.appcompat.app.AppCompatActivity implements

        dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile, so the unlocked read in getComponentManager sees either null or a fully built
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    MyConversationWhatsAppActivityBase(){
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // Called from ComponentActivity.onCreate when the context is available, so
                        // injection precedes the subclass's code after super.onCreate.
                        injectOnce();
                    }
                });
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // The lock is taken only while the manager is null, and the second check inside it stops a
        // second manager from being built.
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
        // The flag is raised first, so only the first call injects.
        if (!injected) {
            injected = true;
            ((MyConversationWhatsAppComponent) generatedComponent()).inject(
                    ((NTDViewMyConversationWhatsAppActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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

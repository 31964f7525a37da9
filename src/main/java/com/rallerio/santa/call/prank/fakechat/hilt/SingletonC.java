/*
 * Supplies Hilt's activity machinery with components for the screens listed below. Hilt's managers
 * ask SingletonC for a retained-component builder and get a RetainedC. They ask that for an
 * activity-component builder and get an ActivityC, whose inject overloads set fields on the screen
 * being created. The only state passed down the chain is the Application given to SingletonC, and
 * each RetainedC also owns one ActivityRetainedLifecycle. Nothing is cached: every build makes a
 * new component.
 */
package com.rallerio.santa.call.prank.fakechat.hilt;

import android.app.Activity;
import android.app.Application;

import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewChooseThemesActivity;
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeMessengerActivity;
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeSkypeActivity;
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeTiktokActivity;
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeVideoActivity;
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeWhatsAppActivity;
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.*;

import java.util.Collections;

import ads.AdHelper;
import app.adapter.ChatAdapter;
import app.adapter.ChatAdapter2;
import app.adapter.ChatAdapter3;
import app.adapter.ChatBubbleAdapter;
import app.adapter.ChatMessageAdapter2;
import app.config.AdConfig;
import app.controller.AdController;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import di.ChooseThemesComponent;
import di.FakeMessengerComponent;
import di.FakeSkypeComponent;
import di.FakeTiktokComponent;
import di.FakeVideoComponent;
import di.FakeWhatsAppComponent;

/**
 * The application's component, written by hand in place of hilt-compiler's output (hilt-android 2.38.1):
 * the app (SingletonC) builds one retained component per activity (RetainedC, kept across
 * configuration changes), which builds the activity component (ActivityC) that injects the 12 screens
 * with Hilt-style bases. Nothing in the app is injected by type, so each component only creates what
 * the screens read.
 */
public final class SingletonC implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    /**
     * Passed unchanged to each RetainedC and from there to each ActivityC, which needs it for the
     * view-model factory.
     */
    private final Application application;

    public SingletonC(Application application) {
        this.application = application;
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // The lambda is the builder's build(); each call makes a new RetainedC, so each one has
        // its own lifecycle object.
        return () -> new RetainedC(application);
    }

    /**
     * One per retained scope: it outlives a configuration change of its activity, while a new
     * ActivityC is built for each activity instance.
     */
    static final class RetainedC implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        private final Application application;
        // Hilt's own lifecycle class: the retained view model casts it back when the activity finishes.
        private final ActivityRetainedLifecycle lifecycle = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

        RetainedC(Application application) {
            this.application = application;
        }

        /**
         * Returns the one object created with this component, so every caller for the same
         * retained component sees the same lifecycle.
         */
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // activity() keeps nothing and returns the same builder, as ActivityC is made from the
            // application alone; every build() returns a new ActivityC.
            return new ActivityComponentBuilder() {
                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    return new ActivityC(application);
                }
            };
        }
    }

    /**
     * Implements each screen's component interface, so one class answers every screen's inject
     * call, and the overload is picked by the screen's own type.
     */
    static final class ActivityC implements ActivityComponent, GeneratedComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            FakeWhatsAppComponent, FakeVideoComponent, FakeMessengerComponent, FakeSkypeComponent,
            FakeTiktokComponent, ChooseThemesComponent,
            MyConversationComponent, MyConversationAutoComponent, MyConversationIphoneMessageComponent,
            MyConversationSkypeComponent, MyConversationTiktokComponent, MyConversationWhatsAppComponent {
        private final Application application;

        ActivityC(Application application) {
            this.application = application;
        }

        /** No @HiltViewModel exists, so the factory gets no keys and never builds a view-model component. */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    application, Collections.<String>emptySet(), null);
        }

        // Unscoped @Inject constructors: Hilt makes a new one for each injection.
        @Override public void inject(NTDViewFakeWhatsAppActivity activity) { activity.adController = new AdController(); }
        /**
         * Each injection makes a fresh AdHelper, not shared with other screens or with later
         * instances of this one.
         */
        @Override public void inject(NTDViewFakeVideoActivity activity) { activity.adHelper = new AdHelper(); }
        /**
         * An empty body sets nothing; the activity's fields keep whatever values they start with.
         */
        @Override public void inject(NTDViewFakeMessengerActivity activity) {}
        @Override public void inject(NTDViewFakeSkypeActivity activity) {}
        @Override public void inject(NTDViewFakeTiktokActivity activity) { activity.adConfig = new AdConfig(); }
        // Not ChooseThemesInjector.inject: it runs initViews, which onCreate runs after setContentView.
        @Override public void inject(NTDViewChooseThemesActivity activity) {}
        @Override public void inject(NTDViewMyConversationIphoneMessageActivity activity) {}

        /**
         * Each conversation screen gets a new adapter of its own kind through the matching
         * injector's injectHolder; a different adapter type here must be one that injectHolder
         * accepts.
         */
        @Override public void inject(NTDViewMyConversationActivity activity) {
            MyConversationFieldInjector.injectHolder(activity, new ChatAdapter());
        }

        @Override public void inject(NTDViewMyConversationAutoActivity activity) {
            MyConversationAutoFieldInjector.injectHolder(activity, new ChatBubbleAdapter());
        }

        @Override public void inject(NTDViewMyConversationSkypeActivity activity) {
            MyConversationSkypeFieldInjector.injectHolder(activity, new ChatAdapter2());
        }

        @Override public void inject(NTDViewMyConversationTiktokActivity activity) {
            MyConversationTiktokFieldInjector.injectHolder(activity, new ChatMessageAdapter2());
        }

        @Override public void inject(NTDViewMyConversationWhatsAppActivity activity) {
            MyConversationWhatsAppFieldInjector.injectHolder(activity, new ChatAdapter3());
        }
    }
}

/*
 * Calls the activity's initViews; it assigns no fields.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake;

public final class ChooseThemesInjector {
    public static void inject(NTDViewChooseThemesActivity activity) {
        activity.initViews();

    }
}

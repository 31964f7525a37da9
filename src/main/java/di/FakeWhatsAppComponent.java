/*
 * One-method interface whose inject call takes an NTDViewFakeWhatsAppActivity instance to fill.
 */
package di;

import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeWhatsAppActivity;

public interface FakeWhatsAppComponent {
    void inject(NTDViewFakeWhatsAppActivity activity);
}

/*
 * One-method interface whose inject call takes an NTDViewFakeMessengerActivity instance to fill.
 */
package di;

import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeMessengerActivity;

public interface FakeMessengerComponent {
    void inject(NTDViewFakeMessengerActivity activity);
}

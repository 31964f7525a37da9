/*
 * One-method interface whose inject call takes an NTDViewFakeVideoActivity instance to fill.
 */
package di;

import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeVideoActivity;

public interface FakeVideoComponent {
    void inject(NTDViewFakeVideoActivity activity);
}

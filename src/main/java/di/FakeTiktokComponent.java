/*
 * One-method interface whose inject call takes an NTDViewFakeTiktokActivity instance to fill.
 */
package di;

import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeTiktokActivity;

public interface FakeTiktokComponent {
    void inject(NTDViewFakeTiktokActivity activity);
}

/*
 * One-method interface whose inject call takes an NTDViewFakeSkypeActivity instance to fill.
 */
package di;

import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeSkypeActivity;

public interface FakeSkypeComponent {
    void inject(NTDViewFakeSkypeActivity activity);
}

/*
 * One-method interface whose inject call takes an NTDViewChooseThemesActivity instance to fill.
 */
package di;

import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewChooseThemesActivity;

public interface ChooseThemesComponent {
    void inject(NTDViewChooseThemesActivity activity);
}

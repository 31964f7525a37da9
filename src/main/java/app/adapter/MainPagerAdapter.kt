/*
 * Supplies the three pages of a ViewPager2: home at position 0, call history at 1 and settings at
 * 2, each built new when the pager asks for it.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.home.CallHistoryFragment
import app.ui.home.NTDViewHomeFragment
import app.ui.home.SettingsFragment

class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> NTDViewHomeFragment()
            1 -> CallHistoryFragment()
            2 -> SettingsFragment()
            else -> {
                notifyDataSetChanged()
                SettingsFragment()
            }
        }
    }

    /**
     * A fixed count of three; the pager asks createFragment only for positions below this count.
     */
    override fun getItemCount(): Int = 3
}

/*
 * Builds the sample data for the prank screens: ten localized question-and-answer messages, and
 * six video-call entries that point at bundled raw resources. Each builder makes a new list on
 * every call and fills it through a small local helper that captures that list. Nothing is cached
 * or shared between calls, and entries keep the order in which they are added. The Context is used
 * only to resolve string resources and the package name that goes into resource URIs.
 */
package app.content

import model.FamousPerson
import android.content.Context
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationAutoActivity.SampleMessage

object PrankContent {
    /**
     * Strings are resolved again on each call through the given Context, so the text follows that
     * Context's locale. A list kept by a caller will not pick up a later language change. The
     * result is mutable, but since it is new per call, edits by one caller do not reach another.
     */
    fun buildConversations(context: Context): MutableList<SampleMessage> {
        val list = mutableListOf<SampleMessage>()

        // The question text goes into the first SampleMessage parameter and the answer into the
        // second, so swapping the arguments at a call site swaps them in the message.
        fun addItem(id: String, title: String) {
            list.add(SampleMessage(id, title))
        }

        addItem(
            context.getString(R.string.santa_claus_what_do_you_do_all_year_long_when_you_re_not_delivering_presents),
            context.getString(R.string.i_spend_my_time_at_the_north_pole_preparing_for_the_next_christmas_i_work_with_my_elves_to_make_toys_and_get_everything_ready_for_the_big_night)
        )

        addItem(
            context.getString(R.string.how_do_you_manage_to_deliver_all_the_presents_in_one_night),
            context.getString(R.string.it_s_all_thanks_to_my_magical_sleigh_and_reindeer_i_have_a_special_ability_to_travel_really_fast_and_the_magic_helps_me_get_everywhere_in_time)
        )

        addItem(
            context.getString(R.string.what_is_your_favorite_part_of_christmas),
            context.getString(R.string.my_favorite_part_is_seeing_the_joy_and_excitement_on_children_s_faces_when_they_wake_up_and_find_their_presents_it_makes_all_the_work_worth_it)
        )

        addItem(
            context.getString(R.string.do_you_ever_get_tired_delivering_all_the_presents),
            context.getString(R.string.i_don_t_get_tired_because_i_have_a_lot_of_magic_to_keep_me_going_plus_the_happiness_of_the_children_energizes_me_to_keep_working)
        )

        addItem(
            context.getString(R.string.how_do_you_know_if_i_ve_been_naughty_or_nice),
            context.getString(R.string.i_have_a_special_list_that_tells_me_which_children_have_been_good_and_which_ones_need_to_work_on_their_behavior_i_check_it_twice_to_make_sure_i_get_it_right)
        )

        addItem(
            context.getString(R.string.what_do_you_want_for_christmas_santa),
            context.getString(R.string.i_don_t_need_anything_for_christmas_my_job_is_to_give_gifts_to_others_seeing_children_happy_is_all_i_need_for_the_holiday_season)
        )

        addItem(
            context.getString(R.string.why_do_you_wear_a_red_suit_santa),
            context.getString(R.string.i_wear_a_red_suit_because_it_has_become_a_symbol_of_christmas_plus_it_s_warm_and_cozy_for_the_cold_weather_at_the_north_pole)
        )

        addItem(
            context.getString(R.string.how_do_you_fit_down_the_chimney_santa),
            context.getString(R.string.my_magic_helps_me_get_through_chimneys_no_matter_how_small_it_s_all_part_of_the_christmas_magic)
        )

        addItem(
            context.getString(R.string.do_you_eat_the_cookies_and_drink_the_milk_that_kids_leave_for_you),
            context.getString(R.string.yes_i_love_the_cookies_and_milk_it_s_a_lovely_tradition_and_it_helps_keep_me_energized_during_my_long_night_of_delivering_presents)
        )

        addItem(
            context.getString(R.string.how_old_are_you_santa),
            context.getString(R.string.i_ve_been_around_for_many_centuries_so_it_s_hard_to_say_exactly_but_i_am_as_old_as_christmas_itself_and_i_m_always_full_of_holiday_spirit)
        )

        return list
    }

    fun buildCallSamples(context: Context): List<FamousPerson> {
        val sampleCalls = mutableListOf<FamousPerson>()
        fun getCall(name: String, resId: Int, duration: String) {
            sampleCalls.add(
                FamousPerson(
                    name = name,
                    avatar = "android.resource://${context.packageName}/$resId",
                    video = "android.resource://${context.packageName}/$resId",
                    duration = duration
                )
            )
        }
        // Names are literal strings rather than resources, so they are not localized. Durations
        // are preformatted minutes and seconds, e.g. "00:38" for 38 seconds, and are not measured
        // from the clip.
        getCall(name = "Santa clause 1", R.raw.santa1, "00:38")
        getCall(name = "Santa clause 2", R.raw.santa2, "00:48")
        getCall(name = "Santa clause 3", R.raw.santa3, "00:31")
        getCall(name = "Santa clause 4", R.raw.santa4, "00:34")
        getCall(name = "Santa clause 5", R.raw.santa5, "00:24")
        getCall(name = "Santa clause 6", R.raw.santa6, "00:36")


        return sampleCalls
    }
}

package dao

import androidx.room.Dao

/**
 * Data access object of [com.rallerio.santa.call.prank.fakechat.activity.data.db.demo.NTDDataMusicRoomDatabase].
 * No screen reads or writes music rows, so it declares no queries.
 */
@Dao
interface MusicDao

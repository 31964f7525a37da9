/*
 * Room database for music data, reached through MusicDao, with one process-wide instance built on
 * first request by getDatabase.
 */
package com.rallerio.santa.call.prank.fakechat.activity.data.db.demo

import android.content.Context
import dao.MusicDao
import androidx.room.Room
import androidx.room.RoomDatabase

abstract class NTDDataMusicRoomDatabase: RoomDatabase() {

    abstract fun getMusicDao(): MusicDao

    companion object {
        @Volatile
        private var INSTANCE: NTDDataMusicRoomDatabase? = null

        fun getDatabase(context: Context): NTDDataMusicRoomDatabase {
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(context.applicationContext, NTDDataMusicRoomDatabase::class.java, "music")
                    .allowMainThreadQueries().fallbackToDestructiveMigration().build()
                INSTANCE = instance
                instance
            }
        }
    }
}

package com.rallerio.santa.call.prank.fakechat.activity.data.db.demo

import android.content.Context
import dao.MusicDao
import h1.j0_2
import h1.k0_2

abstract class NTDDataMusicRoomDatabase: k0_2() {

    abstract fun getMusicDao(): MusicDao

    companion object {
        /**
         * Volatile makes an instance written by one thread visible to others.
         */
        @Volatile
        private var INSTANCE: NTDDataMusicRoomDatabase? = null

        fun getDatabase(context: Context): NTDDataMusicRoomDatabase {
            return INSTANCE ?: synchronized(this) {
                // The application context keeps the singleton from holding an Activity.
                val instance = j0_2.a(context.applicationContext, NTDDataMusicRoomDatabase::class.java, "music")
                    .c().e().d()
                INSTANCE = instance
                instance
            }
        }
    }
}

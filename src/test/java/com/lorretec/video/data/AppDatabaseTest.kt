package com.lorretec.video.data

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    @Test
    fun storesUsers() {
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        db.userDao().insert(User("1", "Ann"))
        assertEquals("Ann", db.userDao().getUserById("1").name)
    }
}

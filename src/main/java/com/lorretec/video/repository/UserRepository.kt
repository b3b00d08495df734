package com.lorretec.video.repository

import android.arch.lifecycle.LiveData
import com.lorretec.video.dao.UserDao
import com.lorretec.video.data.User

/**
 *
 *
 * @property userDao UserDao
 */
class UserRepository(
    private val userDao: UserDao
) {
    /**
     *
     * @param id String
     * @return User
     */
    fun getUserByID(id: String): User { return userDao.getUserById(id)}

    /**
     * 
     * @param name String
     * @return User
     */
    fun getUserByName(name: String): User { return userDao.getUserByName(name)}

    /**
     * 
     * @return LiveData<List<User>> 
     */
    fun getAll(): LiveData<List<User>> {return userDao.getUsers()}

    /**
     * 
     * @param user User
     */
    fun insert(user: User) = userDao.insert(user)

    companion object {

        /**
         * UserRepository 的单例
         */
        @Volatile
        private var instance: UserRepository? = null

        /**
         * 获取 UserRepository 的单例
         *
         * @param userDao UserDao
         * @return UserRepository
         */
        fun getInstance(userDao: UserDao) =
            instance ?: synchronized(this) {
                // Only the first call's userDao is used; later arguments are ignored once the
                // instance exists.
                instance ?: UserRepository(userDao).also { instance = it }
            }
    }

}

/*
 * Keeps the current user as observable state. setUser writes it with setValue, which LiveData
 * allows only on the main thread, and getUser returns that same holder to observers.
 */
package com.lorretec.video.viewmodels

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.ViewModel
import com.lorretec.video.data.User

//==================================================================================================

class LoginViewModel() : ViewModel()
{
    /**
     * Starts empty, so isUserExist is false until setUser gets a non-null user, and passing null
     * clears it again.
     */
    private var user = MediatorLiveData<User>()

    //----------------------------------------------------------------------------------------------
    fun getUser(): (MediatorLiveData<User>)  = this.user

    //----------------------------------------------------------------------------------------------
    fun setUser(user : User?)   { this.user.setValue ( user )  }

    //----------------------------------------------------------------------------------------------
    fun isUserExist() : Boolean = this.user.getValue() != null
}
//==================================================================================================

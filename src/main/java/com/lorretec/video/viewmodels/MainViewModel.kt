/*
 * Turns configuration already parsed into JsonParseUtil into stored rows and observable lists for
 * the main screen. Construction starts a background job that saves story lines and stories,
 * resolves the new and popular entries to stored Story rows, posts both lists and the ready flag,
 * and then clears the parser. Drawer state is tracked separately through updateDrawerStatus, which
 * keeps the observable status and a plain boolean mirror in step.
 */
package com.lorretec.video.viewmodels

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.lorretec.video.data.Story
import com.lorretec.video.data.StoryLine
import com.lorretec.video.repository.StoryLineRepository
import com.lorretec.video.repository.StoryRepository
import com.lorretec.video.utils.JsonParseUtil
import com.lorretec.video.utils.runOnIoThread

// region Main ViewModel class.

class   MainViewModel(private val storyLineRepository: StoryLineRepository,
                      private val storyRepository: StoryRepository) : ViewModel()
{
    private    var drawerChangedCount  = 0
    private    val storylines          = MediatorLiveData<List<StoryLine>>()
    private    val storyMostPopular    = MediatorLiveData<List<Story>>()
    private    val newVideos           = MediatorLiveData<List<Story>>()
    /**
     * Empty until updateDrawerStatus first runs; true here means the drawer is open, the opposite
     * of bDrawerClosed.
     */
    private    var drawerStatus        = MutableLiveData<Boolean>()
    /**
     * Starts true, so isDrawerClosed reports a closed drawer before any update.
     */
    private    var bDrawerClosed       = true
    private    var dataIsReady         = MediatorLiveData<Boolean>()

    //----------------------------------------------------------------------------------------------

    init // store the parsed config data in the repositories and publish it.
    {
        runOnIoThread()
        {
            val productLines = JsonParseUtil.getProductLines()
            val products     = JsonParseUtil.products
            val newVideos    = JsonParseUtil.newVideos
            val populars     = JsonParseUtil.populars

            // Stories are saved before the loops below so that getStory can find each new or
            // popular entry by its appName.
            storyLineRepository.insertAll(productLines)
            storyRepository.insertAll(products)

            val items = ArrayList<Story>()

            // Only appName is taken from each parsed entry; the list holds the stored Story, in
            // the parsed order.
            for( story in newVideos) { items.add( storyRepository.getStory( story.appName ) ) }

            val topItems = ArrayList<Story>()

            for( story in populars) { topItems.add( storyRepository.getStory( story.appName ) ) }

            // Ready is posted after the lists, so an observer reacting to it reads the new ones.
            this.newVideos.postValue( items    )
            this.storyMostPopular.postValue( topItems )
            this.dataIsReady.postValue( true )
            // From here on storylines follows the repository source, so later changes to stored
            // story lines reach observers.
            this.storylines.addSource(storyLineRepository.getAllStoryLines()) { storylines.value = it }

            // Clearing comes after every read from JsonParseUtil in this block; nothing in this
            // class reads it afterwards.
            JsonParseUtil.clear()
        }
    }

    //----------------------------------------------------------------------------------------------
    fun     getNewVideos() : MediatorLiveData<List<Story>> = this.newVideos

    //----------------------------------------------------------------------------------------------
    fun     getStorylines() : MediatorLiveData<List<StoryLine>> = this.storylines

    //----------------------------------------------------------------------------------------------
    fun     getStoryMostPopular() : MediatorLiveData<List<Story>> = this.storyMostPopular

    //----------------------------------------------------------------------------------------------
    fun     getDrawerStatus() : MutableLiveData<Boolean> = this.drawerStatus

    //----------------------------------------------------------------------------------------------
    fun     isDataReady()  : MediatorLiveData<Boolean> = this.dataIsReady

    //----------------------------------------------------------------------------------------------
    fun updateDrawerStatus(bStatus : Boolean)
    {
        // setValue delivers synchronously and, as LiveData requires, must run on the main thread.
        drawerStatus.setValue(bStatus)
        bDrawerClosed = !bStatus
    }

    //----------------------------------------------------------------------------------------------
    fun     isDrawerClosed() : Boolean  = this.bDrawerClosed

    //----------------------------------------------------------------------------------------------
}
//==================================================================================================

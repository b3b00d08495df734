/*
 * Declares SettingViewModel, a ViewModel with no members or state.
 */
package com.lorretec.video.viewmodels

import android.arch.lifecycle.ViewModel

class SettingViewModel : ViewModel()

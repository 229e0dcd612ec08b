/*
 * Holds a single boolean flag, initially true, that screens sharing this ViewModel observe as
 * read-only LiveData.
 */
package com.dalladex.ningguang.diary.utils

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class SharedViewModel(application: Application) : AndroidViewModel(application) {

    private val _displayDate = MutableLiveData(true)
    val displayDate: LiveData<Boolean> = _displayDate

    fun setDisplayDate(value: Boolean) {
        // Assigning value directly requires the caller to be on the main thread.
        _displayDate.value = value
    }
}

/*
 * Holds a SavedStateHandle, a nullable Context and two LiveData holders, one for optional lists of
 * paired page entries and one for an optional message id. onCleared drops the Context reference.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class PagesViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    private var context: Context? = null
    private val TAG = PagesViewModel::class.java.simpleName
    private val pagesLiveData = MutableLiveData<List<Pair<Int, OosTurList2>?>?>()
    private val messageLiveData = MutableLiveData<Int?>()

    override fun onCleared() {
        super.onCleared()
        context = null
    }

    companion object
}

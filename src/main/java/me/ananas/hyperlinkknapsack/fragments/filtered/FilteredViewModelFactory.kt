/*
 * Creates FilteredLinksViewModel with the application and DataFilter held by the factory, because
 * NewInstanceFactory on its own can only call no-argument constructors.
 */
package me.ananas.hyperlinkknapsack.fragments.filtered

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import me.ananas.hyperlinkknapsack.data.parameter.DataFilter

/**
 * Factory for FilteredLinksViewModel ViewModel class, for setting proper DataFilter
 */
class FilteredViewModelFactory(private val application: Application,
                               private val dataFilter: DataFilter) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Matches FilteredLinksViewModel or any supertype of it. Other classes go to
        // NewInstanceFactory's reflective construction, and the cast to T is unchecked.
        if (modelClass.isAssignableFrom(FilteredLinksViewModel::class.java))
        {
            return FilteredLinksViewModel(application, dataFilter) as T
        }
        return super.create(modelClass)
    }
}

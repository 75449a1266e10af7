/*
 * Shows a car-host search template whose results come from a view model's state flow. The init
 * block starts two collectors in lifecycleScope. One stores each SearchState into `state` and
 * invalidates the screen, so the host calls onGetTemplate again. The other turns effects into
 * toasts. onGetTemplate reads only the cached `state`, so each template reflects the last emitted
 * value. Text changes feed queries to the view model, and tapping a row sends a selection event
 * carrying the item's id after it passes through the mapper.
 */
package org.zenvevex.androidauto.ui.feature.search

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.ItemList
import androidx.car.app.model.SearchTemplate
import androidx.car.app.model.Template
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import searchviewmodel.SearchEvent
import searchviewmodel.SearchState
import searchviewmodel.SearchViewModel
import searchviewmodel.SearchViewModelFactory
import kotlinx.coroutines.launch
import org.zenvevex.belrotro.traffic.tehran.navigator.R
import org.zenvevex.androidauto.ui.common.BaseScreen
import provider.DefaultSearchMapper
import searchlist.SearchMapper
import searchlist.SearchRowBuilder

class SearchScreen(
    context: CarContext,
    private val query: String = "",
    private val mapper: SearchMapper = DefaultSearchMapper.provideSearchMapper(),
    private val rowBuilder: SearchRowBuilder = SearchRowBuilder(context)
) : BaseScreen(context) {

    /**
     * Created on first use and scoped to viewModelStoreOwner, so every access from this screen
     * gets the same instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(viewModelStoreOwner, SearchViewModelFactory()).get(SearchViewModel::class.java)
    }

    /**
     * Internal so StateCollector can write it. It holds a default SearchState until the first
     * emission arrives.
     */
    internal var state: SearchState =
        SearchState()

    init {
        lifecycleScope.launch {
            viewModel.uiState.collect(StateCollector(this@SearchScreen))
        }

        lifecycleScope.launch {
            viewModel.effects
                .collect(ToastCollector(context))
        }
    }

    override fun onGetTemplate(): Template {

        val builder = SearchTemplate.Builder(object : SearchTemplate.SearchCallback {

            // Submitting does nothing, so results depend only on text changes.
            override fun onSearchSubmitted(query: String) {}

            override fun onSearchTextChanged(query: String) {

                // Searching starts from two characters; shorter input clears the results.
                if (query.length >= 2) {
                    viewModel.onEvent(SearchEvent.Query(query))
                } else {
                    viewModel.clear()
                }
                super.onSearchTextChanged(query)
            }
        })

        // Comes from the constructor and defaults to an empty string.
        builder.setInitialSearchText(query)
        builder.setSearchHint(carContext.getString(R.string.search_hint))
        builder.setHeaderAction(Action.BACK)

        // While loading or searching, no item list is set, so the host shows only the spinner.
        if (state.isLoading || state.isSearching) {

            builder.setLoading(true)

        } else {

            builder.setLoading(false)

            // Null items leave the template without a list, while an empty list gives an empty
            // ItemList. For example, state with items = [a, b] and both flags false builds two
            // rows.
            state.items?.let { items ->

                val listBuilder = ItemList.Builder()

                items.forEach { item ->

                    rowBuilder.addRow(
                        listBuilder,
                        item,
                        true,
                        R.drawable.ic_search_result
                    ) {
                        // Runs when the row is tapped, not while the template is being built, so
                        // `item` is the element captured for that row.
                        viewModel.onEvent(
                            SearchEvent.SelectItem(carContext, mapper.map(item.id))
                        )
                    }
                }

                builder.setItemList(listBuilder.build())
            }
        }

        return builder.build()
    }

}

/*
 * Serves search, suggestion and availability requests over one remote API. Search and suggestion
 * bodies are decoded by the ResponseDecoder with a per-feature key and their result type. Layer,
 * detail and availability calls return the API's result unchanged. Decoded search results are
 * marked online.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.zenvevex.belrotro.searchModule.ui.model.Layer
import retrofit2.Call

class SearchRemoteDataSourceImpl(
    private val remoteApi: SearchApi,
    private val client: ResponseDecoder
) : SearchDataSource, SuggestionDataSource, SearchRemoteDataSource {

    /**
     * Built on first use and shared by search and searchInBound decoding.
     */
    private val encryptionKey by lazy {
        "SEARCH_KEY_PLACEHOLDER".toByteArray(Charsets.UTF_8)
    }

    override suspend fun search(searchQuery: SearchQueryModel): SearchModel {
        val response =
            remoteApi.search(searchQuery)
        return client.decode(
            response.c(),
            encryptionKey,
            SearchModel::class.java
        ).apply { setOnline(true) }
    }

    override suspend fun loadLayers(header: String, params: String): List<Layer> {
        return remoteApi.loadLayers(header, params)
    }

    override fun fetchDetails(detailPayload: ClickLogDetailPayload): Call<yfh> {
        return remoteApi.fetchDetails(detailPayload)
    }

    override fun checkAvailability(header: String): Call<Boolean> {
        return remoteApi.checkAvailability(header)
    }

    override fun checkAvailabilityIn(machineTag: String, map: TagBasedValueRequest): Call<Boolean> {
        return remoteApi.checkAvailabilityIn(machineTag, map)
    }

    override suspend fun searchInBound(searchQuery: SearchQueryModel): SearchModel {
        val response =
            remoteApi.searchInBound(searchQuery)
        return client.decode(
            response.c(),
            encryptionKey,
            SearchModel::class.java
        ).apply { setOnline(true) }
    }

    private val encryptionKey2 by lazy {
        "SUGGESTION_KEY_PLACEHOLDER".toByteArray(Charsets.UTF_8)
    }

    override fun suggestion(model: SuggestionRequestModel): cxj<SuggestionResponseModel> {

        // Invalid requests are rejected before any API call, returning cxj.f with a Throwable.
        if (!isValidSuggestionRequest(model)) {
            return cxj.f(Throwable("Suggestion request model is not valid!"))
        }
        return remoteApi.suggestion(model)
            .j { responseBody ->
                return@j runBlocking {
                    client.decode(
                        responseBody.c(),
                        key = encryptionKey2,
                        SuggestionResponseModel::class.java
                    )
                }
            }
    }

    fun isValidSuggestionRequest(suggestionRequestModel: SuggestionRequestModel?): Boolean {
        // Null, or a query shorter than two characters after trimming, is invalid: " a " trims to
        // length 1 and fails, while "ab" passes.
        return suggestionRequestModel != null && suggestionRequestModel.query.trim().length >= 2
    }

}

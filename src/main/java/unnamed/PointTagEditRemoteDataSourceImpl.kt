/*
 * The fetched reply goes through ResponseBodyParser with baseUrl before Gson maps it to
 * PointTagPage. Submission rejects a blank editSource, sends each answer's name, and throws
 * PointTagSubmitException with the reply's status when the reply is not a success.
 */
package unnamed

import com.google.gson.Gson

/** Fetches a point's tag page and submits the answers to its prompts. */
class PointTagEditRemoteDataSourceImpl(
    private val api: PointTagEditApi,
    private val gson: Gson,
    private val baseUrl: String,
) : PointTagEditRemoteDataSource {

    override suspend fun getPointTagPage(pointSlug: String, editSource: String): PointTagPage {
        val wire = api.getPointTagPage(pointSlug, editSource)
        return gson.fromJson(ResponseBodyParser.parse(wire, baseUrl), PointTagPage::class.java)
    }

    override suspend fun submitTagAnswers(
        pointSlug: String,
        editSource: String,
        answers: List<PointTagAnswer>,
    ) {
        // isBlank also rejects whitespace-only values, and the resulting IllegalArgumentException
        // is thrown before any API call.
        require(!editSource.isBlank()) { "the page arrived without an editSource to answer against" }
        // The page's editSource is stamped on every answer.
        val wireAnswers = answers.map {
            // The answer's name string is sent, not the answer object.
            PointTagAnswerSubmit(tagSlug = it.tagSlug, answer = it.answer.name, editSource = editSource)
        }
        val reply = api.submitPointTagAnswers(PointTagAnswerSubmitBody(pointSlug, wireAnswers))
        if (!reply.isSuccess()) throw PointTagSubmitException(reply.status)
    }
}

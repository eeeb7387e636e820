/*
 * Sends a quiz attempt to the backend and reports the outcome to whichever QuizView is attached.
 * c0 builds a JSON body from the chapter, locale, location and answers, then enqueues the call.
 * The asynchronous result goes to view.c on a successful response with a body, and to view.d0
 * otherwise.
 */
package com.microsoft.clarity.fj

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.features.common.gurukul.quiz.models.AnswerData
import `in`.miberel.gandalf.features.common.gurukul.quiz.models.QuizResultData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The quiz presenter: logs the training attempt with the backend, which scores it. */
class QuizPresenterImpl : com.microsoft.clarity.qi.BasePresenter(), QuizPresenter {
    override fun c0(chapterId: Int, language: String?, answers: List<AnswerData>, latitude: String, longitude: String) {
        val body = JsonObject().apply {
            addProperty("chapter_id", chapterId)
            // A null language is sent as a JSON null locale. Latitude and longitude go out as
            // strings.
            addProperty("locale", language)
            addProperty("latitude", latitude)
            addProperty("longitude", longitude)
            add("answers", JsonArray().apply {
                // Each answer becomes an object with q_id and answer; an empty list sends an empty
                // answers array.
                answers.forEach { answer ->
                    add(JsonObject().apply {
                        addProperty("q_id", answer.questionId)
                        addProperty("answer", answer.answerKey)
                    })
                }
            })
        }.toString().toRequestBody("application/json".toMediaTypeOrNull())
        f.a.v().uploadAnswerForResult(body).enqueue(object : Callback<QuizResultData> {
            override fun onResponse(call: Call<QuizResultData>, response: Response<QuizResultData>) {
                val result = response.body()
                // The view is looked up only when the response arrives, and the result is dropped
                // if none is attached. A non-2xx status and an empty body both count as failure.
                val view = getView<QuizView>() ?: return
                if (response.isSuccessful && result != null) view.c(result) else view.d0()
            }

            override fun onFailure(call: Call<QuizResultData>, t: Throwable) {
                getView<QuizView>()?.d0()
            }
        })
    }
}

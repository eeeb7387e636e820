/*
 * Posts the chapter id and locale as a JSON body through the training API asynchronously. It hands
 * the result to the attached ChapterDetailView: j0 with the data, or d0 on any failure.
 */
package com.microsoft.clarity.bj

import com.google.gson.JsonObject
import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.features.common.gurukul.chapter.models.ChapterDetailData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The chapter-detail presenter: asks the training backend for the chapter in the language. */
class ChapterDetailPresenterImpl : com.microsoft.clarity.qi.BasePresenter(), ChapterDetailPresenter {
    override fun v(chapterId: Int, language: String?) {
        val body = JsonObject().apply {
            addProperty("chapter_id", chapterId)
            // A null language is sent as a JSON null locale.
            addProperty("locale", language)
        }.toString().toRequestBody("application/json".toMediaTypeOrNull())
        f.a.v().fetchChapterDetail(body).enqueue(object : Callback<ChapterDetailData> {
            override fun onResponse(call: Call<ChapterDetailData>, response: Response<ChapterDetailData>) {
                val data = response.body()
                // If no view is attached when the reply arrives, the result is dropped.
                val view = getView<ChapterDetailView>() ?: return
                // An error status and an empty body both go to d0.
                if (response.isSuccessful && data != null) view.j0(data) else view.d0()
            }

            override fun onFailure(call: Call<ChapterDetailData>, t: Throwable) {
                // A network or parsing failure goes to d0 too, so the view sees d0 on every path
                // except a successful reply with data.
                getView<ChapterDetailView>()?.d0()
            }
        })
    }
}

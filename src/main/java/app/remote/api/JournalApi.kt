/*
 * Declares the Retrofit suspend endpoints for a user's journal: entries from the same day in past
 * years, entries between two bounds, and saving one day's entry.
 */
package app.remote.api

import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import tech.zenreren.life.remote.request.JournalRequestBody
import tech.zenreren.life.remote.response.ApiListResponse
import tech.zenreren.life.remote.response.ApiResponse
import tech.zenreren.life.remote.response.JournalResponse
import tech.zenreren.life.remote.response.UpdateResponse

interface JournalApi {

    // 日记相关接口

    //查看历年当日的日记
    @GET("users/{userId}/previous-today")
    suspend fun getPreviousToday(
        @Path("userId") userId: String,
    ): ApiListResponse<JournalResponse>


    /**
     * from and to are sent as given in the query string, e.g. users/7/journal?from=A&to=B, so the
     * caller picks their format.
     */
    @GET("users/{userId}/journal")
    suspend fun listJournals(
        @Path("userId") userId: String,
        @Query("from") from: String,
        @Query("to") to: String
    ): ApiListResponse<JournalResponse>


    /**
     * The {date} placeholder is filled from dataStr, so each day has its own URL for the PUT.
     */
    @PUT("users/{userId}/journal/{date}")
    suspend fun updateJournal(
        @Path("userId") userId: String,
        @Path("date") dataStr: String,
        @retrofit2.http.Body body: JournalRequestBody
    ): ApiResponse<UpdateResponse>
}

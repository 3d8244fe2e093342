/*
 * Declares Retrofit suspend endpoints for reading and setting a nine status and for listing a
 * user's nines.
 */
package app.remote.api

import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

import tech.zenreren.life.remote.response.ApiListResponse
import tech.zenreren.life.remote.response.ApiResponse
import tech.zenreren.life.remote.response.NineResponse
import tech.zenreren.life.remote.response.NineStatusResponse

interface NineApi {

    /**
     * This is the one call with no userId in its path, so the request names no user.
     */
    @GET("nine/status")
    suspend fun getMyNineStatus(
    ): ApiResponse<NineStatusResponse>


    @GET("users/{userId}/nine/status")
    suspend fun getNineStatus(
        @Path("userId") userId: String
    ): ApiResponse<NineStatusResponse>

    @GET("users/{userId}/nine")
    suspend fun listNines(
        @Path("userId") userId: String
    ): ApiListResponse<NineResponse>


    /**
     * It takes no body parameter, so the PUT carries only the user id in its path.
     */
    @PUT("users/{userId}/nine/status")
    suspend fun updateNineStatus(
        @Path("userId") userId: String
    ): ApiResponse<NineStatusResponse>
}

/*
 * Declares the Retrofit endpoints for a user's profile, for creating, reading, replacing and
 * deleting that user's bio entries, and for reading public stories. Each call is a suspend
 * function, so it must run in a coroutine. Retrofit fills each {placeholder} from the @Path
 * argument of the same name, URL-encoded. Writes send a BioRequestBody and get an UpdateResponse,
 * while list reads come back as ApiListResponse.
 */
package app.remote.api

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import tech.zenreren.life.remote.request.BioRequestBody
import tech.zenreren.life.remote.response.ApiListResponse
import tech.zenreren.life.remote.response.ApiResponse
import tech.zenreren.life.remote.response.BioPublicBean
import tech.zenreren.life.remote.response.BioSelfResponse
import tech.zenreren.life.remote.response.PersonResponse
import tech.zenreren.life.remote.response.UpdateResponse

interface BioApi {

    // 用户相关接口
    @GET("profiles/{userId}")
    suspend fun getProfile(@Path("userId") userId: String): ApiResponse<PersonResponse>


    // 自传/小传相关接口
    @GET("users/{userId}/bio")
    suspend fun listBios(
        @Path("userId") userId: String,
    ): ApiListResponse<BioSelfResponse>

    @GET("users/{userId}/bio/{bioId}")
    suspend fun getBio(
        @Path("userId") userId: String,
        @Path("bioId") bioId: String
    ): ApiResponse<BioSelfResponse>


    @POST("users/{userId}/bio")
    suspend fun createBio(
        @Path("userId") userId: String,
        @retrofit2.http.Body body: BioRequestBody
    ): ApiResponse<UpdateResponse>


    @PUT("users/{userId}/bio/{bioId}")
    suspend fun updateBio(
        @Path("userId") userId: String,
        @Path("bioId") bioId: String,
        @retrofit2.http.Body body: BioRequestBody
    ): ApiResponse<UpdateResponse>


    /**
     * The result is ApiResponse<Any>, so the reply's data is not bound to a typed bean.
     */
    @DELETE("users/{userId}/bio/{bioId}")
    suspend fun deleteBio(
        @Path("userId") userId: String,
        @Path("bioId") bioId: String
    ): ApiResponse<Any>


    // 传记相关接口
    @GET("story")
    suspend fun listPublicStories(
        @Query("uid") uid: String
    ): ApiListResponse<BioPublicBean>


    @GET("story/{bioId}")
    suspend fun getStory(
        @Path("bioId") bioUid: String,
        @Query("uid") uid: String
    ): ApiResponse<BioPublicBean>


}

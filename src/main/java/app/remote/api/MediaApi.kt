/*
 * Declares the Retrofit suspend endpoints for a user's media: getting a media token, and listing,
 * fetching, updating, deleting and uploading items. Update and upload both send a MediaRequestBody
 * and both return a MediaResponse. Update uses PUT on the item's own path, and upload uses POST on
 * the collection path.
 */
package app.remote.api

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import tech.zenreren.life.db.entity.MediaEntity
import tech.zenreren.life.remote.request.MediaRequestBody
import tech.zenreren.life.remote.response.ApiListResponse
import tech.zenreren.life.remote.response.ApiResponse
import tech.zenreren.life.remote.response.DelMediaResponse
import tech.zenreren.life.remote.response.MediaResponse
import tech.zenreren.life.remote.response.TokenResponse

interface MediaApi {

    // 媒体相关接口
    @GET("users/{userId}/medias-token")
    suspend fun getMediaToken(@Path("userId") userId: String): ApiResponse<TokenResponse>

    @GET("users/{userId}/medias")
    suspend fun listMedia(
        @Path("userId") userId: String,
    ): ApiListResponse<MediaResponse>

    /**
     * Unlike the other reads, this body is parsed straight into MediaEntity, the db entity type,
     * not into a response bean.
     */
    @GET("users/{userId}/medias/{mediaId}")
    suspend fun getMedia(
        @Path("userId") userId: String,
        @Path("mediaId") mediaId: String
    ): ApiResponse<MediaEntity>

    @PUT("users/{userId}/medias/{mediaId}")
    suspend fun updateMedia(
        @Path("userId") userId: String,
        @Path("mediaId") mediaId: String,
        @retrofit2.http.Body body: MediaRequestBody
    ): ApiResponse<MediaResponse>

    /**
     * A delete returns DelMediaResponse, not the MediaResponse that the writes return.
     */
    @DELETE("users/{userId}/medias/{mediaId}")
    suspend fun deleteMedia(
        @Path("userId") userId: String,
        @Path("mediaId") mediaId: String
    ): ApiResponse<DelMediaResponse>


    @POST("users/{userId}/medias")
    suspend fun uploadMedia(
        @Path("userId") userId: String,
        @retrofit2.http.Body body: MediaRequestBody
    ): ApiResponse<MediaResponse>

}

/*
 * Declares the Retrofit suspend endpoints for accounts. They cover creating, reading, updating and
 * deleting a user, mail codes, email binding, weixin login and binding, payment lookups by
 * product, contact upload and keyword search. Most calls return an ApiResponse wrapper, and the
 * calls whose payload is not read use ApiResponse<Any>. Paths resolve against the base URL, and
 * the two payment paths carry their own v1/client_api prefix.
 */
package app.remote.api

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import tech.zenreren.life.remote.request.ContactUploadBody
import tech.zenreren.life.remote.request.Login
import tech.zenreren.life.remote.request.LoginWX
import tech.zenreren.life.remote.request.UserRequestBody
import tech.zenreren.life.remote.response.ApiResponse
import tech.zenreren.life.remote.response.SearchResponse
import tech.zenreren.life.remote.response.UserResponse
import tech.zenreren.life.remote.response.WXPayResponse

interface UserApi {

       // 用户基础接口
    @POST("users")
    suspend fun createUser(@retrofit2.http.Body login: Login): ApiResponse<UserResponse>

    /**
     * The trailing slash is part of the relative path, so the request goes to users/{userId}/ and
     * not to users/{userId}.
     */
    @GET("users/{userId}/")
    suspend fun getUser(@Path("userId") userId: String): ApiResponse<UserResponse>

    @PUT("users/{userId}/")
    suspend fun updateUser(
        @Path("userId") userId: String,
        @retrofit2.http.Body body: UserRequestBody
    ): ApiResponse<Any>

    @DELETE("users/{userId}/")
    suspend fun deleteUser(
        @Path("userId") userId: String
    ): ApiResponse<Any>

    // 邮箱相关接口
    @POST("mailcode")
    suspend fun sendMailCode(@retrofit2.http.Body login: Login): ApiResponse<Any>

    /**
     * Sends the same Login body as createUser and sendMailCode, here tied to an existing user id.
     */
    @POST("users/{userId}/bindEmail")
    suspend fun bindEmail(@Path("userId") userId: String, @retrofit2.http.Body login: Login
    ): ApiResponse<Any>


    // 微信相关接口
    @POST("wxlogin")
    suspend fun loginWeixin(@retrofit2.http.Body body: LoginWX): ApiResponse<UserResponse>

    @POST("users/{userId}/bindWeixin")
    suspend fun bindWeixin(
        @Path("userId") userId: String,
        @retrofit2.http.Body body: LoginWX
    ): ApiResponse<UserResponse>


    /**
     * Returns WXPayResponse itself, not an ApiResponse wrapper, so the body is parsed without the
     * usual envelope.
     */
    @GET("v1/client_api/pay/weixin/{userId}/product/{productId}")
    suspend fun getWeixinPayment(
        @Path("userId") userId: String,
        @Path("productId") productId: String
    ): WXPayResponse

    /**
     * This call has the same path shape as the weixin payment call, but its result is wrapped in
     * ApiResponse<Any>.
     */
    @GET("v1/client_api/pay/ali/{userId}/product/{productId}")
    suspend fun getAliPayment(
        @Path("userId") userId: String,
        @Path("productId") productId: String
    ): ApiResponse<Any>


    // 联系人相关接口
    @POST("users/{userId}/contacts")
    suspend fun uploadContacts(
        @Path("userId") userId: String,
        @retrofit2.http.Body body: ContactUploadBody
    ): ApiResponse<Any>

    // 搜索接口: the user's journals and bios that hold the keyword
    @GET("users/{userId}/search")
    suspend fun search(
        @Path("userId") userId: String,
        @Query("keyword") keyword: String
    ): ApiResponse<SearchResponse>
}

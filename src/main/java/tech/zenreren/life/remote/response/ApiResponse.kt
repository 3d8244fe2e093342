/*
 * Wraps a reply with a single data value, exposing its code, message and payload through
 * BaseResponse's accessors.
 */
package tech.zenreren.life.remote.response

data class ApiResponse<T>(
    val code: Int,
    val msg: String,
    val data: T
): BaseResponse<T>() {
    override val responseCode: Int
        get() = code
    override val responseData: T
        get() = data
    override val responseMsg: String
        get() = msg

    /**
     * Success means code 0; any other value fails.
     */
    override val isSuccess: Boolean
        get() = code == 0
}

/*
 * Wraps a reply whose data is a list, so BaseResponse consumers read its code, message and items
 * through common accessors.
 */
package tech.zenreren.life.remote.response

data class ApiListResponse<T>(
    val code: Int,
    val msg: String,
    val data: List<T>
): BaseResponse<List<T>>() {
    override val responseCode: Int
        get() = code
    override val responseMsg: String
        get() = msg
    override val responseData: List<T>
        get() = data

    /**
     * Only code 0 counts as success.
     */
    override val isSuccess: Boolean
        get() = code == 0
}

/*
 * Each subtype supplies the four values, and since isSuccess is abstract, each subtype decides
 * what counts as success.
 */
package tech.zenreren.life.remote.response

/**
 * Common shape of the server's envelope: a code, a message and the payload.
 */
abstract class BaseResponse<T> {
    abstract val responseCode: Int
    abstract val responseMsg: String
    abstract val responseData: T
    abstract val isSuccess: Boolean
}

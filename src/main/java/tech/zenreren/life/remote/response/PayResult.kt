/*
 * Picks the resultStatus and result entries out of a raw string map. A null map or a missing key
 * gives null.
 */
package tech.zenreren.life.remote.response

/**
 * The answer of Alipay's PayTask.payV2: resultStatus ("9000" = paid) and the result text.
 */
class PayResult(rawResult: Map<String?, String?>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    val result: String? = rawResult?.get("result")
}

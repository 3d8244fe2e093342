/*
 * Each frame can point to the frame that called it, with null marking the start of the chain.
 */
package app.callerframe

interface CallerFrame {
    val callerFrame: CallerFrame?
}

package privacy.logging

/**
 * Base hook told of each reported function call, with an alias and an optional value, that does
 * nothing unless overridden.
 */
open class FunctionHook {

    open fun onFunctionCalled(funName: String, funAlias: String, funValue: String?) {}
}

package app.codes

import codes.OrderReturnTypes

/** Codes of the order DTOs mapped to the int kinds that the order models keep. */
object CodeMappings {
    /** OrderDTO.orderReturnType (the OrderReturnType name) to OrderReturnTypes' int; 0 for none. */
    @JvmStatic
    fun fromOrderCode(code: String?): Int = if (code.isNullOrEmpty()) 0 else OrderReturnTypes.valueOf(code)
}

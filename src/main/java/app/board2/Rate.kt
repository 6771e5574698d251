package app.board2

/**
 * Курс валюты.
 */
internal data class Rate(
    val id: Int,
    val code: String,
    val rate: Float,
    val name: String,
)

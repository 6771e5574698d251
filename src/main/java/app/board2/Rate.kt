package app.board2

/**
 * Курс валюты.
 */
data class Rate(
    val id: Int,
    val code: String,
    val rate: Float,
    val name: String,
)

package app.boardstations

import app.repository.BoardRepository

/**
 * Holds one BoardRepository and adds no logic of its own.
 */
class BoardStationsHolder(
    val boardRepository: BoardRepository
)

package carselection

/** The other direction of a round trip; see [Direction.flip]. */
fun Direction.opposite(): Direction = flip()

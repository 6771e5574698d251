package counter

/** Something that is counted; [Count] is the number found (ResponseMapper.COUNT_TO_SUCCESS). */
interface CountSource {
    data class Count(val value: Int)
}

package results

/** Whatever a successful load delivers; LoadState carries it unchanged. */
typealias ResultData = Any

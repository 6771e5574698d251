package display

/**
 * The screen's two edges, independent of the current orientation: [land] is the width in landscape
 * (the long edge), [port] the width in portrait (the short edge).
 */
data class LandOrPort(val land: Int, val port: Int)

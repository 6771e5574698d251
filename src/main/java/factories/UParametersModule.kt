package factories

import pelrorel.tariffs.PelroRelRouter

/** Builds the navigator of the unnumbered parameters screen; [kind] tells the graph's copies apart. */
class UParametersModule(val kind: Int) {
    fun pelroRelRouter(): PelroRelRouter = PelroRelRouter()
}

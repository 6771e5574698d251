package argumentparsers

/** Reads the values of one direction's bundle; see [carselection.CarBundleReader]. */
typealias ArgumentsParser = carselection.CarBundleReader

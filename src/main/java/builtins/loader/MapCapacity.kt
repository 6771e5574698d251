package builtins.loader

/** Module object for the switching providers: only cast and null-checked there. Open: FareCalculator extends it. */
open class MapCapacity

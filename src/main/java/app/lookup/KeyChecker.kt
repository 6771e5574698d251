/*
 * Answers whether a name is present by passing it to the NameLookup's contains.
 */
package app.lookup

class KeyChecker(@JvmField val delegate: NameLookup) {
    fun hasKey(name: String): Boolean = delegate.contains(name)
}

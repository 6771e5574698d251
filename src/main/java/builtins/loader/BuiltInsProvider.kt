/*
 * Marks built-ins providers as a BuiltInsSource without adding members.
 */
package builtins.loader

import descriptors.BuiltInsSource

interface BuiltInsProvider : BuiltInsSource {
}

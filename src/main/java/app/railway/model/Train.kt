/*
 * Identifies a train by number, name and type as plain strings.
 */
package app.railway.model

data class Train(val number: String, val name: String, val type: String) {

    override fun toString(): String {
        return "Train(number=$number, name=$name, type=$type)"
    }

}

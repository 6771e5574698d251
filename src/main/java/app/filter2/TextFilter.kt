/*
 * Filter item built from text; the text is not kept as a property.
 */
package app.filter2

class TextFilter(text: String) : FilterItem

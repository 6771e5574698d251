/*
 * Models a passenger guide as a tree in which every variant exposes a name, a url and its children
 * as innerGuides. A Section's children are its subsections followed by its elements. Element and
 * File return a one-item list of themselves, so walking innerGuides down to a leaf yields the leaf
 * itself rather than an empty list.
 */
package app.content.model

import app.events.config.ResourceUtils
import by.rw.client.R

sealed class GuideItem {
    abstract val name: String
    abstract val url: String
    abstract val innerGuides: List<GuideItem>

    data class Section(
        override val name: String,
        override val url: String,
        val text: String?,
        val depthLevel: Int,
        val iconUrl: String?,
        val subsections: List<Section>,
        val elements: List<Element>
    ) : GuideItem() {
        // This list is computed once, at construction, and subsections always come before elements
        // in it.
        override val innerGuides: List<GuideItem> = subsections + elements
    }

    data class Elements(override val innerGuides: List<GuideItem>) : GuideItem() {
        override val name: String = ""

        override val url: String = ""
    }

    data class Sections(override val innerGuides: List<GuideItem>) : GuideItem() {
        override val name: String = ResourceUtils.getString(R.string.passenger_guide)

        override val url: String = ""
    }

    data class Element(
        override val name: String,
        override val url: String,
        val detailText: String
    ) : GuideItem() {
        /**
         * Because an element holds itself, code reading innerGuides can treat a lone element like
         * a one-item group.
         */
        override val innerGuides: List<Element> = listOf(this)
    }

    data class File(override val name: String, override val url: String) : GuideItem() {
        override val innerGuides: List<File> = listOf(this)
    }

    object EmptyItem : GuideItem() {
        override val name: String = ResourceUtils.getString(R.string.guide_unknown)

        override val url: String = ""

        override val innerGuides: List<EmptyItem> = emptyList()
    }
}

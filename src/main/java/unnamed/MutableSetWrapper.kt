/*
 * Exposes a MutableScatterSet through the MutableSet interface. Mutations go straight to the
 * wrapped set, while iteration walks its metadata words directly so the iterator can remove a slot
 * by its index.
 */
package unnamed

internal class MutableSetWrapper<E>(private val scatterSet: MutableScatterSet<E>): SetWrapper<E>(scatterSet), MutableSet<E> {

    override fun add(element: E): Boolean  = scatterSet.add(element)

    override fun addAll(elements: Collection<E>): Boolean  = scatterSet.addAll(elements)

    override fun clear() {
        scatterSet.clear()
    }

    override fun iterator(): MutableIterator<E> = ScatterSetIteratorImpl()

    override fun remove(element: E): Boolean = scatterSet.remove(element)

    override fun removeAll(elements: Collection<E>): Boolean = scatterSet.removeAll(elements)

    override fun retainAll(elements: Collection<E>): Boolean = scatterSet.retainAll(elements)

    inner class ScatterSetIteratorImpl: MutableIterator<E> {
        // Slot index of the element the generator most recently reached, or -1 before any element
        // and after a removal.
        private var index = -1
        fun setCurrentIndex(idx: Int) { index = idx }
        @Suppress("UNCHECKED_CAST")
        private val flowIterator = iterator<E> {
            val metadata = scatterSet.metadata

            // The loop covers every metadata word but the final one, so with fewer than two words
            // nothing is yielded.
            val lastIndex = metadata.size - 2
            if (lastIndex < 0) return@iterator
            for (i in 0..lastIndex) {
                var word = metadata[i]
                // The last scanned word contributes only seven slots, and every other word
                // contributes eight.
                val bitCount = if (i == lastIndex) 7 else Long.SIZE_BYTES
                // Skip groups in which every slot is empty or deleted
                if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    for (j in 0..<bitCount) {
                        // A slot byte below 128 has its high bit clear and is treated as holding
                        // an element.
                        if (word and 0xFFL < 128L) {
                            // Each word covers eight slots, so word 1, byte 3 gives slot 11.
                            val idx = (i shl 3) + j
                            setCurrentIndex(idx)
                            yield(scatterSet.elements[idx] as E)
                        }
                        word = word shr 8
                    }
                    if (bitCount != Long.SIZE_BYTES) break
                }
            }
        }
        override fun hasNext(): Boolean = flowIterator.hasNext()
        override fun next(): E = flowIterator.next()
        override fun remove() {
            // Removal happens at most once per reached element; a second call does nothing until
            // the generator moves on.
            if (index != -1) {
                scatterSet.removeElementAt(index)
                index = -1
            }
        }
    }
}

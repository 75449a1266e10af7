package provider

/**
 * Where a location fix came from. [value] is the code a LocationExtra carries as its type.
 */
enum class LocationProvider(val value: Int) {
    GPS(0),
    NETWORK(1),
    FUSED(2),
    MOCK(3),
    IMPULSE(4),
    LAST_KNOWN(5);

    companion object {
        /** The provider with the given code, or null for an unknown code. */
        @JvmStatic
        fun of(value: Int): LocationProvider? = entries.firstOrNull { it.value == value }
    }
}

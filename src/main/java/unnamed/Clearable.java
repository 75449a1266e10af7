/*
 * Declares the clear and release operations; each implementer defines what they do.
 */
package unnamed;

public interface Clearable { public void clear(); public void release(); }

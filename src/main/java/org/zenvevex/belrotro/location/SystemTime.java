/*
 * Interface that supplies the current time in milliseconds; each implementation decides where that
 * value comes from.
 */
package org.zenvevex.belrotro.location;

public interface SystemTime {
    long currentTimeMillis();
}

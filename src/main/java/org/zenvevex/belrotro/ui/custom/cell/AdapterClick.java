/*
 * Empty marker interface that declares no methods.
 */
package org.zenvevex.belrotro.ui.custom.cell;

public interface AdapterClick{
}
